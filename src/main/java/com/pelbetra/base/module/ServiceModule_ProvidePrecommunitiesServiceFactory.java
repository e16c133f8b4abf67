/*
 * Supplies PrecommunitiesService by passing a PrecommunitiesApi and a TokenService, both fetched
 * from providers at get time, to ServiceModule.providePrecommunitiesService. Creation stores
 * references only. The static providePrecommunitiesService is where a null service is rejected.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PrecommunitiesApi;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a PrecommunitiesService from the module and the PrecommunitiesApi and
 * TokenService supplied by their providers.
 */
public final class ServiceModule_ProvidePrecommunitiesServiceFactory implements Factory<PrecommunitiesService> {
  private final ServiceModule module;

  private final Provider<PrecommunitiesApi> precommunitiesApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  /**
   * Nothing is validated here; a null provider gives a NullPointerException on the first get.
   */
  public ServiceModule_ProvidePrecommunitiesServiceFactory(
      ServiceModule module,
      Provider<PrecommunitiesApi> precommunitiesApiProvider,
      Provider<TokenService> tokenServiceProvider) {
    this.module = module;
    this.precommunitiesApiProvider = precommunitiesApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  @Override
  public PrecommunitiesService get() {
    // The API provider is asked before the token provider, and the factory keeps no result, so
    // every call yields whatever the module returns for fresh provider values.
    return providePrecommunitiesService(
        module,
        precommunitiesApiProvider.get(),
        tokenServiceProvider.get());
  }

  public static ServiceModule_ProvidePrecommunitiesServiceFactory create(
      ServiceModule module,
      Provider<PrecommunitiesApi> precommunitiesApiProvider,
      Provider<TokenService> tokenServiceProvider) {
    return new ServiceModule_ProvidePrecommunitiesServiceFactory(
        module,
        precommunitiesApiProvider,
        tokenServiceProvider);
  }

  public static PrecommunitiesService providePrecommunitiesService(
      ServiceModule instance,
      PrecommunitiesApi precommunitiesApi,
      TokenService tokenService) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providePrecommunitiesService(precommunitiesApi, tokenService));
  }
}
