/*
 * Hands out FlagsService instances by calling ServiceModule.provideFlagsService with a PostsApi
 * and an AnalyticsService taken from their providers at call time. The constructor and create only
 * store the module and providers. get resolves both dependencies on each call and passes them to
 * the static provideFlagsService, which adds the null check.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.FlagsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a FlagsService from the module and the PostsApi and AnalyticsService
 * supplied by their providers.
 */
public final class ServiceModule_ProvideFlagsServiceFactory implements Factory<FlagsService> {
  private final ServiceModule module;

  private final Provider<PostsApi> postsApiProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ServiceModule_ProvideFlagsServiceFactory(
      ServiceModule module,
      Provider<PostsApi> postsApiProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FlagsService get() {
    // PostsApi is fetched before AnalyticsService, so if the first provider throws, the second is
    // never asked and no FlagsService is built.
    return provideFlagsService(module, postsApiProvider.get(), analyticsServiceProvider.get());
  }

  public static ServiceModule_ProvideFlagsServiceFactory create(
      ServiceModule module,
      Provider<PostsApi> postsApiProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ServiceModule_ProvideFlagsServiceFactory(
        module,
        postsApiProvider,
        analyticsServiceProvider);
  }

  public static FlagsService provideFlagsService(
      ServiceModule instance,
      PostsApi postsApi,
      AnalyticsService analyticsService) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // places that inject it.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFlagsService(postsApi, analyticsService));
  }
}
