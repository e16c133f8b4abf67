/*
 * Sets UserPickerSheetActivity's injected fields from Dagger providers: the presenter and the
 * PresenceClient. Every injectMembers call asks each provider for a value, so whether instances
 * are shared depends on how those providers are scoped.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.UserPickerSheetContract;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPickerSheetActivity_MembersInjector implements MembersInjector<UserPickerSheetActivity> {
  private final Provider<UserPickerSheetContract.Presenter> presenterProvider;

  private final Provider<PresenceClient> presenceProvider;

  public UserPickerSheetActivity_MembersInjector(
      Provider<UserPickerSheetContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider) {
    this.presenterProvider = presenterProvider;
    this.presenceProvider = presenceProvider;
  }

  public static MembersInjector<UserPickerSheetActivity> create(
      Provider<UserPickerSheetContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider) {
    return new UserPickerSheetActivity_MembersInjector(presenterProvider, presenceProvider);
  }

  @Override
  public void injectMembers(UserPickerSheetActivity instance) {
    // The presenter is set through InjectedActivity_MembersInjector's helper rather than by a
    // direct assignment here.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresence(instance, presenceProvider.get());
  }

  public static void injectPresence(UserPickerSheetActivity instance, PresenceClient presence) {
    // Direct field assignment, which requires presence to be accessible from this package.
    instance.presence = presence;
  }
}
