package com.pelbetra.base.component;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.presenters.CFRecapturePresenter;
import com.pelbetra.base.presenters.CFRecapturePresenter_Factory;
import com.pelbetra.base.presenters.DiscoverHostPresenter;
import com.pelbetra.base.presenters.DiscoverHostPresenter_Factory;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.DiscoverPresenter_Factory;
import com.pelbetra.base.presenters.FeedPresenter;
import com.pelbetra.base.presenters.FeedPresenter_Factory;
import com.pelbetra.base.presenters.GroupFeedPresenter;
import com.pelbetra.base.presenters.GroupFeedPresenter_Factory;
import com.pelbetra.base.presenters.GroupMemberPresenter;
import com.pelbetra.base.presenters.GroupMemberPresenter_Factory;
import com.pelbetra.base.presenters.LiveConsumerPresenter;
import com.pelbetra.base.presenters.LiveConsumerPresenter_Factory;
import com.pelbetra.base.presenters.LiveStreamerPresenter;
import com.pelbetra.base.presenters.LiveStreamerPresenter_Factory;
import com.pelbetra.base.presenters.PaymentWallPresenter;
import com.pelbetra.base.presenters.PaymentWallPresenter_Factory;
import com.pelbetra.base.presenters.PaywallPresenter;
import com.pelbetra.base.presenters.PaywallPresenter_Factory;
import com.pelbetra.base.presenters.PostSheetPresenter;
import com.pelbetra.base.presenters.PostSheetPresenter_Factory;
import com.pelbetra.base.presenters.SearchGroupPresenter;
import com.pelbetra.base.presenters.SearchGroupPresenter_Factory;
import com.pelbetra.base.presenters.SearchTagPresenter;
import com.pelbetra.base.presenters.SearchTagPresenter_Factory;
import com.pelbetra.base.presenters.SearchUserPresenter;
import com.pelbetra.base.presenters.SearchUserPresenter_Factory;
import com.pelbetra.base.presenters.SignInAsPresenter;
import com.pelbetra.base.presenters.SignInAsPresenter_Factory;
import com.pelbetra.base.presenters.SlideMenuPresenter;
import com.pelbetra.base.presenters.SlideMenuPresenter_Factory;
import com.pelbetra.base.presenters.SocialAccountsPresenter;
import com.pelbetra.base.presenters.SocialAccountsPresenter_Factory;
import com.pelbetra.base.presenters.UserAboutPresenter;
import com.pelbetra.base.presenters.UserAboutPresenter_Factory;
import com.pelbetra.base.presenters.UserActivityPresenter;
import com.pelbetra.base.presenters.UserActivityPresenter_Factory;
import com.pelbetra.base.presenters.UserPostsPresenter;
import com.pelbetra.base.presenters.UserPostsPresenter_Factory;
import com.pelbetra.base.presenters.UserPresenter;
import com.pelbetra.base.presenters.UserPresenter_Factory;
import com.pelbetra.base.presenters.settings.SettingsAccountDataPresenter;
import com.pelbetra.base.presenters.settings.SettingsAccountDataPresenter_Factory;
import com.pelbetra.base.presenters.settings.SettingsConnectedAccountsPresenter;
import com.pelbetra.base.presenters.settings.SettingsConnectedAccountsPresenter_Factory;
import com.pelbetra.base.presenters.settings.SettingsDeleteAccountPresenter;
import com.pelbetra.base.presenters.settings.SettingsDeleteAccountPresenter_Factory;
import com.pelbetra.base.presenters.settings.SettingsEditEmailPresenter;
import com.pelbetra.base.presenters.settings.SettingsEditEmailPresenter_Factory;
import com.pelbetra.base.presenters.settings.SettingsNotificationsPresenter;
import com.pelbetra.base.presenters.settings.SettingsNotificationsPresenter_Factory;
import com.pelbetra.base.presenters.settings.SettingsPresenter;
import com.pelbetra.base.presenters.settings.SettingsPresenter_Factory;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FeedBannersService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PaywallService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.realtime.AblyClient;

import javax.inject.Provider;

