/*
 * Builds GroupFeedPresenter instances in two steps. get() reads six dependencies from their
 * providers into the constructor, then passes the presenter to BasePresenter_MembersInjector for
 * its permissions and analytics services. Analytics comes from two providers:
 * analyticsServiceProvider feeds the constructor, and memberAnalyticsServiceProvider feeds the
 * later member injection. Providers are read on every get() call, so they decide whether instances
 * are shared.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupFeedPresenter_Factory implements Factory<GroupFeedPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Feeds only the constructor's analytics argument.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Kept apart from analyticsServiceProvider; feeds the member injection after construction.
   */
  private final Provider<AnalyticsService> memberAnalyticsServiceProvider;

  public GroupFeedPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<GroupsService> groupsServiceProvider,
      Provider<PostsService> postsServiceProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.memberAnalyticsServiceProvider = memberAnalyticsServiceProvider;
  }

  @Override
  public GroupFeedPresenter get() {
    // Every constructor provider is read again on each get() call.
    GroupFeedPresenter instance = newInstance(communitiesServiceProvider.get(), usersServiceProvider.get(), groupsServiceProvider.get(), postsServiceProvider.get(), dataStoreProvider.get(), analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    // Runs after the constructor has assigned analyticsService, so the value from
    // memberAnalyticsServiceProvider is the one passed last.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, memberAnalyticsServiceProvider.get());
    return instance;
  }

  public static GroupFeedPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<GroupsService> groupsServiceProvider,
      Provider<PostsService> postsServiceProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    return new GroupFeedPresenter_Factory(communitiesServiceProvider, usersServiceProvider, groupsServiceProvider, postsServiceProvider, dataStoreProvider, analyticsServiceProvider, permissionsServiceProvider, memberAnalyticsServiceProvider);
  }

  /**
   * Constructor only: the returned presenter gets no permissions service, and analytics is
   * whatever the constructor received.
   */
  public static GroupFeedPresenter newInstance(CommunitiesService communitiesService,
      UsersService usersService, GroupsService groupsService, PostsService postsService,
      DataStore dataStore, AnalyticsService analyticsService) {
    return new GroupFeedPresenter(communitiesService, usersService, groupsService, postsService, dataStore, analyticsService);
  }
}
