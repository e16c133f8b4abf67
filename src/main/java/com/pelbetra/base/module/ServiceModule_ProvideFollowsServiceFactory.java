/*
 * Supplies FollowsService by passing a FollowsApi, a UsersService and an AnalyticsService, each
 * taken from its provider, to ServiceModule.provideFollowsService. Building the factory through
 * create or the constructor resolves nothing. Every get call asks all three providers again and
 * sends the results through the static provideFollowsService, which rejects a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.FollowsApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a FollowsService from the module and the FollowsApi, UsersService and
 * AnalyticsService supplied by their providers.
 */
public final class ServiceModule_ProvideFollowsServiceFactory implements Factory<FollowsService> {
  private final ServiceModule module;

  private final Provider<FollowsApi> followsApiProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ServiceModule_ProvideFollowsServiceFactory(
      ServiceModule module,
      Provider<FollowsApi> followsApiProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.followsApiProvider = followsApiProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Nothing is cached in this class, so whether repeated calls share one FollowsService depends on
   * the module method and the providers, not on this factory.
   */
  @Override
  public FollowsService get() {
    return provideFollowsService(
        module,
        followsApiProvider.get(),
        usersServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  public static ServiceModule_ProvideFollowsServiceFactory create(
      ServiceModule module,
      Provider<FollowsApi> followsApiProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ServiceModule_ProvideFollowsServiceFactory(
        module,
        followsApiProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Callers that already hold the three dependencies can call this directly and skip the
   * providers; the arguments reach the module unchanged and in the same order.
   */
  public static FollowsService provideFollowsService(
      ServiceModule instance,
      FollowsApi followsApi,
      UsersService usersService,
      AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideFollowsService(followsApi, usersService, analyticsService));
  }
}
