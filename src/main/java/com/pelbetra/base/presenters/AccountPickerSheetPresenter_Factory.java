/*
 * Builds AccountPickerSheetPresenter instances for Dagger from five providers. The accounts,
 * communities and users services go into the constructor, and the permissions and analytics
 * services are set afterwards through BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPickerSheetPresenter_Factory implements Factory<AccountPickerSheetPresenter> {
  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AccountPickerSheetPresenter_Factory(
      Provider<AccountsService> accountsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.accountsServiceProvider = accountsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AccountPickerSheetPresenter get() {
    // Each call reads every provider again and constructs a new presenter. The arguments follow
    // the constructor's order: accounts, communities, users.
    AccountPickerSheetPresenter instance = newInstance(
        accountsServiceProvider.get(), communitiesServiceProvider.get(), usersServiceProvider.get());
    // The two base services are injected only after construction, so the presenter's constructor
    // cannot use them.
    BasePresenter_MembersInjector.injectPermissionsService(instance,
        permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point equal to the constructor; it stores the providers and reads none of them.
   */
  public static AccountPickerSheetPresenter_Factory create(
      Provider<AccountsService> accountsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AccountPickerSheetPresenter_Factory(accountsServiceProvider, communitiesServiceProvider, usersServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Constructs a presenter without the permissions and analytics services, leaving those for get()
   * or the members injector.
   */
  public static AccountPickerSheetPresenter newInstance(AccountsService accountsService,
      CommunitiesService communitiesService, UsersService usersService) {
    return new AccountPickerSheetPresenter(accountsService, communitiesService, usersService);
  }
}
