/*
 * Applies the two base-presenter injections, permissions and then analytics, to a
 * SettingsConnectedAccountsPresenter created elsewhere. The users and provider-accounts services
 * do not appear here because they are supplied through the constructor, not by member injection.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsConnectedAccountsPresenter_MembersInjector implements MembersInjector<SettingsConnectedAccountsPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsConnectedAccountsPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Equivalent to calling the constructor. The providers are kept as given and are used only when
   * injectMembers runs.
   */
  public static MembersInjector<SettingsConnectedAccountsPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsConnectedAccountsPresenter_MembersInjector(permissionsServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SettingsConnectedAccountsPresenter instance) {
    // Each injectMembers call asks both providers for a value again.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
