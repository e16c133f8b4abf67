/*
 * Builds CommunityDisplayPresenter instances: get() resolves six constructor dependencies from
 * their providers, builds the presenter through newInstance, and then sets the permissions and
 * analytics fields through BasePresenter_MembersInjector. The shape matches the
 * CommunityCreationPresenter factory, except that no S3 provider is taken. Each get() call
 * resolves every provider again and returns a new presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityDisplayPresenter_Factory
    implements Factory<CommunityDisplayPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PrecommunitiesService> precommunitiesServiceProvider;

  private final Provider<PreusersService> preusersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Used only for field injection after construction, never as a constructor argument.
   */
  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * A second analytics provider: the first goes to the constructor, and this one goes to field
   * injection, so each can supply its own instance.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public CommunityDisplayPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.precommunitiesServiceProvider = precommunitiesServiceProvider;
    this.preusersServiceProvider = preusersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public CommunityDisplayPresenter get() {
    // The argument order must match newInstance and the presenter's constructor parameters
    // exactly.
    CommunityDisplayPresenter instance =
        newInstance(
            communitiesServiceProvider.get(),
            precommunitiesServiceProvider.get(),
            preusersServiceProvider.get(),
            tokenServiceProvider.get(),
            analyticsServiceProvider.get(),
            preferencesProvider.get());
    // Runs after the constructor has returned, so the permissions service and the injected
    // analytics field are unset during construction.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider2.get());
    return instance;
  }

  /**
   * Only keeps the providers; each dependency is resolved at the first get().
   */
  public static CommunityDisplayPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new CommunityDisplayPresenter_Factory(
        communitiesServiceProvider,
        precommunitiesServiceProvider,
        preusersServiceProvider,
        tokenServiceProvider,
        analyticsServiceProvider,
        preferencesProvider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  /**
   * This path does not inject the BasePresenter fields; use
   * CommunityDisplayPresenter_MembersInjector afterwards if they are needed.
   */
  public static CommunityDisplayPresenter newInstance(
      CommunitiesService communitiesService,
      PrecommunitiesService precommunitiesService,
      PreusersService preusersService,
      TokenService tokenService,
      AnalyticsService analyticsService,
      Preferences preferences) {
    return new CommunityDisplayPresenter(
        communitiesService,
        precommunitiesService,
        preusersService,
        tokenService,
        analyticsService,
        preferences);
  }
}
