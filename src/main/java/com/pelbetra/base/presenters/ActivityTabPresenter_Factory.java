/*
 * Dagger factory that builds an ActivityTabPresenter: four services go to the constructor, then
 * the base-class permissions and analytics members are set through BasePresenter_MembersInjector.
 * Two AnalyticsService providers are held, one feeding the constructor and one the later member
 * injection. Every provider is asked for a value on each get(), so sharing depends on how those
 * providers are scoped.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTabPresenter_Factory implements Factory<ActivityTabPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<NotificationCountsService> notificationCountsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Used only by the member injection step; the constructor takes no PermissionsService.
   */
  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Second AnalyticsService source, read only after construction by injectAnalyticsService.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public ActivityTabPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<NotificationCountsService> notificationCountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.notificationCountsServiceProvider = notificationCountsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  /**
   * The constructor runs before both injector calls, so the analytics member's final value is
   * whatever injectAnalyticsService writes, not the constructor's argument if the two differ.
   */
  @Override
  public ActivityTabPresenter get() {
    ActivityTabPresenter instance = newInstance(
        communitiesServiceProvider.get(),
        usersServiceProvider.get(),
        notificationCountsServiceProvider.get(),
        analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider2.get());
    return instance;
  }

  /**
   * Keeps the six providers without calling them; services are first requested in get().
   */
  public static ActivityTabPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<NotificationCountsService> notificationCountsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new ActivityTabPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        notificationCountsServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  /**
   * Calls only the constructor, so an instance made here lacks the permissions and second
   * analytics injection that get() performs.
   */
  public static ActivityTabPresenter newInstance(
      CommunitiesService communitiesService,
      UsersService usersService,
      NotificationCountsService notificationCountsService,
      AnalyticsService analyticsService) {
    return new ActivityTabPresenter(
        communitiesService,
        usersService,
        notificationCountsService,
        analyticsService);
  }
}
