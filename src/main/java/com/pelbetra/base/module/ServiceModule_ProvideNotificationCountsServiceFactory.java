/*
 * Supplies NotificationCountsService by taking a NotificationCountsApi from its provider on every
 * get call and passing it through the static helper to
 * ServiceModule.provideNotificationCountsService. The helper treats a null result as an error.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.NotificationCountsApi;
import com.pelbetra.base.services.NotificationCountsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a NotificationCountsService from the module and the
 * NotificationCountsApi supplied by its provider.
 */
public final class ServiceModule_ProvideNotificationCountsServiceFactory implements Factory<NotificationCountsService> {
  private final ServiceModule module;

  /**
   * Resolved lazily: construction stores it, and only get calls it.
   */
  private final Provider<NotificationCountsApi> notificationCountsApiProvider;

  public ServiceModule_ProvideNotificationCountsServiceFactory(
      ServiceModule module,
      Provider<NotificationCountsApi> notificationCountsApiProvider) {
    this.module = module;
    this.notificationCountsApiProvider = notificationCountsApiProvider;
  }

  @Override
  public NotificationCountsService get() {
    // Nothing is cached, so each call makes a fresh request to the provider and to the module.
    return provideNotificationCountsService(module, notificationCountsApiProvider.get());
  }

  public static ServiceModule_ProvideNotificationCountsServiceFactory create(
      ServiceModule module,
      Provider<NotificationCountsApi> notificationCountsApiProvider) {
    return new ServiceModule_ProvideNotificationCountsServiceFactory(
        module,
        notificationCountsApiProvider);
  }

  public static NotificationCountsService provideNotificationCountsService(
      ServiceModule instance,
      NotificationCountsApi notificationCountsApi) {
    // Null from the module ends in a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        instance.provideNotificationCountsService(notificationCountsApi));
  }
}
