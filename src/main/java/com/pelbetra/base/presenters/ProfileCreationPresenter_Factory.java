/*
 * Builds ProfileCreationPresenter objects for Dagger in two phases. get() pulls twelve values from
 * their providers, in constructor order, and passes them to the constructor through newInstance.
 * It then injects the permissions and analytics members declared on the base presenter. All
 * fourteen providers are stored unchanged at construction and queried again on each get() call, so
 * every call gives a new presenter. create is a static wrapper over the constructor with the same
 * argument order.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileCreationPresenter_Factory implements Factory<ProfileCreationPresenter> {
  /**
   * The first twelve provider fields line up one for one with the presenter constructor's
   * parameters; their order must match newInstance.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PrecommunitiesService> precommunitiesServiceProvider;

  private final Provider<PreusersService> preusersServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Config> configProvider;

  /**
   * Storage uploader provider; it is the only constructor dependency not also passed to the
   * superclass.
   */
  private final Provider<S3> s3Provider;

  /**
   * This provider and the next feed member injection only; they are never passed to the
   * constructor.
   */
  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Separate from analyticsServiceProvider, so the analytics value injected as a member can come
   * from a different provider than the constructor's.
   */
  private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

  /**
   * Only stores providers; nothing is resolved until get() is called.
   */
  public ProfileCreationPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Config> configProvider,
      Provider<S3> s3Provider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.precommunitiesServiceProvider = precommunitiesServiceProvider;
    this.preusersServiceProvider = preusersServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configProvider = configProvider;
    this.s3Provider = s3Provider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
  }

  @Override
  public ProfileCreationPresenter get() {
    // Each provider's get() runs in argument order, so any dependency a provider builds on demand
    // is created here, once per presenter.
    ProfileCreationPresenter instance =
        newInstance(
            communitiesServiceProvider.get(),
            precommunitiesServiceProvider.get(),
            preusersServiceProvider.get(),
            preferencesProvider.get(),
            usersServiceProvider.get(),
            accountsServiceProvider.get(),
            tokenServiceProvider.get(),
            authServiceProvider.get(),
            pushTokensServiceProvider.get(),
            analyticsServiceProvider.get(),
            configProvider.get(),
            s3Provider.get());
    // Member injection runs after the constructor, so the constructor cannot rely on these two
    // members being set.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, membersAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same fourteen-argument order as the constructor; swapping two
   * same-typed arguments, such as the two AnalyticsService providers, would compile but change
   * which provider feeds the constructor.
   */
  public static ProfileCreationPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AccountsService> accountsServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Config> configProvider,
      Provider<S3> s3Provider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    return new ProfileCreationPresenter_Factory(
        communitiesServiceProvider,
        precommunitiesServiceProvider,
        preusersServiceProvider,
        preferencesProvider,
        usersServiceProvider,
        accountsServiceProvider,
        tokenServiceProvider,
        authServiceProvider,
        pushTokensServiceProvider,
        analyticsServiceProvider,
        configProvider,
        s3Provider,
        permissionsServiceProvider,
        membersAnalyticsServiceProvider);
  }

  /**
   * Constructor phase only; a caller using this directly must inject the permissions and analytics
   * members itself.
   */
  public static ProfileCreationPresenter newInstance(
      CommunitiesService communitiesService,
      PrecommunitiesService precommunitiesService,
      PreusersService preusersService,
      Preferences preferences,
      UsersService usersService,
      AccountsService accountsService,
      TokenService tokenService,
      AuthService authService,
      PushTokensService pushTokensService,
      AnalyticsService analyticsService,
      Config config,
      S3 s3) {
    return new ProfileCreationPresenter(
        communitiesService,
        precommunitiesService,
        preusersService,
        preferences,
        usersService,
        accountsService,
        tokenService,
        authService,
        pushTokensService,
        analyticsService,
        config,
        s3);
  }
}
