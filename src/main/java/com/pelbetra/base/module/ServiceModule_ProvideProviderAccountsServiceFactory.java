/*
 * Supplies ProviderAccountsService by handing a ProviderAccountsApi, fetched from its provider
 * whenever get is called, to ServiceModule.provideProviderAccountsService. The call goes through a
 * static helper that enforces a non-null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ProviderAccountsApi;
import com.pelbetra.base.services.ProviderAccountsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a ProviderAccountsService from the module and the ProviderAccountsApi
 * supplied by its provider.
 */
public final class ServiceModule_ProvideProviderAccountsServiceFactory implements Factory<ProviderAccountsService> {
  private final ServiceModule module;

  /**
   * Not called at construction; each get asks it again.
   */
  private final Provider<ProviderAccountsApi> providerAccountsApiProvider;

  public ServiceModule_ProvideProviderAccountsServiceFactory(
      ServiceModule module,
      Provider<ProviderAccountsApi> providerAccountsApiProvider) {
    this.module = module;
    this.providerAccountsApiProvider = providerAccountsApiProvider;
  }

  @Override
  public ProviderAccountsService get() {
    // No caching: two calls mean two module invocations, and the results are the same object only
    // if the module returns one.
    return provideProviderAccountsService(module, providerAccountsApiProvider.get());
  }

  public static ServiceModule_ProvideProviderAccountsServiceFactory create(
      ServiceModule module,
      Provider<ProviderAccountsApi> providerAccountsApiProvider) {
    return new ServiceModule_ProvideProviderAccountsServiceFactory(
        module,
        providerAccountsApiProvider);
  }

  public static ProviderAccountsService provideProviderAccountsService(
      ServiceModule instance,
      ProviderAccountsApi providerAccountsApi) {
    // Null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideProviderAccountsService(providerAccountsApi));
  }
}
