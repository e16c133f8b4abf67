/*
 * Builds SearchTagPresenter objects for Dagger from six stored providers. Four of them feed the
 * presenter's constructor through newInstance. The other two supply the permissions and analytics
 * services, which get() passes to BasePresenter_MembersInjector only after the object exists. Each
 * get() call reads every provider again and returns a new presenter, and create() only stores the
 * providers it is given.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTagPresenter_Factory implements Factory<SearchTagPresenter> {
  /**
   * Providers are held instead of values, so every get() reads them again. The first four fields
   * match the constructor parameters in this order.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<HashtagsService> hashtagServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchTagPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<HashtagsService> hashtagServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.hashtagServiceProvider = hashtagServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SearchTagPresenter get() {
    // Construction must come first because both member injections below need a built instance. The
    // arguments follow newInstance's parameter order, which matches the SearchTagPresenter
    // constructor.
    SearchTagPresenter instance =
        newInstance(
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            searchServiceProvider.get(),
            hashtagServiceProvider.get());
    // Permissions are set before analytics, and both are set through BasePresenter_MembersInjector
    // rather than through the constructor.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SearchTagPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<HashtagsService> hashtagServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchTagPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        searchServiceProvider,
        hashtagServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Static so that callers holding plain service objects, not providers, can build the presenter.
   * It does no member injection, so the permissions and analytics services must be set some other
   * way.
   */
  public static SearchTagPresenter newInstance(
      UsersService usersService,
      CommunitiesService communitiesService,
      SearchService searchService,
      HashtagsService hashtagService) {
    return new SearchTagPresenter(usersService, communitiesService, searchService, hashtagService);
  }
}
