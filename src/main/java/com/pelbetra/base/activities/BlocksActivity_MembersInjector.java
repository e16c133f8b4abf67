/*
 * Injects a presenter into a BlocksActivity that already exists, taking a value from the provider
 * on each injectMembers call. It sets only the presenter, delegating to InjectedActivity's
 * injector.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.presenters.BlocksPresenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class BlocksActivity_MembersInjector implements MembersInjector<BlocksActivity> {
  private final Provider<BlocksPresenterContract> presenterProvider;

  public BlocksActivity_MembersInjector(Provider<BlocksPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlocksActivity> create(Provider<BlocksPresenterContract> presenterProvider) {
    return new BlocksActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BlocksActivity instance) {
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
