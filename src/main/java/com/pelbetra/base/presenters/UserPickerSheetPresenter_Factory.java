/*
 * Builds a UserPickerSheetPresenter on demand for Dagger. get() resolves the search, communities,
 * users and first analytics providers for the constructor, then resolves permissions and a second
 * analytics provider and passes them to BasePresenter_MembersInjector on the new instance.
 * Injection must follow construction, and every call to get() asks each provider again and returns
 * a new presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPickerSheetPresenter_Factory implements Factory<UserPickerSheetPresenter> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Second AnalyticsService provider, used only for member injection; analyticsServiceProvider
   * supplies the constructor argument.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public UserPickerSheetPresenter_Factory(
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.searchServiceProvider = searchServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public UserPickerSheetPresenter get() {
    // Provider order matches the constructor (search, communities, users, analytics); the
    // remaining two providers are read in the inject calls that follow.
    UserPickerSheetPresenter instance = newInstance(searchServiceProvider.get(), communitiesServiceProvider.get(), usersServiceProvider.get(), analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider2.get());
    return instance;
  }

  /**
   * Stores the six providers unresolved, so no service is created until get() is called.
   */
  public static UserPickerSheetPresenter_Factory create(
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new UserPickerSheetPresenter_Factory(searchServiceProvider, communitiesServiceProvider, usersServiceProvider, analyticsServiceProvider, permissionsServiceProvider, analyticsServiceProvider2);
  }

  /**
   * Builds the presenter from resolved services and makes no inject calls, so it skips the member
   * injection that get() performs.
   */
  public static UserPickerSheetPresenter newInstance(SearchService searchService,
      CommunitiesService communitiesService, UsersService usersService,
      AnalyticsService analyticsService) {
    return new UserPickerSheetPresenter(searchService, communitiesService, usersService, analyticsService);
  }
}
