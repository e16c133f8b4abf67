/*
 * Sets the PermissionsService and AnalyticsService members that SearchGroupPresenter inherits, on
 * an instance that already exists. Each injectMembers call resolves both providers once and passes
 * the results to BasePresenter_MembersInjector; construction is left to the caller.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchGroupPresenter_MembersInjector implements MembersInjector<SearchGroupPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchGroupPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SearchGroupPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchGroupPresenter_MembersInjector(
        permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Permissions are set before analytics, and a repeated call on one instance replaces both values
   * with fresh ones from the providers.
   */
  @Override
  public void injectMembers(SearchGroupPresenter instance) {
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
