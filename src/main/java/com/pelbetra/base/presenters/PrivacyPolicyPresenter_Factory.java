/*
 * Builds PrivacyPolicyPresenter objects for Dagger in two phases. get() first asks the client,
 * communities and analytics providers for the constructor arguments. It then writes the
 * permissions and analytics members onto the base presenter through BasePresenter_MembersInjector.
 * The five providers are fixed at construction and queried again on every get() call, so each call
 * yields a new presenter. create wraps the constructor, and newInstance runs only the constructor
 * phase.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyPresenter_Factory implements Factory<PrivacyPolicyPresenter> {
  private final Provider<ClientService> clientServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Second AnalyticsService provider, used only for member injection; it is a separate provider
   * from the one feeding the constructor.
   */
  private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

  public PrivacyPolicyPresenter_Factory(
      Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    this.clientServiceProvider = clientServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
  }

  @Override
  public PrivacyPolicyPresenter get() {
    // Construction must come first because both member injections need the finished instance to
    // write into.
    PrivacyPolicyPresenter instance =
        newInstance(
            clientServiceProvider.get(),
            communitiesServiceProvider.get(),
            analyticsServiceProvider.get());
    // Permissions are injected before analytics; both writes target fields declared on the base
    // presenter, not on PrivacyPolicyPresenter itself.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, membersAnalyticsServiceProvider.get());
    return instance;
  }

  public static PrivacyPolicyPresenter_Factory create(
      Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    return new PrivacyPolicyPresenter_Factory(
        clientServiceProvider,
        communitiesServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        membersAnalyticsServiceProvider);
  }

  /**
   * Runs the constructor only, so a presenter obtained here has no permissions or analytics
   * members set until injection is done separately.
   */
  public static PrivacyPolicyPresenter newInstance(
      ClientService clientService,
      CommunitiesService communitiesService,
      AnalyticsService analyticsService) {
    return new PrivacyPolicyPresenter(clientService, communitiesService, analyticsService);
  }
}
