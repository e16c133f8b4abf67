/*
 * Builds SignInPresenter objects for dependency injection. The constructor only stores eleven
 * Providers, and nothing is resolved until get() runs. get() asks nine providers for values and
 * passes them, in the constructor's parameter order, through newInstance. It then uses
 * BasePresenter_MembersInjector to set the permissions and analytics fields declared on
 * BasePresenter. Construction has to come first, because the field setters need the instance that
 * newInstance returns.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each call to get() performs one construction and one round of field injection, so whether
 * presenters or services are shared depends only on how the supplied providers are scoped.
 */
public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  private final Provider<Config> configProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<TwitterService> twitterServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * This is a second AnalyticsService provider, separate from analyticsServiceProvider. That one
   * feeds the constructor argument, while this one feeds only the BasePresenter field injection in
   * get().
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  /**
   * Stores the providers without calling them, so building the factory never creates a service or
   * a presenter.
   */
  public SignInPresenter_Factory(
      Provider<Config> configProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TwitterService> twitterServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.configProvider = configProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.twitterServiceProvider = twitterServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public SignInPresenter get() {
    // The argument order must match the SignInPresenter constructor exactly, because several
    // parameters sit next to each other and differ only in their service type.
    SignInPresenter instance =
        newInstance(
            configProvider.get(),
            accountsServiceProvider.get(),
            authServiceProvider.get(),
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            tokenServiceProvider.get(),
            pushTokensServiceProvider.get(),
            twitterServiceProvider.get(),
            analyticsServiceProvider.get());
    // Runs after construction, so these setters write onto a fully built presenter. The providers
    // are queried here, once per get() call.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider2.get());
    return instance;
  }

  /**
   * Static shorthand for the constructor, taking the same eleven providers in the same order.
   */
  public static SignInPresenter_Factory create(
      Provider<Config> configProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TwitterService> twitterServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new SignInPresenter_Factory(
        configProvider,
        accountsServiceProvider,
        authServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider,
        tokenServiceProvider,
        pushTokensServiceProvider,
        twitterServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  /**
   * Creates a presenter from ready values, without the BasePresenter field injection that get()
   * adds afterwards. A caller using this directly must set those two fields some other way.
   */
  public static SignInPresenter newInstance(
      Config config,
      AccountsService accountsService,
      AuthService authService,
      CommunitiesService communitiesService,
      UsersService usersService,
      TokenService tokenService,
      PushTokensService pushTokensService,
      TwitterService twitterService,
      AnalyticsService analyticsService) {
    return new SignInPresenter(
        config,
        accountsService,
        authService,
        communitiesService,
        usersService,
        tokenService,
        pushTokensService,
        twitterService,
        analyticsService);
  }
}
