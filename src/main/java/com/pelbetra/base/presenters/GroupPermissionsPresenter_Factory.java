/*
 * Dagger Factory for GroupPermissionsPresenter. get() constructs the presenter from the groups,
 * communities and analytics services. It then runs BasePresenter member injection for the
 * permissions service and a separately provided analytics service. The static create() mirrors the
 * factory constructor, and newInstance() is the bare presenter construction.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPermissionsPresenter_Factory
    implements Factory<GroupPermissionsPresenter> {
  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * A second AnalyticsService provider, used only by member injection; analyticsServiceProvider is
   * the one that feeds the constructor.
   */
  private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

  public GroupPermissionsPresenter_Factory(
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
  }

  @Override
  public GroupPermissionsPresenter get() {
    // The arguments follow the GroupPermissionsPresenter constructor order of groups, communities
    // and analytics; each has a distinct type, so a swap would not compile.
    GroupPermissionsPresenter instance =
        newInstance(
            groupsServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get());
    // Injection runs on the finished instance; without it the presenter would lack the permissions
    // service and the member-injected analytics service.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, membersAnalyticsServiceProvider.get());
    return instance;
  }

  public static GroupPermissionsPresenter_Factory create(
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    return new GroupPermissionsPresenter_Factory(
        groupsServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        membersAnalyticsServiceProvider);
  }

  /**
   * Constructs the presenter without member injection; get() is the path that also sets the base
   * services.
   */
  public static GroupPermissionsPresenter newInstance(
      GroupsService groupsService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new GroupPermissionsPresenter(
        groupsService, communitiesService, analyticsService);
  }
}
