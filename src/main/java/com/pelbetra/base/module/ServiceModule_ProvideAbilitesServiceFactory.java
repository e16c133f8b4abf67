/*
 * Wraps ServiceModule.provideAbilitesService as a Dagger Factory: get() pulls an AbilitiesApi from
 * its provider and passes it with the module to the static method, which rejects a null return.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.AbilitiesApi;
import com.pelbetra.base.services.AbilitiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideAbilitesServiceFactory implements Factory<AbilitiesService> {
  private final ServiceModule module;

  private final Provider<AbilitiesApi> abilitiesApiProvider;

  public ServiceModule_ProvideAbilitesServiceFactory(
      ServiceModule module, Provider<AbilitiesApi> abilitiesApiProvider) {
    this.module = module;
    this.abilitiesApiProvider = abilitiesApiProvider;
  }

  /**
   * Builds a new service on every call; this class keeps no instance, so singleton caching happens
   * in whatever wraps the factory.
   */
  @Override
  public AbilitiesService get() {
    return provideAbilitesService(module, abilitiesApiProvider.get());
  }

  public static ServiceModule_ProvideAbilitesServiceFactory create(
      ServiceModule module, Provider<AbilitiesApi> abilitiesApiProvider) {
    return new ServiceModule_ProvideAbilitesServiceFactory(module, abilitiesApiProvider);
  }

  public static AbilitiesService provideAbilitesService(
      ServiceModule instance, AbilitiesApi abilitiesApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideAbilitesService(abilitiesApi));
  }
}
