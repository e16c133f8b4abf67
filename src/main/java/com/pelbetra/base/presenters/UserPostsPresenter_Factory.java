/*
 * Dagger Factory that builds UserPostsPresenter. It keeps a Provider for each constructor argument
 * and two more for the fields BasePresenter gets by member injection. get() asks every provider
 * for a value on each call, so each call returns a new presenter wired with whatever those
 * providers return at that moment.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPostsPresenter_Factory implements Factory<UserPostsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * These two providers feed member injection, not the constructor, so they can supply different
   * instances from the two constructor providers of the same types.
   */
  private final Provider<PermissionsService> memberPermissionsServiceProvider;

  private final Provider<AnalyticsService> memberAnalyticsServiceProvider;

  public UserPostsPresenter_Factory(Provider<UsersService> usersServiceProvider,
      Provider<PostsService> postsServiceProvider, Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> memberPermissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.memberPermissionsServiceProvider = memberPermissionsServiceProvider;
    this.memberAnalyticsServiceProvider = memberAnalyticsServiceProvider;
  }

  @Override
  public UserPostsPresenter get() {
    // Constructor injection runs first, with seven values pulled from the providers in constructor
    // order.
    UserPostsPresenter instance = newInstance(usersServiceProvider.get(), postsServiceProvider.get(), likesServiceProvider.get(), flagsServiceProvider.get(), communitiesServiceProvider.get(), permissionsServiceProvider.get(), analyticsServiceProvider.get());
    // Member injection runs after construction, so both setters work on a fully built instance.
    BasePresenter_MembersInjector.injectPermissionsService(instance, memberPermissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, memberAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point for making the factory; it only passes the nine providers on, in the same
   * order.
   */
  public static UserPostsPresenter_Factory create(Provider<UsersService> usersServiceProvider,
      Provider<PostsService> postsServiceProvider, Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> memberPermissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    return new UserPostsPresenter_Factory(usersServiceProvider, postsServiceProvider, likesServiceProvider, flagsServiceProvider, communitiesServiceProvider, permissionsServiceProvider, analyticsServiceProvider, memberPermissionsServiceProvider, memberAnalyticsServiceProvider);
  }

  /**
   * Builds a presenter straight from values, with no providers and no member injection, so
   * permissions and analytics come only from the constructor arguments.
   */
  public static UserPostsPresenter newInstance(UsersService usersService,
      PostsService postsService, LikesService likesService, FlagsService flagsService,
      CommunitiesService communitiesService, PermissionsService permissionsService,
      AnalyticsService analyticsService) {
    return new UserPostsPresenter(usersService, postsService, likesService, flagsService, communitiesService, permissionsService, analyticsService);
  }
}
