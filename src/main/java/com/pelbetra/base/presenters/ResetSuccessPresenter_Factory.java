/*
 * Builds ResetSuccessPresenter objects. get() resolves a CommunitiesService for the one-argument
 * constructor, then resolves a PermissionsService and an AnalyticsService and stores them as
 * inherited members through BasePresenter_MembersInjector. The single AnalyticsService provider
 * here serves only that member. create() wraps the three providers, and newInstance() constructs
 * without any member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetSuccessPresenter_Factory implements Factory<ResetSuccessPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ResetSuccessPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ResetSuccessPresenter get() {
    // Construction comes first because the two injector calls below need an instance to write
    // into.
    ResetSuccessPresenter instance = newInstance(communitiesServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static ResetSuccessPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ResetSuccessPresenter_Factory(
        communitiesServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Only the CommunitiesService is applied here; the permissions and analytics members stay unset
   * until they are injected separately.
   */
  public static ResetSuccessPresenter newInstance(CommunitiesService communitiesService) {
    return new ResetSuccessPresenter(communitiesService);
  }
}
