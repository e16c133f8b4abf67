/*
 * Builds ForgotPasswordPresenter instances in two steps. get() reads a communities, users, token
 * and auth service from their providers and passes them to the constructor. It then hands the new
 * presenter to BasePresenter_MembersInjector, which sets the permissions and analytics services.
 * The six providers are stored once and read again on every get() call, so whether instances are
 * shared depends on the providers, not on this class. The static create and newInstance methods
 * build the factory, or a bare presenter, without an existing factory.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ForgotPasswordPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    // Construction comes first because the member injection below needs an existing instance and
    // fills members the constructor does not take.
    ForgotPasswordPresenter instance = newInstance(communitiesServiceProvider.get(), usersServiceProvider.get(), tokenServiceProvider.get(), authServiceProvider.get());
    // Permissions and analytics are set only after construction, so they are not yet in place
    // while the constructor runs.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Static route to the same object the constructor builds; each provider is stored as given and
   * read only when get() is called.
   */
  public static ForgotPasswordPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ForgotPasswordPresenter_Factory(communitiesServiceProvider, usersServiceProvider, tokenServiceProvider, authServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Calls the constructor only, so unlike get() the returned presenter has no permissions or
   * analytics service set until a separate member injection runs.
   */
  public static ForgotPasswordPresenter newInstance(CommunitiesService communitiesService,
      UsersService usersService, TokenService tokenService, AuthService authService) {
    return new ForgotPasswordPresenter(communitiesService, usersService, tokenService, authService);
  }
}
