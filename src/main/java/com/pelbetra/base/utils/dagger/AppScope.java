package com.pelbetra.base.utils.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the view component: one instance per component for the bindings it scopes.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
