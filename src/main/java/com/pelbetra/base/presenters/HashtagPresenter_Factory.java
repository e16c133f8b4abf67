/*
 * Builds HashtagPresenter instances for Dagger. HashtagPresenter takes PermissionsService and
 * AnalyticsService both as constructor arguments and as members set through
 * BasePresenter_MembersInjector, so the factory keeps ten providers. Eight serve the constructor
 * and a second PermissionsService and AnalyticsService pair serves the member step. get()
 * constructs first and injects afterwards, asking every provider again on each call, so each call
 * yields a new presenter. create() wraps the ten providers, while newInstance() takes ready
 * services and does no member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HashtagPresenter_Factory implements Factory<HashtagPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<HashtagsService> hashtagsServiceProvider;

  /**
   * Supplies the constructor's PermissionsService; memberPermissionsServiceProvider below supplies
   * the one passed to member injection.
   */
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Paired with memberAnalyticsServiceProvider for the step after construction. These are the
   * values handed to BasePresenter_MembersInjector once the constructor has already run.
   */
  private final Provider<PermissionsService> memberPermissionsServiceProvider;

  private final Provider<AnalyticsService> memberAnalyticsServiceProvider;

  public HashtagPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> memberPermissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.hashtagsServiceProvider = hashtagsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.memberPermissionsServiceProvider = memberPermissionsServiceProvider;
    this.memberAnalyticsServiceProvider = memberAnalyticsServiceProvider;
  }

  @Override
  public HashtagPresenter get() {
    // Ten provider lookups per call: eight here for the constructor, in its parameter order, then
    // two for member injection below.
    HashtagPresenter instance =
        newInstance(
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            likesServiceProvider.get(),
            postsServiceProvider.get(),
            flagsServiceProvider.get(),
            hashtagsServiceProvider.get(),
            permissionsServiceProvider.get(),
            analyticsServiceProvider.get());
    // Permissions are injected before analytics, and both calls target the instance the
    // constructor just returned.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, memberPermissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, memberAnalyticsServiceProvider.get());
    return instance;
  }

  public static HashtagPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> memberPermissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    // Arguments pass through in the same order the constructor declares them. The two
    // PermissionsService and two AnalyticsService providers share types, so swapping a pair would
    // still compile.
    return new HashtagPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        likesServiceProvider,
        postsServiceProvider,
        flagsServiceProvider,
        hashtagsServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider,
        memberPermissionsServiceProvider,
        memberAnalyticsServiceProvider);
  }

  /**
   * Builds a presenter from services already resolved. Nothing here calls
   * BasePresenter_MembersInjector, so callers who need the member values must inject them
   * separately.
   */
  public static HashtagPresenter newInstance(
      UsersService usersService,
      CommunitiesService communitiesService,
      LikesService likesService,
      PostsService postsService,
      FlagsService flagsService,
      HashtagsService hashtagsService,
      PermissionsService permissionsService,
      AnalyticsService analyticsService) {
    return new HashtagPresenter(
        usersService,
        communitiesService,
        likesService,
        postsService,
        flagsService,
        hashtagsService,
        permissionsService,
        analyticsService);
  }
}
