/*
 * Sets the permissions service and analytics service fields declared on BasePresenter on an
 * existing SlideMenuPresenter. It makes the same two BasePresenter_MembersInjector calls that
 * SlideMenuPresenter_Factory.get makes after construction.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlideMenuPresenter_MembersInjector implements MembersInjector<SlideMenuPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SlideMenuPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SlideMenuPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SlideMenuPresenter_MembersInjector(permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * The providers are queried on every call. The analytics value set here replaces whatever the
   * constructor or an earlier injection left in the field, if it is the same field.
   */
  @Override
  public void injectMembers(SlideMenuPresenter instance) {
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
