/*
 * Fills a DiscoverHostFragment's injected fields from two providers: the presenter goes through
 * the base fragment's injector, and the io scheduler is set directly.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.DiscoverHostContract;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Named;
import javax.inject.Provider;

public final class DiscoverHostFragment_MembersInjector implements MembersInjector<DiscoverHostFragment> {
  private final Provider<DiscoverHostContract.Presenter> presenterProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public DiscoverHostFragment_MembersInjector(Provider<DiscoverHostContract.Presenter> presenterProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static MembersInjector<DiscoverHostFragment> create(Provider<DiscoverHostContract.Presenter> presenterProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new DiscoverHostFragment_MembersInjector(presenterProvider, ioSchedulerProvider);
  }

  @Override
  public void injectMembers(DiscoverHostFragment instance) {
    // Each provider's get() is called once per injection, so every fragment instance receives
    // whatever instance its provider returns.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  /**
   * The qualifier matches the named field, so only the scheduler bound under that name is used
   * here.
   */
  @Named("ioScheduler")
  public static void injectIoScheduler(DiscoverHostFragment instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }
}
