/*
 * Builds LikesService from the module plus a PostsApi and an AnalyticsService, both fetched from
 * providers inside get. create and the constructor only record the module and providers. The
 * static provideLikesService is the single point where the null check is made on the result of
 * ServiceModule.provideLikesService.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.LikesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a LikesService from the module and the PostsApi and AnalyticsService
 * supplied by their providers.
 */
public final class ServiceModule_ProvideLikesServiceFactory implements Factory<LikesService> {
  private final ServiceModule module;

  private final Provider<PostsApi> postsApiProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ServiceModule_ProvideLikesServiceFactory(
      ServiceModule module,
      Provider<PostsApi> postsApiProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public LikesService get() {
    // Arguments are evaluated left to right, so PostsApi is requested first; an exception from
    // either provider propagates and no LikesService is built.
    return provideLikesService(module, postsApiProvider.get(), analyticsServiceProvider.get());
  }

  public static ServiceModule_ProvideLikesServiceFactory create(
      ServiceModule module,
      Provider<PostsApi> postsApiProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ServiceModule_ProvideLikesServiceFactory(
        module,
        postsApiProvider,
        analyticsServiceProvider);
  }

  public static LikesService provideLikesService(
      ServiceModule instance,
      PostsApi postsApi,
      AnalyticsService analyticsService) {
    // Null from provideLikesService becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLikesService(postsApi, analyticsService));
  }
}
