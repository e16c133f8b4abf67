/*
 * Builds ConversationsPresenter instances for Dagger. get() takes four constructor dependencies
 * from their providers and then sets the permissions and analytics fields through
 * BasePresenter_MembersInjector. Each call resolves every provider again and returns a new
 * presenter. create only wraps providers, and newInstance builds a presenter without member
 * injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationsPresenter_Factory implements Factory<ConversationsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<DirectMessagingService> directMessagingServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * A second analytics provider for field injection; the first one is passed to the constructor,
   * and both values end up on the same presenter.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  public ConversationsPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.directMessagingServiceProvider = directMessagingServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public ConversationsPresenter get() {
    // The argument order must match newInstance and the presenter's constructor, which takes
    // usersService, communitiesService, directMessagingService and analyticsService in that order.
    ConversationsPresenter instance =
        newInstance(
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            directMessagingServiceProvider.get(),
            analyticsServiceProvider.get());
    // Runs after construction, so anything in the constructor that needs the permissions service
    // would find it unset.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider2.get());
    return instance;
  }

  public static ConversationsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new ConversationsPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        directMessagingServiceProvider,
        analyticsServiceProvider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  /**
   * Leaves the injected BasePresenter fields unset; follow it with
   * ConversationsPresenter_MembersInjector when those fields are needed.
   */
  public static ConversationsPresenter newInstance(
      UsersService usersService,
      CommunitiesService communitiesService,
      DirectMessagingService directMessagingService,
      AnalyticsService analyticsService) {
    return new ConversationsPresenter(
        usersService, communitiesService, directMessagingService, analyticsService);
  }
}
