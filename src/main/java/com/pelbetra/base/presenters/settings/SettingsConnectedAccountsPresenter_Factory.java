/*
 * Creates SettingsConnectedAccountsPresenter objects from four providers. The users and
 * provider-accounts services are passed to the constructor, and then the permissions and analytics
 * services are set on the new object through BasePresenter_MembersInjector. Nothing is read from
 * the providers until get is called.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsConnectedAccountsPresenter_Factory implements Factory<SettingsConnectedAccountsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<ProviderAccountsService> providerAccountsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsConnectedAccountsPresenter_Factory(Provider<UsersService> usersServiceProvider,
      Provider<ProviderAccountsService> providerAccountsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.providerAccountsServiceProvider = providerAccountsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SettingsConnectedAccountsPresenter get() {
    // Java evaluates the two arguments left to right, so usersServiceProvider is asked before
    // providerAccountsServiceProvider. Counting the two lines below, one get call makes four
    // provider calls in total.
    SettingsConnectedAccountsPresenter instance = newInstance(usersServiceProvider.get(), providerAccountsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    // Callers of get receive the presenter with both base-presenter services already set.
    return instance;
  }

  public static SettingsConnectedAccountsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<ProviderAccountsService> providerAccountsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsConnectedAccountsPresenter_Factory(usersServiceProvider, providerAccountsServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Argument order must match the presenter's constructor: users service first, provider-accounts
   * service second. Only the constructor runs here.
   */
  public static SettingsConnectedAccountsPresenter newInstance(UsersService usersService,
      ProviderAccountsService providerAccountsService) {
    return new SettingsConnectedAccountsPresenter(usersService, providerAccountsService);
  }
}
