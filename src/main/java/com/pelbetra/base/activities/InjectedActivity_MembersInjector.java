/*
 * Fills InjectedActivity.presenter from a Provider: each injectMembers call takes one get() result
 * and passes it to the static injectPresenter, which writes the field directly so other injectors
 * can reuse that step. Whether screens share a presenter depends only on what the provider
 * returns.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.presenters.LanteniaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter every InjectedActivity subclass inherits; subclass injectors call
 * injectPresenter first, then set their own fields.
 */
public final class InjectedActivity_MembersInjector<P extends LanteniaPresenter<?>> implements MembersInjector<InjectedActivity<P>> {
  private final Provider<P> presenterProvider;

  public InjectedActivity_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends LanteniaPresenter<?>> MembersInjector<InjectedActivity<P>> create(
      Provider<P> presenterProvider) {
    return new InjectedActivity_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(InjectedActivity<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends LanteniaPresenter<?>> void injectPresenter(InjectedActivity<P> instance,
      P presenter) {
    instance.presenter = presenter;
  }
}
