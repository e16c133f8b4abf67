/*
 * Makes SettingsEditEmailPresenter objects whose constructor takes only the users service. The
 * permissions and analytics services that belong to the base presenter are set afterwards via
 * BasePresenter_MembersInjector. create and the constructor only store providers; get is where
 * every provider is read.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsEditEmailPresenter_Factory implements Factory<SettingsEditEmailPresenter> {
  /**
   * Read only inside get, once per call.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsEditEmailPresenter_Factory(Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SettingsEditEmailPresenter get() {
    // One get call makes three provider calls in this order: users, then permissions, then
    // analytics.
    SettingsEditEmailPresenter instance = newInstance(usersServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    // The presenter is returned only after both injections have run.
    return instance;
  }

  public static SettingsEditEmailPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsEditEmailPresenter_Factory(usersServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Skips the two base-presenter injections, so its result is not in the state that get returns.
   */
  public static SettingsEditEmailPresenter newInstance(UsersService usersService) {
    return new SettingsEditEmailPresenter(usersService);
  }
}
