/*
 * Dagger factory for CommentViewPresenter. get() asks eight providers for values in constructor
 * order, builds the presenter, then injects a PermissionsService and an AnalyticsService through
 * BasePresenter_MembersInjector using two more providers. The AnalyticsService given to the
 * constructor and the injected one come from separate providers, analyticsServiceProvider and
 * analyticsServiceProvider2. create only stores the ten providers, and newInstance only runs the
 * constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CommentViewPresenter_Factory implements Factory<CommentViewPresenter> {
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  // Supplies the AnalyticsService that is passed to the constructor.
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  // Supplies the AnalyticsService for member injection. get() calls it after the constructor has
  // already received one from analyticsServiceProvider.
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  // Only stores the providers; none is called until get().
  public CommentViewPresenter_Factory(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public CommentViewPresenter get() {
    // The argument order must match the constructor's parameter list. Each get() asks every
    // provider again.
    CommentViewPresenter instance =
        newInstance(
            uploadManagerProvider.get(),
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            postsServiceProvider.get(),
            likesServiceProvider.get(),
            flagsServiceProvider.get(),
            groupsServiceProvider.get(),
            analyticsServiceProvider.get());
    // Member injection runs after construction, so whatever injectAnalyticsService writes comes
    // after the constructor's own assignment of analyticsService.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider2.get());
    return instance;
  }

  // Static way to build the factory from the same ten providers. It wraps them without calling
  // any.
  public static CommentViewPresenter_Factory create(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new CommentViewPresenter_Factory(
        uploadManagerProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        groupsServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  // Builds an instance without member injection. Permissions and the injected analytics member
  // keep whatever the constructor left until the caller injects them.
  public static CommentViewPresenter newInstance(
      UploadManager uploadManager,
      UsersService usersService,
      CommunitiesService communitiesService,
      PostsService postsService,
      LikesService likesService,
      FlagsService flagsService,
      GroupsService groupsService,
      AnalyticsService analyticsService) {
    return new CommentViewPresenter(
        uploadManager,
        usersService,
        communitiesService,
        postsService,
        likesService,
        flagsService,
        groupsService,
        analyticsService);
  }
}
