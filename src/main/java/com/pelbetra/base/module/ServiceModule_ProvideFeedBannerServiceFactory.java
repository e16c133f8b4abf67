/*
 * Makes ServiceModule.provideFeedBannerService available to Dagger as a Factory for
 * FeedBannersService. It takes a FeedBannersApi from its Provider on each get() and passes it to
 * the module.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.FeedBannersApi;
import com.pelbetra.base.services.FeedBannersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a FeedBannersService from the module and the FeedBannersApi supplied
 * by its provider.
 */
public final class ServiceModule_ProvideFeedBannerServiceFactory implements Factory<FeedBannersService> {
  private final ServiceModule module;

  private final Provider<FeedBannersApi> feedBannersApiProvider;

  public ServiceModule_ProvideFeedBannerServiceFactory(
      ServiceModule module,
      Provider<FeedBannersApi> feedBannersApiProvider) {
    this.module = module;
    this.feedBannersApiProvider = feedBannersApiProvider;
  }

  @Override
  public FeedBannersService get() {
    // Nothing is cached here, so each call fetches the API and returns whatever the module builds,
    // which may be a new service each time.
    return provideFeedBannerService(module, feedBannersApiProvider.get());
  }

  public static ServiceModule_ProvideFeedBannerServiceFactory create(
      ServiceModule module,
      Provider<FeedBannersApi> feedBannersApiProvider) {
    return new ServiceModule_ProvideFeedBannerServiceFactory(module, feedBannersApiProvider);
  }

  public static FeedBannersService provideFeedBannerService(
      ServiceModule instance,
      FeedBannersApi feedBannersApi) {
    // A null FeedBannersService raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFeedBannerService(feedBannersApi));
  }
}
