/*
 * Supplies SettingsNotificationsPresenter objects by constructing each one with the users service
 * and then setting the permissions and analytics services on it through
 * BasePresenter_MembersInjector. The factory holds only providers, so no service is obtained until
 * get is called.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsNotificationsPresenter_Factory implements Factory<SettingsNotificationsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsNotificationsPresenter_Factory(Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SettingsNotificationsPresenter get() {
    // The presenter must exist before the injections below can set anything on it.
    SettingsNotificationsPresenter instance = newInstance(usersServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    // All three providers are asked again on every get call, so whether presenters share services
    // depends on how the providers are scoped.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SettingsNotificationsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsNotificationsPresenter_Factory(usersServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Runs the constructor alone and leaves the permissions and analytics injections to the caller.
   */
  public static SettingsNotificationsPresenter newInstance(UsersService usersService) {
    return new SettingsNotificationsPresenter(usersService);
  }
}
