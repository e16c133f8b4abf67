/*
 * Builds a UserAboutPresenter on demand for Dagger. get() takes one value from each of four
 * providers and passes them to the constructor, then takes values from two more providers and
 * hands them to BasePresenter_MembersInjector. The two inject calls must come after construction,
 * since they act on the finished instance. Every call to get() asks each provider again and builds
 * a new presenter, so whether services are shared between presenters depends on how those
 * providers are scoped.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAboutPresenter_Factory implements Factory<UserAboutPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> userServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * A second provider of the same AnalyticsService type, kept apart from analyticsServiceProvider:
   * that one feeds the constructor, while this one feeds member injection, so the two may supply
   * different instances.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public UserAboutPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> userServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public UserAboutPresenter get() {
    // Only the first four providers feed the constructor, in its parameter order; the permissions
    // provider and the second analytics provider are read in the next two lines.
    UserAboutPresenter instance = newInstance(communitiesServiceProvider.get(), userServiceProvider.get(), groupsServiceProvider.get(), analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    // The analytics value passed here comes from analyticsServiceProvider2, not from the provider
    // used for the constructor argument above.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider2.get());
    return instance;
  }

  /**
   * Static entry point that wraps the six providers without calling any of them, so no service is
   * resolved until get() runs.
   */
  public static UserAboutPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> userServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new UserAboutPresenter_Factory(communitiesServiceProvider, userServiceProvider, groupsServiceProvider, analyticsServiceProvider, permissionsServiceProvider, analyticsServiceProvider2);
  }

  /**
   * Builds the presenter from services that are already resolved and makes no inject calls itself;
   * members handled by BasePresenter_MembersInjector are only supplied through get() or a
   * MembersInjector.
   */
  public static UserAboutPresenter newInstance(CommunitiesService communitiesService,
      UsersService userService, GroupsService groupsService,
      AnalyticsService analyticsService) {
    return new UserAboutPresenter(communitiesService, userService, groupsService, analyticsService);
  }
}
