/*
 * Fills in the PermissionsService and AnalyticsService members that SearchPresenter inherits, on
 * an instance built elsewhere. Each injectMembers call resolves both providers and hands the
 * values to BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchPresenter_MembersInjector(permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * This writes only the inherited members; the AnalyticsService taken by the constructor is not
   * touched here.
   */
  @Override
  public void injectMembers(SearchPresenter instance) {
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
