/*
 * Declares a Dagger module that tells the dependency graph how to build each service object from
 * network API interfaces, preferences, config, the local database and other services. Dagger reads
 * each method's parameters to find what it needs and its return type to know what it supplies, so
 * method names play no part in matching but do fix the names of the per-method factory classes.
 * TokenService, UsersService and AnalyticsService are both provided here and consumed by other
 * methods here, so the component builds them first and hands the same instance to each consumer.
 * Every method except the last two is scoped as a singleton.
 */
package com.pelbetra.base.module;

import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.network.apis.AbilitiesApi;
import com.pelbetra.base.network.apis.ActivitiesApi;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.network.apis.BillingApi;
import com.pelbetra.base.network.apis.ChatsApi;
import com.pelbetra.base.network.apis.ClientApi;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.network.apis.DirectMessagesApi;
import com.pelbetra.base.network.apis.FeedBannersApi;
import com.pelbetra.base.network.apis.FollowsApi;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.network.apis.NotificationCountsApi;
import com.pelbetra.base.network.apis.PaywallApi;
import com.pelbetra.base.network.apis.PermissionSetsApi;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.network.apis.PrecommunitiesApi;
import com.pelbetra.base.network.apis.PreusersApi;
import com.pelbetra.base.network.apis.ProviderAccountsApi;
import com.pelbetra.base.network.apis.ReactionApi;
import com.pelbetra.base.network.apis.ShortLivedTokensApi;
import com.pelbetra.base.network.apis.UserActivityApi;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.services.AbilitiesService;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.FeedBannersService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.LiveChatService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.PaywallService;
import com.pelbetra.base.services.PermissionSetsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.ReactionService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UploadService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.realtime.AblyClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Holds no fields, so each provider method depends only on its arguments; the same module instance
 * is stored in every per-method factory and called from there.
 */
@Module
public class ServiceModule {

    @Provides
    @Singleton
    public ActivitiesService provideActivitiesService(final ActivitiesApi activitiesApi) {
        return new ActivitiesService(activitiesApi);
    }

    /**
     * Returns UserActivityService despite the method name; Dagger binds by return type, so this
     * does not clash with provideActivitiesService above.
     */
    @Provides
    @Singleton
    public UserActivityService provideActivityService(final UserActivityApi userActivityApi) {
        return new UserActivityService(userActivityApi);
    }

    /**
     * Needs AccountsService, which in turn needs TokenService, PushTokensService,
     * CommunitiesService and UsersService, so requesting AuthService pulls in most of the account
     * graph; none of those take AuthService back, which keeps the graph free of the cycle Dagger
     * would reject.
     */
    @Provides
    @Singleton
    public AuthService provideAuthService(final AuthApi authApi, final AccountsService accountsService, final TokenService tokenService) {
        return new AuthService(authApi, accountsService, tokenService);
    }

    @Provides
    @Singleton
    public ClientService provideClientService(final ClientApi clientApi, final TokenService tokenService) {
        return new ClientService(clientApi, tokenService);
    }

    @Provides
    @Singleton
    public CommunitiesService provideCommunitiesService(final Preferences preferences, final CommunityApi communityApi, final TokenService tokenService, final LanteniaDatabase database, final AnalyticsService analyticsService) {
        return new CommunitiesService(preferences, communityApi, tokenService, database, analyticsService);
    }

    @Provides
    @Singleton
    public FeedBannersService provideFeedBannerService(final FeedBannersApi feedBannersApi) {
        return new FeedBannersService(feedBannersApi);
    }

    /**
     * FlagsService and LikesService are built from PostsApi rather than an API of their own; the
     * same PostsApi type also feeds PostsService and UploadService.
     */
    @Provides
    @Singleton
    public FlagsService provideFlagsService(final PostsApi postsApi, final AnalyticsService analyticsService) {
        return new FlagsService(postsApi, analyticsService);
    }

    @Provides
    @Singleton
    public FollowsService provideFollowsService(final FollowsApi followsApi, final UsersService usersService, final AnalyticsService analyticsService) {
        return new FollowsService(followsApi, usersService, analyticsService);
    }

    /**
     * GroupsApi backs GroupsService, GroupUsersService and SearchService alike.
     */
    @Provides
    @Singleton
    public GroupsService provideGroupsService(final GroupsApi groupsApi) {
        return new GroupsService(groupsApi);
    }

    @Provides
    @Singleton
    public GroupUsersService provideGroupUsersService(final GroupsApi groupsApi) {
        return new GroupUsersService(groupsApi);
    }

    @Provides
    @Singleton
    public HashtagsService provideHashtagService(final HashtagsApi hashtagsApi) {
        return new HashtagsService(hashtagsApi);
    }

    @Provides
    @Singleton
    public LikesService provideLikesService(final PostsApi postsApi, final AnalyticsService analyticsService) {
        return new LikesService(postsApi, analyticsService);
    }

    @Provides
    @Singleton
    public PostsService providePostsService(final PostsApi postsApi, final TokenService tokenService, final UsersService usersService, final AnalyticsService analyticsService) {
        return new PostsService(postsApi, tokenService, usersService, analyticsService);
    }

    @Provides
    @Singleton
    public ProviderAccountsService provideProviderAccountsService(final ProviderAccountsApi providerAccountsApi) {
        return new ProviderAccountsService(providerAccountsApi);
    }

