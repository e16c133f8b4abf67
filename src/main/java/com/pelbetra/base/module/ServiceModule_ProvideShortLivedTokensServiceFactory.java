/*
 * Supplies ShortLivedTokensService: get takes a ShortLivedTokensApi from its provider and passes
 * it, with the module, to the static provideShortLivedTokensService. That method calls
 * ServiceModule.provideShortLivedTokensService and rejects a null return.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ShortLivedTokensApi;
import com.pelbetra.base.services.ShortLivedTokensService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a ShortLivedTokensService from the module and the ShortLivedTokensApi
 * supplied by its provider.
 */
public final class ServiceModule_ProvideShortLivedTokensServiceFactory implements Factory<ShortLivedTokensService> {
  private final ServiceModule module;

  private final Provider<ShortLivedTokensApi> shortLivedTokensApiProvider;

  /**
   * Neither argument is checked; a null provider shows up only as a NullPointerException inside
   * get.
   */
  public ServiceModule_ProvideShortLivedTokensServiceFactory(
      ServiceModule module,
      Provider<ShortLivedTokensApi> shortLivedTokensApiProvider) {
    this.module = module;
    this.shortLivedTokensApiProvider = shortLivedTokensApiProvider;
  }

  @Override
  public ShortLivedTokensService get() {
    // The API is fetched afresh on each call, and no service is kept between calls.
    return provideShortLivedTokensService(module, shortLivedTokensApiProvider.get());
  }

  public static ServiceModule_ProvideShortLivedTokensServiceFactory create(
      ServiceModule module,
      Provider<ShortLivedTokensApi> shortLivedTokensApiProvider) {
    return new ServiceModule_ProvideShortLivedTokensServiceFactory(
        module,
        shortLivedTokensApiProvider);
  }

  public static ShortLivedTokensService provideShortLivedTokensService(
      ServiceModule instance,
      ShortLivedTokensApi shortLivedTokensApi) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideShortLivedTokensService(shortLivedTokensApi));
  }
}
