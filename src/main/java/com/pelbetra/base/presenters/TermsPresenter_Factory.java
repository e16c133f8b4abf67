/*
 * Builds a TermsPresenter for Dagger. get() calls the constructor with communities, client and
 * analytics services, then sets the permissions and analytics members inherited from BasePresenter
 * through BasePresenter_MembersInjector. Two analytics providers are held: one feeds the
 * constructor argument and the other feeds member injection after construction. Each get() asks
 * every provider again and returns a new instance.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsPresenter_Factory implements Factory<TermsPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<ClientService> clientServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Separate from analyticsServiceProvider and used only for member injection.
   */
  private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

  public TermsPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ClientService> clientServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.clientServiceProvider = clientServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
  }

  @Override
  public TermsPresenter get() {
    // Argument order matches the constructor: communities, then client, then analytics. Swapping
    // the first two would not compile, because their types differ.
    TermsPresenter instance =
        newInstance(
            communitiesServiceProvider.get(),
            clientServiceProvider.get(),
            analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, membersAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public static TermsPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ClientService> clientServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    return new TermsPresenter_Factory(
        communitiesServiceProvider,
        clientServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        membersAnalyticsServiceProvider);
  }

  /**
   * Runs the constructor alone, so the members injected in get() are not set on this path.
   */
  public static TermsPresenter newInstance(
      CommunitiesService communitiesService,
      ClientService clientService,
      AnalyticsService analyticsService) {
    return new TermsPresenter(communitiesService, clientService, analyticsService);
  }
}
