/*
 * Dagger Factory for UserPresenter. get() builds a new presenter on each call from four
 * constructor providers, then fills BasePresenter's permissions and analytics fields from two
 * member-injection providers. AnalyticsService therefore arrives twice, once through the
 * constructor and once through member injection, from separate providers.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Separate from analyticsServiceProvider: this one is used only for member injection after
   * construction.
   */
  private final Provider<AnalyticsService> memberAnalyticsServiceProvider;

  public UserPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.memberAnalyticsServiceProvider = memberAnalyticsServiceProvider;
  }

  @Override
  public UserPresenter get() {
    // Values are pulled in constructor order: communities, users, follows, analytics.
    UserPresenter instance = newInstance(communitiesServiceProvider.get(), usersServiceProvider.get(), followsServiceProvider.get(), analyticsServiceProvider.get());
    // Member injection runs only after the constructor returns, so these setters see a fully built
    // presenter.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, memberAnalyticsServiceProvider.get());
    return instance;
  }

  public static UserPresenter_Factory create(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    return new UserPresenter_Factory(communitiesServiceProvider, usersServiceProvider, followsServiceProvider, analyticsServiceProvider, permissionsServiceProvider, memberAnalyticsServiceProvider);
  }

  /**
   * Direct construction path with plain values; no member injection happens here.
   */
  public static UserPresenter newInstance(CommunitiesService communitiesService,
      UsersService usersService, FollowsService followsService,
      AnalyticsService analyticsService) {
    return new UserPresenter(communitiesService, usersService, followsService, analyticsService);
  }
}
