/*
 * Dagger factory that builds ApplicationPresenter from sixteen providers. The first fourteen
 * supply the constructor arguments in declaration order. The last two supply a PermissionsService
 * and an AnalyticsService, which are then written into the injected fields declared on
 * BasePresenter. get asks each provider once per call, so whether instances are shared depends on
 * the providers themselves. create and newInstance are static entry points: one builds the
 * factory, the other builds a presenter directly.
 */
package com.pelbetra.base.presenters;

import com.google.gson.Gson;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationPresenter_Factory implements Factory<ApplicationPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<PresenceClient> presenceClientProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AblyClient> ablyClientProvider;

  private final Provider<Ability> abilityProvider;

  private final Provider<Config> configProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Kept apart from permissionsServiceProvider: this one feeds member injection after
   * construction, not the constructor.
   */
  private final Provider<PermissionsService> memberPermissionsServiceProvider;

  /**
   * Likewise feeds the base-class analytics field after construction, not the constructor
   * argument.
   */
  private final Provider<AnalyticsService> memberAnalyticsServiceProvider;

  /**
   * Parameters follow ApplicationPresenter's constructor order, with the two member-injection
   * providers last.
   */
  public ApplicationPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<PresenceClient> presenceClientProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<Ability> abilityProvider,
      Provider<Config> configProvider,
      Provider<Gson> gsonProvider,
      Provider<PermissionsService> memberPermissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.presenceClientProvider = presenceClientProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.ablyClientProvider = ablyClientProvider;
    this.abilityProvider = abilityProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.memberPermissionsServiceProvider = memberPermissionsServiceProvider;
    this.memberAnalyticsServiceProvider = memberAnalyticsServiceProvider;
  }

  @Override
  public ApplicationPresenter get() {
    // Each call constructs a new ApplicationPresenter.
    ApplicationPresenter instance =
        newInstance(
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            pushTokensServiceProvider.get(),
            tokenServiceProvider.get(),
            analyticsServiceProvider.get(),
            preferencesProvider.get(),
            dataStoreProvider.get(),
            uploadManagerProvider.get(),
            presenceClientProvider.get(),
            permissionsServiceProvider.get(),
            ablyClientProvider.get(),
            abilityProvider.get(),
            configProvider.get(),
            gsonProvider.get());
    // Member injection runs after construction and writes the BasePresenter fields. The
    // permissionsService value stored by the constructor is therefore replaced by the member
    // provider's value.
    BasePresenter_MembersInjector.injectPermissionsService(instance, memberPermissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, memberAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is called until get.
   */
  public static ApplicationPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<PresenceClient> presenceClientProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<Ability> abilityProvider,
      Provider<Config> configProvider,
      Provider<Gson> gsonProvider,
      Provider<PermissionsService> memberPermissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    return new ApplicationPresenter_Factory(
        communitiesServiceProvider,
        usersServiceProvider,
        pushTokensServiceProvider,
        tokenServiceProvider,
        analyticsServiceProvider,
        preferencesProvider,
        dataStoreProvider,
        uploadManagerProvider,
        presenceClientProvider,
        permissionsServiceProvider,
        ablyClientProvider,
        abilityProvider,
        configProvider,
        gsonProvider,
        memberPermissionsServiceProvider,
        memberAnalyticsServiceProvider);
  }

  /**
   * Builds a presenter through the constructor alone. Callers that need the base-class fields
   * injected must use get or the members injector.
   */
  public static ApplicationPresenter newInstance(
      CommunitiesService communitiesService,
      UsersService usersService,
      PushTokensService pushTokensService,
      TokenService tokenService,
      AnalyticsService analyticsService,
      Preferences store,
      DataStore dataStore,
      UploadManager uploadManager,
      PresenceClient presenceClient,
      PermissionsService permissionsService,
      AblyClient ablyClient,
      Ability ability,
      Config config,
      Gson gson) {
    return new ApplicationPresenter(
        communitiesService,
        usersService,
        pushTokensService,
        tokenService,
        analyticsService,
        store,
        dataStore,
        uploadManager,
        presenceClient,
        permissionsService,
        ablyClient,
        ability,
        config,
        gson);
  }
}
