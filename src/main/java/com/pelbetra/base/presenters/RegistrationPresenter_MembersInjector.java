/*
 * Sets the two members that RegistrationPresenter inherits from its base presenter on an instance
 * that already exists. Each injectMembers call resolves one PermissionsService and one
 * AnalyticsService and passes them to BasePresenter_MembersInjector. It never constructs the
 * presenter; create() only wraps the two providers.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPresenter_MembersInjector implements MembersInjector<RegistrationPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public RegistrationPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<RegistrationPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RegistrationPresenter_MembersInjector(
        permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Permissions are written before analytics, and both providers are asked afresh on every call,
   * so injecting the same instance twice replaces the earlier values.
   */
  @Override
  public void injectMembers(RegistrationPresenter instance) {
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
