/*
 * Builds SignInAsPresenter objects for Dagger from seven stored providers. Five of them feed the
 * constructor through newInstance: the auth, token, users and accounts services, then preferences.
 * The permissions and analytics services are passed to BasePresenter_MembersInjector once the
 * presenter exists. Each get() reads every provider again and returns a new presenter, and
 * create() only stores the providers.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInAsPresenter_Factory implements Factory<SignInAsPresenter> {
  /**
   * The first five fields match SignInAsPresenter's constructor parameters in order. The
   * permissions and analytics providers are used only for member injection after construction.
   */
  private final Provider<AuthService> authServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SignInAsPresenter_Factory(
      Provider<AuthService> authServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SignInAsPresenter get() {
    // Construction must come first because the two injections below need a built instance. The
    // arguments follow newInstance's parameter order.
    SignInAsPresenter instance =
        newInstance(
            authServiceProvider.get(),
            tokenServiceProvider.get(),
            usersServiceProvider.get(),
            accountsServiceProvider.get(),
            preferencesProvider.get());
    // Permissions are set before analytics, and both go through BasePresenter_MembersInjector
    // rather than the constructor.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static SignInAsPresenter_Factory create(
      Provider<AuthService> authServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SignInAsPresenter_Factory(
        authServiceProvider,
        tokenServiceProvider,
        usersServiceProvider,
        accountsServiceProvider,
        preferencesProvider,
        permissionsServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Static so that callers holding plain objects, not providers, can build the presenter. It does
   * no member injection, so the permissions and analytics services must be set separately, for
   * example with SignInAsPresenter_MembersInjector.
   */
  public static SignInAsPresenter newInstance(
      AuthService authService,
      TokenService tokenService,
      UsersService usersService,
      AccountsService accountsService,
      Preferences preferences) {
    return new SignInAsPresenter(
        authService, tokenService, usersService, accountsService, preferences);
  }
}
