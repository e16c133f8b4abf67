/*
 * Creates PostsService from a PostsApi, a TokenService, a UsersService and an AnalyticsService,
 * each held behind a provider. The constructor and create only record these references. get
 * resolves all four on every call and forwards them, with the module, to the static
 * providePostsService. That method calls ServiceModule.providePostsService and turns a null return
 * into an exception, so injection sites never receive null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a PostsService from the module and the PostsApi, TokenService,
 * UsersService and AnalyticsService supplied by their providers.
 */
public final class ServiceModule_ProvidePostsServiceFactory implements Factory<PostsService> {
  private final ServiceModule module;

  private final Provider<PostsApi> postsApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ServiceModule_ProvidePostsServiceFactory(
      ServiceModule module,
      Provider<PostsApi> postsApiProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Providers are called in the order PostsApi, TokenService, UsersService, AnalyticsService; an
   * exception from any one stops the later calls and no service is produced.
   */
  @Override
  public PostsService get() {
    return providePostsService(
        module,
        postsApiProvider.get(),
        tokenServiceProvider.get(),
        usersServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  /**
   * No provider is called here, so building the factory cannot fail on a missing dependency; that
   * failure appears only at get.
   */
  public static ServiceModule_ProvidePostsServiceFactory create(
      ServiceModule module,
      Provider<PostsApi> postsApiProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ServiceModule_ProvidePostsServiceFactory(
        module,
        postsApiProvider,
        tokenServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Takes dependencies that are already resolved, letting callers bypass the providers.
   */
  public static PostsService providePostsService(
      ServiceModule instance,
      PostsApi postsApi,
      TokenService tokenService,
      UsersService usersService,
      AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePostsService(postsApi, tokenService, usersService, analyticsService));
  }
}
