/*
 * Dagger factory that builds CFRecapturePresenter in two steps. get() first calls the constructor
 * with the communities, users and analytics services. It then injects a PermissionsService and a
 * second AnalyticsService through BasePresenter_MembersInjector. The two AnalyticsService
 * providers are held and called separately. create only wraps the providers, and newInstance only
 * runs the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CFRecapturePresenter_Factory implements Factory<CFRecapturePresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  // Feeds the member injection in get(), not the constructor.
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public CFRecapturePresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public CFRecapturePresenter get() {
    // Providers are called in constructor-argument order. Member injection happens only after the
    // constructor returns, so the constructor cannot use the injected members.
    CFRecapturePresenter instance =
        newInstance(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider2.get());
    return instance;
  }

  // Only stores the five providers; nothing is called until get().
  public static CFRecapturePresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new CFRecapturePresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  // Runs the constructor alone, so the caller must inject members itself.
  public static CFRecapturePresenter newInstance(
      CommunitiesService communitiesService,
      UsersService usersService,
      AnalyticsService analyticsService) {
    return new CFRecapturePresenter(communitiesService, usersService, analyticsService);
  }
}