/**
 * Root component that holds one provider per shared dependency, and the presenters of every screen
 * are built from these providers. Each field is dereferenced with get() and never null-checked, so
 * all of them must be assigned before any presenter is requested, or that call fails with a
 * NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Used only by the live consumer presenter, whereas the other live streaming dependencies come
   * from methods on this class rather than from a provider field.
   */
  private Provider<AblyClient> provideAblyClientProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  /**
   * Keep this field name as it stands, because the payment wall presenter and the paywall
   * presenter both read it by that spelling.
   */
  private Provider<BillingService> provideBillingSerrviceProvider;

  private Provider<CommunitiesService> provideCommunitiesServiceProvider;

  private Provider<FollowsService> provideFollowsServiceProvider;

  private Provider<GroupsService> provideGroupsServiceProvider;

  private Provider<LikesService> provideLikesServiceProvider;

  private Provider<PostsService> providePostsServiceProvider;

  private Provider<ProviderAccountsService> provideProviderAccountsServiceProvider;

  private Provider<ShortLivedTokensService> provideShortLivedTokensServiceProvider;

  private Provider<TokenService> provideTokenServiceProvider;

  private Provider<UsersService> provideUsersServiceProvider;

  private Provider<Ability> provideAbilityProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<Preferences> providePreferencesProvider;

  private Provider<GroupUsersService> provideGroupUsersServiceProvider;

  private Provider<FlagsService> provideFlagsServiceProvider;

  private Provider<UserActivityService> provideActivityServiceProvider;

  private Provider<PermissionsService> providePermissionsServiceProvider;

  private Provider<PaywallService> providePaywallServiceProvider;

  private Provider<HashtagsService> provideHashtagServiceProvider;

  /**
   * The name starts with "provides" while its neighbours start with "provide", and the three
   * search presenters reference it by exactly this name.
   */
  private Provider<SearchService> providesSearchServiceProvider;

  private Provider<FeedBannersService> provideFeedBannerServiceProvider;

  // Builds each screen's presenter from the shared service providers.
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * Every method in this class calls get() afresh each time it runs. Whether two presenters end
     * up sharing one service instance depends on how each provider is scoped, not on anything in
     * this class.
     */
    private PostSheetPresenter postSheetPresenter() {
      // Arguments to newInstance are positional and must follow the order of that factory's
      // parameters. Several services share neighbouring positions, so swapping two of them can
      // silently hand a presenter the wrong collaborator whenever the types line up.
      return injectPostSheetPresenter(PostSheetPresenter_Factory.newInstance(
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get()));
    }

    /**
     * Takes five services, and billing sits fourth between short-lived tokens and analytics. The
     * paywall presenter below uses a different order for the same services, so the two argument
     * lists cannot be copied between each other.
     */
    private PaymentWallPresenter paymentWallPresenter() {
      return injectPaymentWallPresenter(PaymentWallPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideShortLivedTokensServiceProvider.get(),
          DaggerAppComponent.this.provideBillingSerrviceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    /**
     * Takes seven arguments starting with permissions and paywall. Billing comes before
     * short-lived tokens here, which is the reverse of the payment wall presenter's order.
     */
    private PaywallPresenter paywallPresenter() {
      return injectPaywallPresenter(PaywallPresenter_Factory.newInstance(
          DaggerAppComponent.this.providePermissionsServiceProvider.get(),
          DaggerAppComponent.this.providePaywallServiceProvider.get(),
          DaggerAppComponent.this.provideBillingSerrviceProvider.get(),
          DaggerAppComponent.this.provideShortLivedTokensServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private SocialAccountsPresenter socialAccountsPresenter() {
      return injectSocialAccountsPresenter(SocialAccountsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    /**
     * This is the only presenter besides settings that receives Preferences. It also takes both
     * the auth and token services, in that order, ahead of the users service.
     */
    private SignInAsPresenter signInAsPresenter() {
      return injectSignInAsPresenter(SignInAsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideAuthServiceProvider.get(),
          DaggerAppComponent.this.provideTokenServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideAccountsServiceProvider.get(),
          DaggerAppComponent.this.providePreferencesProvider.get()));
    }

    private CFRecapturePresenter cFRecapturePresenter() {
      return injectCFRecapturePresenter(CFRecapturePresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    /**
     * The live chat and reaction services come from methods on the outer class rather than from
     * provider fields. Each call to this method therefore invokes those methods again.
     */
    private LiveStreamerPresenter liveStreamerPresenter() {
      return injectLiveStreamerPresenter(LiveStreamerPresenter_Factory.newInstance(
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.liveChatService(),
          DaggerAppComponent.this.reactionService()));
    }

    /**
     * Shares posts, users, chat and reaction services with the streamer presenter, and
     * additionally takes communities and the Ably client. The chat and reaction arguments sit
     * between communities and the client, not at the end.
     */
    private LiveConsumerPresenter liveConsumerPresenter() {
      return injectLiveConsumerPresenter(LiveConsumerPresenter_Factory.newInstance(
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.liveChatService(),
          DaggerAppComponent.this.reactionService(),
          DaggerAppComponent.this.provideAblyClientProvider.get()));
    }

    /**
     * Takes short-lived tokens last, after preferences, which differs from where the other
     * presenters place that service.
     */
    private SettingsPresenter settingsPresenter() {
      return injectSettingsPresenter(SettingsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.providePreferencesProvider.get(),
          DaggerAppComponent.this.provideShortLivedTokensServiceProvider.get()));
    }

    /**
     * The settings account data, notifications, edit email and delete account presenters each
     * depend only on the users service.
     */
    private SettingsAccountDataPresenter settingsAccountDataPresenter() {
      return injectSettingsAccountDataPresenter(SettingsAccountDataPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get()));
    }

    private SettingsNotificationsPresenter settingsNotificationsPresenter() {
      return injectSettingsNotificationsPresenter(SettingsNotificationsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get()));
    }

    private SettingsEditEmailPresenter settingsEditEmailPresenter() {
      return injectSettingsEditEmailPresenter(SettingsEditEmailPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get()));
    }

    /**
     * This is the only presenter that takes the provider accounts service, passed after the users
     * service.
     */
    private SettingsConnectedAccountsPresenter settingsConnectedAccountsPresenter() {
      return injectSettingsConnectedAccountsPresenter(SettingsConnectedAccountsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideProviderAccountsServiceProvider.get()));
    }

    private SettingsDeleteAccountPresenter settingsDeleteAccountPresenter() {
      return injectSettingsDeleteAccountPresenter(SettingsDeleteAccountPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get()));
    }

    /**
     * Group search passes users, search, then communities. The tag and user search presenters
     * below use other orders, so their argument lists are not interchangeable.
     */
    private SearchGroupPresenter searchGroupPresenter() {
      return injectSearchGroupPresenter(SearchGroupPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.providesSearchServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get()));
    }

    private SearchUserPresenter searchUserPresenter() {
      return injectSearchUserPresenter(SearchUserPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideFollowsServiceProvider.get(),
          DaggerAppComponent.this.providesSearchServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get()));
    }

    private SearchTagPresenter searchTagPresenter() {
      return injectSearchTagPresenter(SearchTagPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.providesSearchServiceProvider.get(),
          DaggerAppComponent.this.provideHashtagServiceProvider.get()));
    }

    /**
     * The group feed, group member, feed and slide menu presenters are the ones that receive the
     * DataStore. Here it comes just before analytics.
     */
    private GroupFeedPresenter groupFeedPresenter() {
      return injectGroupFeedPresenter(GroupFeedPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideGroupsServiceProvider.get(),
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideDataStoreProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    /**
     * This is the only presenter that takes the group users service, placed right after the groups
     * service.
     */
    private GroupMemberPresenter groupMemberPresenter() {
      return injectGroupMemberPresenter(GroupMemberPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideGroupsServiceProvider.get(),
          DaggerAppComponent.this.provideGroupUsersServiceProvider.get(),
          DaggerAppComponent.this.provideFollowsServiceProvider.get(),
          DaggerAppComponent.this.provideDataStoreProvider.get()));
    }

    private UserPresenter userPresenter() {
      return injectUserPresenter(UserPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideFollowsServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    /**
     * The user posts and user activity presenters take seven services each, and likes and flags
     * appear in both. Posts holds the second place here and the fifth place in the activity
     * presenter.
     */
    private UserPostsPresenter userPostsPresenter() {
      return injectUserPostsPresenter(UserPostsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideLikesServiceProvider.get(),
          DaggerAppComponent.this.provideFlagsServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.providePermissionsServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private UserActivityPresenter userActivityPresenter() {
      return injectUserActivityPresenter(UserActivityPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideActivityServiceProvider.get(),
          DaggerAppComponent.this.provideLikesServiceProvider.get(),
          DaggerAppComponent.this.provideFlagsServiceProvider.get(),
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private UserAboutPresenter userAboutPresenter() {
      return injectUserAboutPresenter(UserAboutPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideGroupsServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private DiscoverHostPresenter discoverHostPresenter() {
      return injectDiscoverHostPresenter(DiscoverHostPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private DiscoverPresenter discoverPresenter() {
      return injectDiscoverPresenter(DiscoverPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideFollowsServiceProvider.get(),
          DaggerAppComponent.this.provideHashtagServiceProvider.get(),
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    /**
     * The feed presenter receives no users, communities or analytics service. Its five arguments
     * are posts, feed banners, likes, flags and the DataStore, in that order.
     */
    private FeedPresenter feedPresenter() {
      return injectFeedPresenter(FeedPresenter_Factory.newInstance(
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideFeedBannerServiceProvider.get(),
          DaggerAppComponent.this.provideLikesServiceProvider.get(),
          DaggerAppComponent.this.provideFlagsServiceProvider.get(),
          DaggerAppComponent.this.provideDataStoreProvider.get()));
    }

    /**
     * This is the only presenter that receives the Ability, passed last after the DataStore.
     */
    private SlideMenuPresenter slideMenuPresenter() {
      return injectSlideMenuPresenter(SlideMenuPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideGroupsServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideShortLivedTokensServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get(),
          DaggerAppComponent.this.provideDataStoreProvider.get(),
          DaggerAppComponent.this.provideAbilityProvider.get()));
    }
  }
}
