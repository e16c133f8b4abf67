/*
 * Sets the permissions and analytics services on an existing SettingsDeleteAccountPresenter
 * through BasePresenter_MembersInjector. These are the same two steps the matching factory
 * performs after calling the constructor. The users service is left out because the constructor
 * takes it.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDeleteAccountPresenter_MembersInjector implements MembersInjector<SettingsDeleteAccountPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsDeleteAccountPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Same as the public constructor. The providers are stored and are not read until injectMembers
   * runs.
   */
  public static MembersInjector<SettingsDeleteAccountPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsDeleteAccountPresenter_MembersInjector(permissionsServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SettingsDeleteAccountPresenter instance) {
    // Permissions is set before analytics, and both providers are queried on each call.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
