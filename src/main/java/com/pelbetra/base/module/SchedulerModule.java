/*
 * Binds Rx's shared IO scheduler under a name, so injection points can request it by that
 * qualifier.
 */
package com.pelbetra.base.module;

import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Named;

/**
 * Supplies the named Rx schedulers that screens receive by injection. Holds no state, so the
 * component can build it with the no-argument constructor.
 */
@dagger.Module
public class SchedulerModule {

    @Provides
    @Named("ioScheduler")
    public Scheduler provideIoScheduler() {
        // Schedulers.io() returns the same shared scheduler on each call, so leaving this binding
        // unscoped still hands out one pool.
        return Schedulers.io();
    }
}
