/*
 * Implements Dagger's MembersInjector for GroupViewActivity by writing four fields straight onto
 * an instance. injectMembers sets the presenter through InjectedActivity's injector first, then
 * the tip tool, config and search service. The static inject methods let each field be set on its
 * own, and create is a factory that only calls the constructor.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter through the InjectedActivity injector first, then the tip tool, config and
 * search service GroupViewActivity declares, taking a new value from each provider per call.
 */
public final class GroupViewActivity_MembersInjector implements MembersInjector<GroupViewActivity> {
  private final Provider<GroupViewContract.Presenter> presenterProvider;

  private final Provider<TipTool> tipToolProvider;

  private final Provider<Config> configProvider;

  private final Provider<SearchService> searchServiceProvider;

  public GroupViewActivity_MembersInjector(Provider<GroupViewContract.Presenter> presenterProvider,
      Provider<TipTool> tipToolProvider, Provider<Config> configProvider,
      Provider<SearchService> searchServiceProvider) {
    // The providers are only stored here; none is asked for a value until injectMembers runs.
    this.presenterProvider = presenterProvider;
    this.tipToolProvider = tipToolProvider;
    this.configProvider = configProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  public static MembersInjector<GroupViewActivity> create(
      Provider<GroupViewContract.Presenter> presenterProvider, Provider<TipTool> tipToolProvider,
      Provider<Config> configProvider, Provider<SearchService> searchServiceProvider) {
    return new GroupViewActivity_MembersInjector(presenterProvider, tipToolProvider, configProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(GroupViewActivity instance) {
    // The presenter field is set through the InjectedActivity injector, so the parent's field gets
    // the value as any InjectedActivity subclass would.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // Whether each get hands back a shared or a new object depends on how the provider is bound.
    injectTipTool(instance, tipToolProvider.get());
    injectConfig(instance, configProvider.get());
    injectSearchService(instance, searchServiceProvider.get());
  }

  public static void injectTipTool(GroupViewActivity instance, TipTool tipTool) {
    // Plain field writes, so these fields must stay visible to this package; making them private
    // breaks this class.
    instance.tipTool = tipTool;
  }

  public static void injectConfig(GroupViewActivity instance, Config config) {
    instance.config = config;
  }

  public static void injectSearchService(GroupViewActivity instance, SearchService searchService) {
    instance.searchService = searchService;
  }
}
