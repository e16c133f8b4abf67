/*
 * Dagger members injector for SettingsConnectedAccountsActivity, built the same way as the
 * settings injector: it holds a presenter provider and a config provider and reads each once per
 * injectMembers call.
 */
package com.pelbetra.base.activities.settings;

import com.pelbetra.base.activities.InjectedActivity_MembersInjector;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.presenters.settings.SettingsConnectedAccountsPresenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsConnectedAccountsActivity_MembersInjector implements MembersInjector<SettingsConnectedAccountsActivity> {
  private final Provider<SettingsConnectedAccountsPresenterContract> presenterProvider;

  private final Provider<Config> configProvider;

  public SettingsConnectedAccountsActivity_MembersInjector(
      Provider<SettingsConnectedAccountsPresenterContract> presenterProvider,
      Provider<Config> configProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<SettingsConnectedAccountsActivity> create(
      Provider<SettingsConnectedAccountsPresenterContract> presenterProvider,
      Provider<Config> configProvider) {
    return new SettingsConnectedAccountsActivity_MembersInjector(presenterProvider, configProvider);
  }

  @Override
  public void injectMembers(SettingsConnectedAccountsActivity instance) {
    // The presenter is set before config. Each provider's get() is called once per injection, so
    // whether activities share an instance depends on the providers passed to create.
    InjectedActivity_MembersInjector.injectPresenter(instance,presenterProvider.get());
    injectConfig(instance,configProvider.get());
  }

  /**
   * Static, so config can be set without a provider. It writes the field directly, so that field
   * must not be private.
   */
  public static void injectConfig(SettingsConnectedAccountsActivity instance, Config config) {
    instance.config = config;
  }
}
