/*
 * Dagger members injector for SettingsActivity. It holds one provider for the presenter and one
 * for the config. Each injectMembers call pulls a value from each provider and writes it into the
 * activity. The presenter goes through InjectedActivity_MembersInjector's shared helper, while
 * config is assigned here, so the activity's config field must stay visible to this package.
 */
package com.pelbetra.base.activities.settings;

import com.pelbetra.base.activities.InjectedActivity_MembersInjector;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.presenters.settings.SettingsPresenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenterContract> presenterProvider;

  private final Provider<Config> configProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsPresenterContract> presenterProvider,
      Provider<Config> configProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsPresenterContract> presenterProvider, Provider<Config> configProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider, configProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    InjectedActivity_MembersInjector.injectPresenter(instance,presenterProvider.get());
    injectConfig(instance,configProvider.get());
  }

  public static void injectConfig(SettingsActivity instance, Config config) {
    instance.config = config;
  }
}
