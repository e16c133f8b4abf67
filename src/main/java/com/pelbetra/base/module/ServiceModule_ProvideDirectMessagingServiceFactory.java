/*
 * Makes ServiceModule.provideDirectMessagingService available to Dagger as a Factory. get()
 * fetches a DirectMessagesApi from its Provider, and the module builds the service from it. Unlike
 * ChatService, this binding needs no TokenService.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.DirectMessagesApi;
import com.pelbetra.base.services.DirectMessagingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a DirectMessagingService from the module and the DirectMessagesApi
 * supplied by its provider.
 */
public final class ServiceModule_ProvideDirectMessagingServiceFactory implements Factory<DirectMessagingService> {
  private final ServiceModule module;

  private final Provider<DirectMessagesApi> directMessagesApiProvider;

  public ServiceModule_ProvideDirectMessagingServiceFactory(
      ServiceModule module,
      Provider<DirectMessagesApi> directMessagesApiProvider) {
    this.module = module;
    this.directMessagesApiProvider = directMessagesApiProvider;
  }

  @Override
  public DirectMessagingService get() {
    // No result is cached here; each call asks the Provider again.
    return provideDirectMessagingService(module, directMessagesApiProvider.get());
  }

  public static ServiceModule_ProvideDirectMessagingServiceFactory create(
      ServiceModule module,
      Provider<DirectMessagesApi> directMessagesApiProvider) {
    // Only stores the module and the provider; nothing is built until get() runs.
    return new ServiceModule_ProvideDirectMessagingServiceFactory(
        module,
        directMessagesApiProvider);
  }

  public static DirectMessagingService provideDirectMessagingService(
      ServiceModule instance,
      DirectMessagesApi directMessagesApi) {
    // Null results become a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDirectMessagingService(directMessagesApi));
  }
}
