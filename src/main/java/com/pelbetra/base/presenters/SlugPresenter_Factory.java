/*
 * Builds SlugPresenter objects for dependency injection. It keeps six Providers and resolves them
 * only in get(). get() passes four values to the constructor through newInstance and then sets
 * BasePresenter's permissions and analytics fields with BasePresenter_MembersInjector. The
 * constructor has to run first so that the setters have an instance to write to.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlugPresenter_Factory implements Factory<SlugPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * A second AnalyticsService provider, used only for field injection after the constructor has
   * received the value from analyticsServiceProvider.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  /**
   * Only stores the providers, so building the factory resolves no service.
   */
  public SlugPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public SlugPresenter get() {
    // The four values follow the SlugPresenter constructor order: communities, token, auth,
    // analytics.
    SlugPresenter instance =
        newInstance(
            communitiesServiceProvider.get(),
            tokenServiceProvider.get(),
            authServiceProvider.get(),
            analyticsServiceProvider.get());
    // If injectAnalyticsService writes the field the constructor set, the value from
    // analyticsServiceProvider2 is the one that remains.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider2.get());
    return instance;
  }

  public static SlugPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new SlugPresenter_Factory(
        communitiesServiceProvider,
        tokenServiceProvider,
        authServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  /**
   * Builds a presenter from ready values, without the permissions field injection that get() adds
   * afterwards.
   */
  public static SlugPresenter newInstance(
      CommunitiesService communitiesService,
      TokenService tokenService,
      AuthService authService,
      AnalyticsService analyticsService) {
    return new SlugPresenter(communitiesService, tokenService, authService, analyticsService);
  }
}
