/*
 * Dagger Factory for UserViewPresenter. Only UsersService goes to the constructor; permissions and
 * analytics reach the presenter only through BasePresenter's member injection. Each get() call
 * returns a new instance.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewPresenter_Factory implements Factory<UserViewPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserViewPresenter_Factory(Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public UserViewPresenter get() {
    // The constructor takes just the users service, so the two member-injection calls below are
    // the only path for the permissions and analytics services.
    UserViewPresenter instance = newInstance(usersServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static UserViewPresenter_Factory create(Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserViewPresenter_Factory(usersServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  public static UserViewPresenter newInstance(UsersService usersService) {
    return new UserViewPresenter(usersService);
  }
}
