/*
 * Provides PaywallService by giving ServiceModule.providePaywallService a PaywallApi taken from
 * its provider when get runs. The static providePaywallService wraps that call with the null
 * check.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PaywallApi;
import com.pelbetra.base.services.PaywallService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a PaywallService from the module and the PaywallApi supplied by its
 * provider.
 */
public final class ServiceModule_ProvidePaywallServiceFactory implements Factory<PaywallService> {
  private final ServiceModule module;

  private final Provider<PaywallApi> paywallApiProvider;

  /**
   * Stores references only, with no null checks.
   */
  public ServiceModule_ProvidePaywallServiceFactory(
      ServiceModule module,
      Provider<PaywallApi> paywallApiProvider) {
    this.module = module;
    this.paywallApiProvider = paywallApiProvider;
  }

  @Override
  public PaywallService get() {
    // The PaywallApi is looked up on each call, so the module receives whatever the provider
    // currently returns.
    return providePaywallService(module, paywallApiProvider.get());
  }

  public static ServiceModule_ProvidePaywallServiceFactory create(
      ServiceModule module,
      Provider<PaywallApi> paywallApiProvider) {
    return new ServiceModule_ProvidePaywallServiceFactory(module, paywallApiProvider);
  }

  public static PaywallService providePaywallService(
      ServiceModule instance,
      PaywallApi paywallApi) {
    // A null PaywallService raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePaywallService(paywallApi));
  }
}
