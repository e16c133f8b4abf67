/*
 * Sets the permissions and analytics services on an already built CommunityCreationPresenter,
 * passing both to BasePresenter_MembersInjector. Each injectMembers call reads both providers
 * again, so injecting the same instance twice replaces both fields with whatever the providers
 * then return.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityCreationPresenter_MembersInjector
    implements MembersInjector<CommunityCreationPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CommunityCreationPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<CommunityCreationPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CommunityCreationPresenter_MembersInjector(
        permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Uses the same order as the factory's get(): permissions first, then analytics.
   */
  @Override
  public void injectMembers(CommunityCreationPresenter instance) {
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
