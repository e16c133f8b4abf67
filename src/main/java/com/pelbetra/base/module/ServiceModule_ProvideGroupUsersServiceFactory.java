/*
 * Produces GroupUsersService by handing a GroupsApi from its provider to
 * ServiceModule.provideGroupUsersService. get resolves the GroupsApi anew on each call, and the
 * static method enforces a non-null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.services.GroupUsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a GroupUsersService from the module and the GroupsApi supplied by its
 * provider.
 */
public final class ServiceModule_ProvideGroupUsersServiceFactory implements Factory<GroupUsersService> {
  private final ServiceModule module;

  private final Provider<GroupsApi> groupsApiProvider;

  /**
   * The references are stored without checks, so a null provider shows up only as a
   * NullPointerException on the first get.
   */
  public ServiceModule_ProvideGroupUsersServiceFactory(
      ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public GroupUsersService get() {
    return provideGroupUsersService(module, groupsApiProvider.get());
  }

  public static ServiceModule_ProvideGroupUsersServiceFactory create(
      ServiceModule module,
      Provider<GroupsApi> groupsApiProvider) {
    return new ServiceModule_ProvideGroupUsersServiceFactory(module, groupsApiProvider);
  }

  public static GroupUsersService provideGroupUsersService(
      ServiceModule instance,
      GroupsApi groupsApi) {
    // A null service returned by the module fails here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupUsersService(groupsApi));
  }
}
