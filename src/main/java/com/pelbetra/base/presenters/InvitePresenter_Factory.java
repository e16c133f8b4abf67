/*
 * Builds InvitePresenter instances for Dagger. get() first constructs one with a
 * CommunitiesService and a UsersService passed to its constructor, then sets the
 * BasePresenter-level permissions and analytics fields through BasePresenter_MembersInjector. The
 * four providers are captured once by the constructor or by create() and are read again on every
 * get(), so each call yields a new presenter. newInstance is the bare constructor call, with no
 * field injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public InvitePresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  // The constructor runs before the permissions and analytics fields are set, so InvitePresenter's
  // constructor cannot rely on them; they are in place only once get() returns.
  @Override
  public InvitePresenter get() {
    InvitePresenter instance = newInstance(communitiesServiceProvider.get(), usersServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static InvitePresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new InvitePresenter_Factory(communitiesServiceProvider, usersServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  // Skips member injection, so a caller that uses this directly gets a presenter without
  // permissions or analytics until something like InvitePresenter_MembersInjector sets them.
  public static InvitePresenter newInstance(CommunitiesService communitiesService,
      UsersService usersService) {
    return new InvitePresenter(communitiesService, usersService);
  }
}
