/*
 * Builds BlocksPresenter instances for the Dagger graph in two steps. First the constructor
 * receives a FollowsService and a CommunitiesService. Then the inherited BasePresenter fields for
 * permissions and analytics are set through BasePresenter_MembersInjector's static setters. The
 * four providers are stored at construction, and get() asks each of them for a value on every
 * call, so each call returns a new presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlocksPresenter_Factory implements Factory<BlocksPresenter> {
  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BlocksPresenter_Factory(
      Provider<FollowsService> followsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.followsServiceProvider = followsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public BlocksPresenter get() {
    BlocksPresenter instance =
        newInstance(followsServiceProvider.get(), communitiesServiceProvider.get());
    // Runs after the constructor returns, so any value the constructor left in these inherited
    // fields is replaced here.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is requested from them until get() is called.
   */
  public static BlocksPresenter_Factory create(
      Provider<FollowsService> followsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BlocksPresenter_Factory(
        followsServiceProvider,
        communitiesServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Construction only: this path does not set permissionsService or analyticsService, which get()
   * does afterwards.
   */
  public static BlocksPresenter newInstance(
      FollowsService followsService, CommunitiesService communitiesService) {
    return new BlocksPresenter(followsService, communitiesService);
  }
}
