/*
 * Builds CommunityCreationPresenter instances for Dagger. get() takes one value from each of seven
 * providers for the constructor, then sets the permissions and analytics services on the
 * BasePresenter fields through BasePresenter_MembersInjector. Each call to get() asks every
 * provider again and returns a new presenter. create wraps a set of providers in a factory, and
 * newInstance calls the constructor with ready values and skips member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityCreationPresenter_Factory implements Factory<CommunityCreationPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PrecommunitiesService> precommunitiesServiceProvider;

  private final Provider<PreusersService> preusersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<S3> s3Provider;

  /**
   * Used only for field injection after construction, never as a constructor argument.
   */
  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * A second analytics provider: the first feeds the constructor, and this one feeds the later
   * field injection, so the two can supply different instances.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public CommunityCreationPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<S3> s3Provider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.precommunitiesServiceProvider = precommunitiesServiceProvider;
    this.preusersServiceProvider = preusersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.s3Provider = s3Provider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public CommunityCreationPresenter get() {
    // The argument order here must match both newInstance and the presenter's constructor; a swap
    // between two parameters of the same type would not be caught by the type checker.
    CommunityCreationPresenter instance =
        newInstance(
            communitiesServiceProvider.get(),
            precommunitiesServiceProvider.get(),
            preusersServiceProvider.get(),
            tokenServiceProvider.get(),
            analyticsServiceProvider.get(),
            preferencesProvider.get(),
            s3Provider.get());
    // Field injection runs only after the constructor returns, so nothing in the constructor can
    // use the permissions service or the injected analytics field.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider2.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public static CommunityCreationPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<S3> s3Provider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new CommunityCreationPresenter_Factory(
        communitiesServiceProvider,
        precommunitiesServiceProvider,
        preusersServiceProvider,
        tokenServiceProvider,
        analyticsServiceProvider,
        preferencesProvider,
        s3Provider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  /**
   * Unlike get(), this path leaves the injected BasePresenter fields unset, so the caller must
   * inject them separately, for example with CommunityCreationPresenter_MembersInjector.
   */
  public static CommunityCreationPresenter newInstance(
      CommunitiesService communitiesService,
      PrecommunitiesService precommunitiesService,
      PreusersService preusersService,
      TokenService tokenService,
      AnalyticsService analyticsService,
      Preferences preferences,
      S3 s3) {
    return new CommunityCreationPresenter(
        communitiesService,
        precommunitiesService,
        preusersService,
        tokenService,
        analyticsService,
        preferences,
        s3);
  }
}
