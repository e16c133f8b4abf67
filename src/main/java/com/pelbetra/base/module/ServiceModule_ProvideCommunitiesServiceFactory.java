/*
 * Makes ServiceModule.provideCommunitiesService available to Dagger as a Factory. Each get()
 * resolves Preferences, CommunityApi, TokenService, LanteniaDatabase and AnalyticsService from
 * their providers, in that order. It passes them to the module, whose result is checked for null.
 * Because AccountsService takes a CommunitiesService, resolving an AccountsService also needs this
 * binding and all five of its dependencies, unless CommunitiesService is cached further up.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a CommunitiesService from the module and the Preferences,
 * CommunityApi, TokenService, LanteniaDatabase and AnalyticsService supplied by their providers.
 */
public final class ServiceModule_ProvideCommunitiesServiceFactory implements Factory<CommunitiesService> {
  private final ServiceModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CommunityApi> communityApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<LanteniaDatabase> databaseProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ServiceModule_ProvideCommunitiesServiceFactory(
      ServiceModule module,
      Provider<Preferences> preferencesProvider,
      Provider<CommunityApi> communityApiProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<LanteniaDatabase> databaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.communityApiProvider = communityApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CommunitiesService get() {
    // The five get() calls run left to right before the module is entered. So all five
    // dependencies, including the database, exist before the module method runs, and a failure in
    // an earlier provider skips the later ones.
    return provideCommunitiesService(
        module,
        preferencesProvider.get(),
        communityApiProvider.get(),
        tokenServiceProvider.get(),
        databaseProvider.get(),
        analyticsServiceProvider.get());
  }

  public static ServiceModule_ProvideCommunitiesServiceFactory create(
      ServiceModule module,
      Provider<Preferences> preferencesProvider,
      Provider<CommunityApi> communityApiProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<LanteniaDatabase> databaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Stores the five providers without calling them.
    return new ServiceModule_ProvideCommunitiesServiceFactory(
        module,
        preferencesProvider,
        communityApiProvider,
        tokenServiceProvider,
        databaseProvider,
        analyticsServiceProvider);
  }

  public static CommunitiesService provideCommunitiesService(
      ServiceModule instance,
      Preferences preferences,
      CommunityApi communityApi,
      TokenService tokenService,
      LanteniaDatabase database,
      AnalyticsService analyticsService) {
    // A null CommunitiesService raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCommunitiesService(preferences, communityApi, tokenService, database, analyticsService));
  }
}
