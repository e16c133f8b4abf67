/*
 * Builds SettingsAccountDataPresenter objects on demand from three providers. The users service
 * goes into the constructor, while the permissions and analytics services are set afterwards
 * through BasePresenter_MembersInjector. The providers are only stored when the factory is made
 * and are not asked for values until get runs.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsAccountDataPresenter_Factory implements Factory<SettingsAccountDataPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsAccountDataPresenter_Factory(Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SettingsAccountDataPresenter get() {
    // The constructor must run first because the two injections below need an existing presenter
    // to act on.
    SettingsAccountDataPresenter instance = newInstance(usersServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SettingsAccountDataPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsAccountDataPresenter_Factory(usersServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Runs only the constructor, so the returned presenter has had neither its permissions service
   * nor its analytics service injected. A caller using this method directly must apply those two
   * injections itself.
   */
  public static SettingsAccountDataPresenter newInstance(UsersService usersService) {
    return new SettingsAccountDataPresenter(usersService);
  }
}
