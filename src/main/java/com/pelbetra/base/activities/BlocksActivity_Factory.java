/*
 * Builds a BlocksActivity and sets its presenter from the given provider before returning it. get
 * takes a value from the provider on each call, while newInstance only constructs and leaves the
 * presenter unset.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.presenters.BlocksPresenterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class BlocksActivity_Factory implements Factory<BlocksActivity> {
  private final Provider<BlocksPresenterContract> presenterProvider;

  public BlocksActivity_Factory(Provider<BlocksPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BlocksActivity get() {
    BlocksActivity instance = newInstance();
    // The presenter field belongs to InjectedActivity, so that class's injector sets it.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static BlocksActivity_Factory create(Provider<BlocksPresenterContract> presenterProvider) {
    return new BlocksActivity_Factory(presenterProvider);
  }

  public static BlocksActivity newInstance() {
    return new BlocksActivity();
  }
}
