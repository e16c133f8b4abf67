/*
 * Creates a FollowSheetPresenter from five providers. The communities, users and follows services
 * go to the constructor in that order. The permissions and analytics services are then set on the
 * new object through the base presenter's setters. Every get call draws from each provider again
 * and returns a presenter built at that moment; none is kept here.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowSheetPresenter_Factory implements Factory<FollowSheetPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FollowSheetPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FollowSheetPresenter get() {
    // Constructor arguments come first, so the two setter-injected services are not yet present
    // while the constructor runs.
    FollowSheetPresenter instance = newInstance(communitiesServiceProvider.get(), usersServiceProvider.get(), followsServiceProvider.get());
    // Permissions are set before analytics, as in the matching members injector.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is asked for a value until get runs.
   */
  public static FollowSheetPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FollowSheetPresenter_Factory(communitiesServiceProvider, usersServiceProvider, followsServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Calls the constructor alone, so a presenter made here lacks the permissions and analytics
   * services unless they are set separately.
   */
  public static FollowSheetPresenter newInstance(CommunitiesService communitiesService,
      UsersService usersService, FollowsService followsService) {
    return new FollowSheetPresenter(communitiesService, usersService, followsService);
  }
}
