/*
 * Creates PostViewPresenter instances from twelve providers. Ten of them feed the constructor in
 * its parameter order. The other two, a second permissions provider and a second analytics
 * provider, feed the BasePresenter setters that run after construction. Each get() calls all
 * twelve providers once and returns a new presenter. The static create and newInstance methods
 * offer the same wiring without holding a factory instance.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostViewPresenter_Factory implements Factory<PostViewPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * This is separate from permissionsServiceProvider; its value goes only to the base setter,
   * never to the constructor, so the two providers can be bound on their own.
   */
  private final Provider<PermissionsService> basePermissionsServiceProvider;

  private final Provider<AnalyticsService> baseAnalyticsServiceProvider;

  public PostViewPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> basePermissionsServiceProvider,
      Provider<AnalyticsService> baseAnalyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.basePermissionsServiceProvider = basePermissionsServiceProvider;
    this.baseAnalyticsServiceProvider = baseAnalyticsServiceProvider;
  }

  /**
   * Every call builds a fresh presenter and queries each provider again.
   */
  @Override
  public PostViewPresenter get() {
    // Arguments are matched by position. Permissions and analytics each have a same-typed twin
    // among the base providers, so passing the wrong one would still compile.
    PostViewPresenter instance =
        newInstance(
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            uploadManagerProvider.get(),
            postsServiceProvider.get(),
            likesServiceProvider.get(),
            flagsServiceProvider.get(),
            groupsServiceProvider.get(),
            followsServiceProvider.get(),
            permissionsServiceProvider.get(),
            analyticsServiceProvider.get());
    // This runs after newInstance returns, so it acts on a fully built presenter whose constructor
    // has already assigned these same two inherited fields.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, basePermissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, baseAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the twelve providers; none of them is called until get().
   */
  public static PostViewPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> basePermissionsServiceProvider,
      Provider<AnalyticsService> baseAnalyticsServiceProvider) {
    return new PostViewPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        uploadManagerProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        groupsServiceProvider,
        followsServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider,
        basePermissionsServiceProvider,
        baseAnalyticsServiceProvider);
  }

  /**
   * Calls the constructor without the base setters, so only the constructor's own assignments
   * reach the presenter.
   */
  public static PostViewPresenter newInstance(
      UsersService usersService,
      CommunitiesService communitiesService,
      UploadManager uploadManager,
      PostsService postsService,
      LikesService likesService,
      FlagsService flagsService,
      GroupsService groupsService,
      FollowsService followsService,
      PermissionsService permissionsService,
      AnalyticsService analyticsService) {
    return new PostViewPresenter(
        usersService,
        communitiesService,
        uploadManager,
        postsService,
        likesService,
        flagsService,
        groupsService,
        followsService,
        permissionsService,
        analyticsService);
  }
}
