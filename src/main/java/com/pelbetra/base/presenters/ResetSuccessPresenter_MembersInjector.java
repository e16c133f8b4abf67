/*
 * Fills in the PermissionsService and AnalyticsService members that ResetSuccessPresenter
 * inherits, on an instance built elsewhere. Each injectMembers call resolves both providers once
 * and hands the values to BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetSuccessPresenter_MembersInjector
    implements MembersInjector<ResetSuccessPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ResetSuccessPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ResetSuccessPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ResetSuccessPresenter_MembersInjector(
        permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Both providers are resolved per call, so a second injection of the same instance overwrites
   * the first values rather than keeping them.
   */
  @Override
  public void injectMembers(ResetSuccessPresenter instance) {
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
