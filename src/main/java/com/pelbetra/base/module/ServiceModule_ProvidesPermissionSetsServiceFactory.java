/*
 * Supplies PermissionSetsService instances for dependency injection by pulling a PermissionSetsApi
 * from its provider on each get() and handing it to ServiceModule.providesPermissionSetsService.
 * The static create method builds the factory from the module and the provider. The static
 * providesPermissionSetsService makes the actual module call and rejects a null result through
 * Preconditions.checkNotNullFromProvides, so the module method must not return null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PermissionSetsApi;
import com.pelbetra.base.services.PermissionSetsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a PermissionSetsService from the module and the PermissionSetsApi
 * supplied by its provider.
 */
public final class ServiceModule_ProvidesPermissionSetsServiceFactory implements Factory<PermissionSetsService> {
  private final ServiceModule module;

  private final Provider<PermissionSetsApi> permissionSetsApiProvider;

  public ServiceModule_ProvidesPermissionSetsServiceFactory(
      ServiceModule module,
      Provider<PermissionSetsApi> permissionSetsApiProvider) {
    this.module = module;
    this.permissionSetsApiProvider = permissionSetsApiProvider;
  }

  @Override
  public PermissionSetsService get() {
    // The api is fetched from the provider at call time rather than at construction, so every
    // get() asks the provider again.
    return providesPermissionSetsService(module, permissionSetsApiProvider.get());
  }

  public static ServiceModule_ProvidesPermissionSetsServiceFactory create(
      ServiceModule module,
      Provider<PermissionSetsApi> permissionSetsApiProvider) {
    return new ServiceModule_ProvidesPermissionSetsServiceFactory(
        module,
        permissionSetsApiProvider);
  }

  public static PermissionSetsService providesPermissionSetsService(
      ServiceModule instance,
      PermissionSetsApi permissionSetsApi) {
    // Throws NullPointerException when the module method returns null, because a provides method
    // may not yield null.
    return Preconditions.checkNotNullFromProvides(
        instance.providesPermissionSetsService(permissionSetsApi));
  }
}
