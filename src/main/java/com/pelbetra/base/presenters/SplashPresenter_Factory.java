/*
 * Builds a SplashPresenter for Dagger. get() calls the constructor with a communities service and
 * an analytics service, then sets the permissions and analytics members inherited from
 * BasePresenter through BasePresenter_MembersInjector. One analytics provider feeds the
 * constructor and a second, separate one feeds member injection. Each get() asks every provider
 * again and returns a new instance.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Kept apart from analyticsServiceProvider because it feeds only member injection after
   * construction.
   */
  private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

  public SplashPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
  }

  @Override
  public SplashPresenter get() {
    // Construction comes first because member injection needs an existing instance.
    SplashPresenter instance =
        newInstance(communitiesServiceProvider.get(), analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, membersAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public static SplashPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    return new SplashPresenter_Factory(
        communitiesServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        membersAnalyticsServiceProvider);
  }

  /**
   * Runs the constructor alone, so the members injected in get() are not set on this path.
   */
  public static SplashPresenter newInstance(
      CommunitiesService communitiesService, AnalyticsService analyticsService) {
    return new SplashPresenter(communitiesService, analyticsService);
  }
}
