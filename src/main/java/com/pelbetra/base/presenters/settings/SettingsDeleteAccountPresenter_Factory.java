/*
 * Produces SettingsDeleteAccountPresenter objects. get constructs each one with the users service,
 * then sets the permissions and analytics services on it through BasePresenter_MembersInjector
 * before returning it. The three providers are kept in final fields and are read on every get
 * call.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsDeleteAccountPresenter_Factory implements Factory<SettingsDeleteAccountPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsDeleteAccountPresenter_Factory(Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SettingsDeleteAccountPresenter get() {
    // Construction comes first because the member injections below operate on an existing
    // presenter.
    SettingsDeleteAccountPresenter instance = newInstance(usersServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    // Each get call asks all three providers again, so whether presenters share services is
    // decided by how those providers are scoped.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SettingsDeleteAccountPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsDeleteAccountPresenter_Factory(usersServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Runs the constructor only, so a presenter from here still lacks the two injections that get
   * makes.
   */
  public static SettingsDeleteAccountPresenter newInstance(UsersService usersService) {
    return new SettingsDeleteAccountPresenter(usersService);
  }
}
