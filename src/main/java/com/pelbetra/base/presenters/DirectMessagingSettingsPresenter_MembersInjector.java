/*
 * Performs member injection on a DirectMessagingSettingsPresenter that already exists. The stored
 * providers are queried on each injectMembers call, and their values go to the
 * BasePresenter_MembersInjector helpers that the settings factory also calls, permissions first
 * and analytics second.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectMessagingSettingsPresenter_MembersInjector implements MembersInjector<DirectMessagingSettingsPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DirectMessagingSettingsPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<DirectMessagingSettingsPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DirectMessagingSettingsPresenter_MembersInjector(permissionsServiceProvider,
        analyticsServiceProvider);
  }

  @Override
  public void injectMembers(DirectMessagingSettingsPresenter instance) {
    // Unlike the factory, this path sets only the two base-presenter fields; the presenter's own
    // services come solely from its constructor.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
