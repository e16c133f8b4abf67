/*
 * Yields GroupsService on demand: get takes a GroupsApi from its provider and passes it, with the
 * module, to the static provideGroupsService, which calls ServiceModule.provideGroupsService and
 * rejects null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.services.GroupsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a GroupsService from the module and the GroupsApi supplied by its
 * provider.
 */
public final class ServiceModule_ProvideGroupsServiceFactory implements Factory<GroupsService> {
  private final ServiceModule module;

  private final Provider<GroupsApi> groupsApiProvider;

  public ServiceModule_ProvideGroupsServiceFactory(
      ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public GroupsService get() {
    return provideGroupsService(module, groupsApiProvider.get());
  }

  /**
   * Only stores the arguments; no GroupsApi is requested until get runs.
   */
  public static ServiceModule_ProvideGroupsServiceFactory create(
      ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    return new ServiceModule_ProvideGroupsServiceFactory(module, groupsApiProvider);
  }

  public static GroupsService provideGroupsService(ServiceModule instance, GroupsApi groupsApi) {
    // A null return from the module raises NullPointerException rather than being handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupsService(groupsApi));
  }
}
