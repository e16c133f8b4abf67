/*
 * Builds SettingsPresenter objects from six providers. Four services are passed to the
 * constructor, and the remaining two, permissions and analytics, are set afterwards through
 * BasePresenter_MembersInjector. The providers are only stored when the factory is made; get reads
 * them each time it builds a presenter.
 */
package com.pelbetra.base.presenters.settings;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ShortLivedTokensService> shortLivedTokensServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.shortLivedTokensServiceProvider = shortLivedTokensServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Arguments are evaluated left to right, so the providers are read in this order: communities,
    // users, preferences, short-lived tokens. Adding the two injections below, one get call makes
    // six provider calls.
    SettingsPresenter instance = newInstance(communitiesServiceProvider.get(), usersServiceProvider.get(), preferencesProvider.get(), shortLivedTokensServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    // Injection happens only after construction, so these two services are not yet set while the
    // SettingsPresenter constructor runs.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the six providers in the same order.
   */
  public static SettingsPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsPresenter_Factory(communitiesServiceProvider, usersServiceProvider, preferencesProvider, shortLivedTokensServiceProvider, permissionsServiceProvider, analyticsServiceProvider);
  }

  /**
   * Arguments must stay in the constructor's order: communities, users, preferences, short-lived
   * tokens. The returned presenter has had neither base-presenter injection applied.
   */
  public static SettingsPresenter newInstance(CommunitiesService communitiesService,
      UsersService usersService, Preferences preferences,
      ShortLivedTokensService shortLivedTokensService) {
    return new SettingsPresenter(communitiesService, usersService, preferences, shortLivedTokensService);
  }
}
