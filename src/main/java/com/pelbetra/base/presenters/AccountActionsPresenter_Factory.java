/*
 * Builds AccountActionsPresenter instances for Dagger. The constructor gets only the communities
 * service; the permissions and analytics services are then set on the instance through
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountActionsPresenter_Factory implements Factory<AccountActionsPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AccountActionsPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AccountActionsPresenter get() {
    // Each get() asks every provider again and constructs a new presenter. Construction has to
    // come before the two member injections, because they need the instance.
    AccountActionsPresenter instance = newInstance(communitiesServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance,
        permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point equal to the constructor; it only stores the providers.
   */
  public static AccountActionsPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AccountActionsPresenter_Factory(communitiesServiceProvider,
        permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Returns a presenter whose permissions and analytics services are not set yet. get() or the
   * members injector has to supply them.
   */
  public static AccountActionsPresenter newInstance(CommunitiesService communitiesService) {
    return new AccountActionsPresenter(communitiesService);
  }
}
