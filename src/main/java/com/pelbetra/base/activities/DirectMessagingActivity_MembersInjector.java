/*
 * Holds four providers given at construction or through create. On each injectMembers call it
 * writes one value from each into a DirectMessagingActivity. The presenter goes through
 * InjectedActivity_MembersInjector, and the other three go through the static setters below.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.DirectMessagingContract;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter through the InjectedActivity injector first, then the presence client,
 * config and search service DirectMessagingActivity declares, taking a new value from each provider
 * per call.
 */
public final class DirectMessagingActivity_MembersInjector implements MembersInjector<DirectMessagingActivity> {
  /**
   * Provider values are taken only inside injectMembers, never when the injector is built.
   */
  private final Provider<DirectMessagingContract.Presenter> presenterProvider;

  private final Provider<PresenceClient> presenceProvider;

  private final Provider<Config> configProvider;

  private final Provider<SearchService> searchServiceProvider;

  public DirectMessagingActivity_MembersInjector(
      Provider<DirectMessagingContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider, Provider<Config> configProvider,
      Provider<SearchService> searchServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.presenceProvider = presenceProvider;
    this.configProvider = configProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  public static MembersInjector<DirectMessagingActivity> create(
      Provider<DirectMessagingContract.Presenter> presenterProvider,
      Provider<PresenceClient> presenceProvider, Provider<Config> configProvider,
      Provider<SearchService> searchServiceProvider) {
    // create only forwards to the constructor.
    return new DirectMessagingActivity_MembersInjector(presenterProvider, presenceProvider, configProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(DirectMessagingActivity instance) {
    // Fields are set one after another, so if any get() throws, the fields after it stay unset.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresence(instance, presenceProvider.get());
    injectConfig(instance, configProvider.get());
    injectSearchService(instance, searchServiceProvider.get());
  }

  /**
   * Each setter is a single field write with no checks, so a null value is stored as given.
   */
  public static void injectPresence(DirectMessagingActivity instance, PresenceClient presence) {
    instance.presence = presence;
  }

  public static void injectConfig(DirectMessagingActivity instance, Config config) {
    instance.config = config;
  }

  public static void injectSearchService(DirectMessagingActivity instance,
      SearchService searchService) {
    instance.searchService = searchService;
  }
}
