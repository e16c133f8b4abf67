/*
 * Creates DiscoverHostPresenter instances for Dagger. get() constructs a new presenter from the
 * communities and analytics providers, then injects the base-presenter permissions and analytics
 * services through BasePresenter_MembersInjector. Each get() queries all four providers once. The
 * static create method wraps the providers, while newInstance builds a presenter straight from
 * values without member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverHostPresenter_Factory implements Factory<DiscoverHostPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Supplies the analytics value for member injection, distinct from the constructor's
   * analyticsServiceProvider.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public DiscoverHostPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public DiscoverHostPresenter get() {
    // The constructor receives one analytics value and the injector then receives another from the
    // second provider, in the fixed order constructor, permissions, analytics.
    DiscoverHostPresenter instance = newInstance(communitiesServiceProvider.get(), analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider2.get());
    return instance;
  }

  public static DiscoverHostPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new DiscoverHostPresenter_Factory(communitiesServiceProvider, analyticsServiceProvider, permissionsServiceProvider, analyticsServiceProvider2);
  }

  public static DiscoverHostPresenter newInstance(CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new DiscoverHostPresenter(communitiesService, analyticsService);
  }
}
