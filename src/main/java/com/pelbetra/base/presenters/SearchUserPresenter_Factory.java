/*
 * Builds SearchUserPresenter objects for Dagger from six stored providers. newInstance receives
 * the users, follows, search and communities services in the constructor's order. get() then
 * passes the permissions and analytics services to BasePresenter_MembersInjector once the
 * presenter exists. Each get() call reads every provider again and returns a new presenter, and
 * create() only stores the providers.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUserPresenter_Factory implements Factory<SearchUserPresenter> {
  /**
   * Providers are kept instead of values so every get() reads them again. The first four fields
   * follow SearchUserPresenter's constructor order, which differs from SearchTagPresenter_Factory.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchUserPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SearchUserPresenter get() {
    // Construction comes first because the two member injections below need a built instance. The
    // arguments follow newInstance's parameter order.
    SearchUserPresenter instance =
        newInstance(
            usersServiceProvider.get(),
            followsServiceProvider.get(),
            searchServiceProvider.get(),
            communitiesServiceProvider.get());
    // Permissions are set before analytics, and both are set after construction through
    // BasePresenter_MembersInjector.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SearchUserPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchUserPresenter_Factory(
        usersServiceProvider,
        followsServiceProvider,
        searchServiceProvider,
        communitiesServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Static path for callers holding plain services rather than providers. It skips member
   * injection, so the permissions and analytics services must be supplied another way, for example
   * through SearchUserPresenter_MembersInjector.
   */
  public static SearchUserPresenter newInstance(
      UsersService usersService,
      FollowsService followsService,
      SearchService searchService,
      CommunitiesService communitiesService) {
    return new SearchUserPresenter(
        usersService, followsService, searchService, communitiesService);
  }
}
