/*
 * Builds DiscoverMessagingSettingsPresenter instances for Dagger from six providers: four feed the
 * constructor and two feed the base-presenter member injection that follows. Every get() call asks
 * every provider for a value and constructs a new presenter, so no instance is shared between
 * calls. create and newInstance are static entry points: one wires up the factory, the other
 * builds a presenter from values already in hand.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectMessagingSettingsPresenter_Factory implements Factory<DirectMessagingSettingsPresenter> {
  private final Provider<DirectMessagingService> directMessagingServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * A second AnalyticsService provider, used only for member injection and separate from the one
   * whose value goes to the constructor.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public DirectMessagingSettingsPresenter_Factory(
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.directMessagingServiceProvider = directMessagingServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public DirectMessagingSettingsPresenter get() {
    // Construction comes first, then the permissions service and the value from the second
    // analytics provider are injected. The presenter therefore receives one analytics service
    // through its constructor and then another through the base-presenter injector.
    DirectMessagingSettingsPresenter instance = newInstance(directMessagingServiceProvider.get(), communitiesServiceProvider.get(), usersServiceProvider.get(), analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider2.get());
    return instance;
  }

  public static DirectMessagingSettingsPresenter_Factory create(
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new DirectMessagingSettingsPresenter_Factory(directMessagingServiceProvider, communitiesServiceProvider, usersServiceProvider, analyticsServiceProvider, permissionsServiceProvider, analyticsServiceProvider2);
  }

  public static DirectMessagingSettingsPresenter newInstance(
      DirectMessagingService directMessagingService, CommunitiesService communitiesService,
      UsersService usersService, AnalyticsService analyticsService) {
    return new DirectMessagingSettingsPresenter(directMessagingService, communitiesService, usersService, analyticsService);
  }
}
