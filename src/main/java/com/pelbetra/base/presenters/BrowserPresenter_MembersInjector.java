/*
 * Sets the inherited permissions and analytics services on an existing BrowserPresenter by
 * forwarding to BasePresenter_MembersInjector's static setters, with one get() on each stored
 * provider.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserPresenter_MembersInjector implements MembersInjector<BrowserPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BrowserPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<BrowserPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BrowserPresenter_MembersInjector(permissionsServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(BrowserPresenter instance) {
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    // Replaces whatever analyticsService the BrowserPresenter constructor assigned, since this
    // runs on an instance that is already constructed.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
