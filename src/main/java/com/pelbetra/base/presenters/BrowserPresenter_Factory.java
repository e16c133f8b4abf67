/*
 * Builds BrowserPresenter instances. get() passes five service values to the constructor and then
 * sets the two inherited BasePresenter fields through BasePresenter_MembersInjector.
 * AnalyticsService is requested from two separate providers, once as a constructor argument and
 * once for field injection. The field-injection value is written last, so it is the one left in
 * analyticsService. Every get() call builds a new presenter and draws a value from each of the
 * seven providers.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  /**
   * Feeds the constructor argument that BrowserPresenter assigns to analyticsService; get()
   * overwrites that value right after construction.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Feeds the field injection of analyticsService, which runs after construction and so decides
   * the field's final value.
   */
  private final Provider<AnalyticsService> memberAnalyticsServiceProvider;

  public BrowserPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.memberAnalyticsServiceProvider = memberAnalyticsServiceProvider;
  }

  @Override
  public BrowserPresenter get() {
    BrowserPresenter instance =
        newInstance(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            tokenServiceProvider.get(),
            accountsServiceProvider.get(),
            analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    // Replaces the analyticsService the constructor set; if the two providers yield different
    // objects, this one is kept.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, memberAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the seven providers, in constructor order. Two of them have the AnalyticsService
   * type, so swapping analyticsServiceProvider and memberAnalyticsServiceProvider would still
   * compile.
   */
  public static BrowserPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    return new BrowserPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        tokenServiceProvider,
        accountsServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        memberAnalyticsServiceProvider);
  }

  /**
   * Construction without field injection: analyticsService holds the argument passed here, and
   * this method does not set permissionsService.
   */
  public static BrowserPresenter newInstance(
      CommunitiesService communitiesService,
      UsersService usersService,
      TokenService tokenService,
      AccountsService accountsService,
      AnalyticsService analyticsService) {
    return new BrowserPresenter(
        communitiesService, usersService, tokenService, accountsService, analyticsService);
  }
}
