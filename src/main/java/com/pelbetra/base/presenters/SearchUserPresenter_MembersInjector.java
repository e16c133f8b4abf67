/*
 * Sets the permissions and analytics services on a SearchUserPresenter that already exists,
 * reading one value from each stored provider on every injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchUserPresenter_MembersInjector
    implements MembersInjector<SearchUserPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchUserPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SearchUserPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchUserPresenter_MembersInjector(
        permissionsServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SearchUserPresenter instance) {
    // Uses the same two injections in the same order as SearchUserPresenter_Factory.get(), but
    // never calls the constructor, so it serves presenters built elsewhere.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