    /**
     * Takes AuthApi and TokenService directly instead of AuthService; asking for AuthService here
     * would form a cycle, because AuthService needs AccountsService and AccountsService needs this
     * service.
     */
    @Provides
    @Singleton
    public PushTokensService providePushTokenService(final AuthApi authApi, final TokenService tokenService, final UsersService usersService, final Preferences preferences) {
        return new PushTokensService(authApi, tokenService, usersService, preferences);
    }

    @Provides
    @Singleton
    public SearchService providesSearchService(final UsersApi usersApi, final HashtagsApi hashtagsApi, final GroupsApi groupsApi) {
        return new SearchService(usersApi, hashtagsApi, groupsApi);
    }

    /**
     * A leaf built only from AuthApi, Config and Preferences; because it is a singleton, the auth,
     * client, communities, posts, push token, chat, accounts, precommunities, preusers and upload
     * services all receive one shared instance.
     */
    @Provides
    @Singleton
    public TokenService provideTokenService(final AuthApi authApi, final Config config, final Preferences preferences) {
        return new TokenService(authApi, config, preferences);
    }

    /**
     * Has no dependencies, so it is created without touching any API or storage.
     */
    @Provides
    @Singleton
    public TwitterService provideTwitterService() {
        return new TwitterService();
    }

    @Provides
    @Singleton
    public UsersService provideUsersService(final Preferences preferences, final UsersApi usersApi, final LanteniaDatabase database, final AnalyticsService analyticsService) {
        return new UsersService(preferences, usersApi, database, analyticsService);
    }

    /**
     * Combines the Analytics client, MixpanelAPI and RoxService; the singleton scope means
     * communities, flags, follows, likes, posts, users and live chat all share this one
     * AnalyticsService.
     */
    @Provides
    @Singleton
    public AnalyticsService provideAnalyticsService(final Analytics analytics, final MixpanelAPI mixpanelAPI, final RoxService roxService) {
        return new AnalyticsService(analytics, mixpanelAPI, roxService);
    }

    @Provides
    @Singleton
    public ChatService provideChatService(final ChatsApi chatsApi, final TokenService tokenService) {
        return new ChatService(chatsApi, tokenService);
    }

    @Provides
    @Singleton
    public DirectMessagingService provideDirectMessagingService(final DirectMessagesApi directMessagesApi) {
        return new DirectMessagingService(directMessagesApi);
    }

    @Provides
    @Singleton
    public NotificationCountsService provideNotificationCountsService(final NotificationCountsApi notificationCountsApi) {
        return new NotificationCountsService(notificationCountsApi);
    }

    /**
     * Depends on four other services from this module; Dagger builds each of them first regardless
     * of the order the methods appear in this class.
     */
    @Provides
    @Singleton
    public AccountsService provideAccountsService(final TokenService tokenService, final PushTokensService pushTokensService, final CommunitiesService communitiesService, final UsersService usersService) {
        return new AccountsService(tokenService, pushTokensService, communitiesService, usersService);
    }

    @Provides
    @Singleton
    public PrecommunitiesService providePrecommunitiesService(final PrecommunitiesApi precommunitiesApi, final TokenService tokenService) {
        return new PrecommunitiesService(precommunitiesApi, tokenService);
    }

    @Provides
    @Singleton
    public PreusersService providePreusersService(final PreusersApi preusersApi, final TokenService tokenService) {
        return new PreusersService(preusersApi, tokenService);
    }

    @Provides
    @Singleton
    public AbilitiesService provideAbilitesService(final AbilitiesApi abilitiesApi) {
        return new AbilitiesService(abilitiesApi);
    }

    @Provides
    @Singleton
    public ShortLivedTokensService provideShortLivedTokensService(final ShortLivedTokensApi shortLivedTokensApi) {
        return new ShortLivedTokensService(shortLivedTokensApi);
    }

    @Provides
    @Singleton
    public BillingService provideBillingSerrvice(final BillingApi billingApi) {
        return new BillingService(billingApi);
    }

    @Provides
    @Singleton
    public PermissionSetsService providesPermissionSetsService(final PermissionSetsApi permissionSetsApi) {
        return new PermissionSetsService(permissionSetsApi);
    }

    @Provides
    @Singleton
    public PaywallService providePaywallService(final PaywallApi paywallApi) {
        return new PaywallService(paywallApi);
    }

    /**
     * Another singleton, receiving both PostsApi and ChatsApi together with the shared
     * TokenService.
     */
    @Provides
    @Singleton
    public UploadService provideUploadService(final PostsApi postsApi, final ChatsApi chatsApi, final TokenService tokenService) { return new UploadService(postsApi, chatsApi, tokenService); }

    /**
     * Not scoped, so each injection of LiveChatService builds a new object, while the ChatService
     * and AnalyticsService passed in remain the shared singletons; ChatsApi reaches it both
     * directly and through ChatService.
     */
    @Provides
    public LiveChatService provideLiveChatService(final AblyClient ablyClient, final UploadManager uploadManager, final ChatService chatService, final AnalyticsService analyticsService, final ChatsApi chatsApi) {
        return new LiveChatService(ablyClient, uploadManager, chatService, analyticsService, chatsApi);
    }

    /**
     * Also unscoped, so each consumer gets its own ReactionService; it takes the same AblyClient
     * type as LiveChatService.
     */
    @Provides
    public ReactionService provideReactionService(final AblyClient ablyClient, final ReactionApi reactionApi) {
        return new ReactionService(ablyClient, reactionApi);
    }

}
