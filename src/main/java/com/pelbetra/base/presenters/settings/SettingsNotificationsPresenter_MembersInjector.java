/*
 * Injects the permissions and analytics services into an already built
 * SettingsNotificationsPresenter by delegating to BasePresenter_MembersInjector. These match the
 * two steps the factory takes after construction. The users service is not touched, since the
 * constructor receives it.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsNotificationsPresenter_MembersInjector implements MembersInjector<SettingsNotificationsPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsNotificationsPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Equivalent to the public constructor. The providers are held and are read only in
   * injectMembers.
   */
  public static MembersInjector<SettingsNotificationsPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsNotificationsPresenter_MembersInjector(permissionsServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SettingsNotificationsPresenter instance) {
    // Permissions is injected before analytics, and both providers are read on each call.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
