/*
 * Builds SlideMenuPresenter objects for dependency injection. It keeps nine Providers and resolves
 * none of them until get(). get() passes seven values through newInstance in constructor order. It
 * then sets BasePresenter's permissions and analytics fields from the last two providers. create
 * and newInstance are static entry points that skip, respectively, building the presenter and
 * injecting the fields.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideMenuPresenter_Factory implements Factory<SlideMenuPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<ShortLivedTokensService> shortLivedTokensServiceProvider;

  /**
   * Feeds the constructor, which itself assigns the inherited analyticsService field.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Ability> abilityProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Used only by the field injection step in get(), which runs after the constructor's assignment.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  /**
   * Only stores the providers. No service is created until get() is called.
   */
  public SlideMenuPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Ability> abilityProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    this.usersServiceProvider = usersServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.shortLivedTokensServiceProvider = shortLivedTokensServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.abilityProvider = abilityProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
  }

  @Override
  public SlideMenuPresenter get() {
    // The seven values must follow the SlideMenuPresenter constructor's parameter order.
    // UsersService, GroupsService, CommunitiesService and ShortLivedTokensService each go to a
    // separate parameter.
    SlideMenuPresenter instance =
        newInstance(
            usersServiceProvider.get(),
            groupsServiceProvider.get(),
            communitiesServiceProvider.get(),
            shortLivedTokensServiceProvider.get(),
            analyticsServiceProvider.get(),
            dataStoreProvider.get(),
            abilityProvider.get());
    // Member injection must follow construction. injectAnalyticsService runs after the
    // constructor's own assignment, so if it writes the field the constructor set, the value from
    // analyticsServiceProvider2 is the one kept.
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider2.get());
    return instance;
  }

  /**
   * Static shorthand for the constructor, taking the same nine providers in the same order.
   */
  public static SlideMenuPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Ability> abilityProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider2) {
    return new SlideMenuPresenter_Factory(
        usersServiceProvider,
        groupsServiceProvider,
        communitiesServiceProvider,
        shortLivedTokensServiceProvider,
        analyticsServiceProvider,
        dataStoreProvider,
        abilityProvider,
        permissionsServiceProvider,
        analyticsServiceProvider2);
  }

  /**
   * Creates a presenter from ready values. The constructor sets analyticsService, but
   * permissionsService is not injected here the way get() injects it.
   */
  public static SlideMenuPresenter newInstance(
      UsersService usersService,
      GroupsService groupsService,
      CommunitiesService communitiesService,
      ShortLivedTokensService shortLivedTokensService,
      AnalyticsService analyticsService,
      DataStore dataStore,
      Ability ability) {
    return new SlideMenuPresenter(
        usersService,
        groupsService,
        communitiesService,
        shortLivedTokensService,
        analyticsService,
        dataStore,
        ability);
  }
}
