/*
 * Dagger Factory that builds GroupJoinPresenter instances. get() calls the constructor with the
 * groups, users and analytics services from their providers, then runs the BasePresenter member
 * injection for the permissions and analytics services. create() is a static way to build the
 * factory, and newInstance() constructs a presenter from ready services without member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupJoinPresenter_Factory implements Factory<GroupJoinPresenter> {
  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * A second AnalyticsService provider, kept apart from analyticsServiceProvider: that one feeds
   * the constructor, and this one feeds the BasePresenter member injection in get().
   */
  private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

  public GroupJoinPresenter_Factory(
      Provider<GroupsService> groupsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
  }

  @Override
  public GroupJoinPresenter get() {
    // Every get() asks each provider again, so whether presenters share service instances depends
    // on how those providers are scoped.
    GroupJoinPresenter instance =
        newInstance(
            groupsServiceProvider.get(), usersServiceProvider.get(), analyticsServiceProvider.get());
    // Member injection needs an existing instance, so it can only run after construction; skipping
    // it would leave the base permissions and analytics services unset.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, membersAnalyticsServiceProvider.get());
    return instance;
  }

  public static GroupJoinPresenter_Factory create(
      Provider<GroupsService> groupsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    return new GroupJoinPresenter_Factory(
        groupsServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        membersAnalyticsServiceProvider);
  }

  /**
   * Builds a presenter from constructor arguments only, so a caller using this directly gets no
   * member-injected permissions or analytics service.
   */
  public static GroupJoinPresenter newInstance(
      GroupsService groupsService, UsersService usersService, AnalyticsService analyticsService) {
    return new GroupJoinPresenter(groupsService, usersService, analyticsService);
  }
}
