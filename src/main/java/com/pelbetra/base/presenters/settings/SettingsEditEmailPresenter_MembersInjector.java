/*
 * Completes a SettingsEditEmailPresenter that was built elsewhere by setting its permissions
 * service and then its analytics service through BasePresenter_MembersInjector. It covers only
 * those two members; the users service reaches the presenter through its constructor instead.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsEditEmailPresenter_MembersInjector implements MembersInjector<SettingsEditEmailPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsEditEmailPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static counterpart of the constructor; no provider is read here.
   */
  public static MembersInjector<SettingsEditEmailPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsEditEmailPresenter_MembersInjector(permissionsServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SettingsEditEmailPresenter instance) {
    // Each injectMembers call reads both providers again, in this order: permissions, then
    // analytics.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
