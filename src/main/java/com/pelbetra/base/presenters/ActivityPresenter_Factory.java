/*
 * Dagger factory that builds an ActivityPresenter in two steps: it passes five services to the
 * constructor, then sets the base-class permissions and analytics members through
 * BasePresenter_MembersInjector. It holds two separate AnalyticsService providers, one for the
 * constructor and one for member injection. Each get() asks every provider for a value, so whether
 * instances are shared depends on how those providers are scoped.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PermissionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityPresenter_Factory implements Factory<ActivityPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<ActivitiesService> activitiesServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Feeds only the member injection step in get(); the constructor takes no PermissionsService.
   */
  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Second AnalyticsService source, read only by the member injection in get(), which runs after
   * the constructor.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public ActivityPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ActivitiesService> activitiesServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.activitiesServiceProvider = activitiesServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  /**
   * Order matters: the constructor runs first and the two injector calls follow, so whatever
   * injectAnalyticsService writes lands after the constructor's own analytics assignment.
   */
  @Override
  public ActivityPresenter get() {
    ActivityPresenter instance = newInstance(
        communitiesServiceProvider.get(),
        activitiesServiceProvider.get(),
        followsServiceProvider.get(),
        likesServiceProvider.get(),
        analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider2.get());
    return instance;
  }

  /**
   * Only stores the providers; no service is requested until get() is called.
   */
  public static ActivityPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ActivitiesService> activitiesServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new ActivityPresenter_Factory(
        communitiesServiceProvider,
        activitiesServiceProvider,
        followsServiceProvider,
        likesServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  /**
   * Calls only the constructor, so an instance made here skips the permissions and second
   * analytics injection that get() adds.
   */
  public static ActivityPresenter newInstance(
      CommunitiesService communitiesService,
      ActivitiesService activitiesService,
      FollowsService followsService,
      LikesService likesService,
      AnalyticsService analyticsService) {
    return new ActivityPresenter(
        communitiesService,
        activitiesService,
        followsService,
        likesService,
        analyticsService);
  }
}
