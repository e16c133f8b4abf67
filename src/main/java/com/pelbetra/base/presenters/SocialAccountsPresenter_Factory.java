/*
 * Builds a SocialAccountsPresenter for Dagger. get() first calls the constructor with a users
 * service and an analytics service, then sets the permissions and analytics members inherited from
 * BasePresenter through BasePresenter_MembersInjector. Two separate analytics providers are held:
 * one feeds the constructor and one feeds member injection. Each get() asks every provider again
 * and returns a new instance.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialAccountsPresenter_Factory implements Factory<SocialAccountsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Kept apart from analyticsServiceProvider because it feeds only the member-injection step after
   * construction.
   */
  private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

  public SocialAccountsPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
  }

  @Override
  public SocialAccountsPresenter get() {
    // The instance must exist before its members can be injected, so construction comes first.
    SocialAccountsPresenter instance =
        newInstance(usersServiceProvider.get(), analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, membersAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public static SocialAccountsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    return new SocialAccountsPresenter_Factory(
        usersServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        membersAnalyticsServiceProvider);
  }

  /**
   * Runs the constructor alone, so the members set in get() are not injected on this path.
   */
  public static SocialAccountsPresenter newInstance(
      UsersService usersService, AnalyticsService analyticsService) {
    return new SocialAccountsPresenter(usersService, analyticsService);
  }
}
