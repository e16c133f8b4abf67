/*
 * Supplies HashtagsService by giving ServiceModule.provideHashtagService a HashtagsApi fetched
 * from its provider each time get is called. The static provideHashtagService applies the non-null
 * rule to what the module returns.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.services.HashtagsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a HashtagsService from the module and the HashtagsApi supplied by its
 * provider.
 */
public final class ServiceModule_ProvideHashtagServiceFactory implements Factory<HashtagsService> {
  private final ServiceModule module;

  /**
   * Queried once per get call, never at construction.
   */
  private final Provider<HashtagsApi> hashtagsApiProvider;

  public ServiceModule_ProvideHashtagServiceFactory(
      ServiceModule module,
      Provider<HashtagsApi> hashtagsApiProvider) {
    this.module = module;
    this.hashtagsApiProvider = hashtagsApiProvider;
  }

  @Override
  public HashtagsService get() {
    // No instance is kept, so two calls return whatever the module returns on each call, possibly
    // two distinct objects.
    return provideHashtagService(module, hashtagsApiProvider.get());
  }

  public static ServiceModule_ProvideHashtagServiceFactory create(
      ServiceModule module,
      Provider<HashtagsApi> hashtagsApiProvider) {
    return new ServiceModule_ProvideHashtagServiceFactory(module, hashtagsApiProvider);
  }

  public static HashtagsService provideHashtagService(
      ServiceModule instance,
      HashtagsApi hashtagsApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideHashtagService(hashtagsApi));
  }
}
