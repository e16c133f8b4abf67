/*
 * Builds ready PostSheetPresenter instances in two stages. First the posts and communities
 * services go through the constructor. Then the permissions and analytics services are set on the
 * new object through the BasePresenter setters. All four providers are kept from construction and
 * each is called once per get(), so whether service instances are shared depends on how those
 * providers hand out values.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostSheetPresenter_Factory implements Factory<PostSheetPresenter> {
  private final Provider<PostsService> postsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PostSheetPresenter_Factory(
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.postsServiceProvider = postsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PostSheetPresenter get() {
    // Construction has to come first: the constructor takes only the two feature services, and the
    // base-field setters need the finished object.
    PostSheetPresenter instance =
        newInstance(postsServiceProvider.get(), communitiesServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static PostSheetPresenter_Factory create(
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PostSheetPresenter_Factory(
        postsServiceProvider,
        communitiesServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Calls the constructor directly and skips member injection, so a caller that uses only this
   * method gets no permissions or analytics service from this class.
   */
  public static PostSheetPresenter newInstance(
      PostsService postsService, CommunitiesService communitiesService) {
    return new PostSheetPresenter(postsService, communitiesService);
  }
}
