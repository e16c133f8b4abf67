package com.pelbetra.base.component;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.google.gson.Gson;
import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.module.AnalyticsModule;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.S3Module;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.module.ServiceModule_ProvideLiveChatServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideReactionServiceFactory;
import com.pelbetra.base.network.PotatoInterceptor;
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
import com.pelbetra.base.rx.AWSMediaUpload;
import com.pelbetra.base.rx.S3;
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
import com.pelbetra.base.services.PermissionsService;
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
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.utils.tiptool.TipTool;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Object graph for the app; each Provider field hands out one dependency type, and callers reach
 * them through the AppComponent interface.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a field, not just passed to initialize, because liveChatService and reactionService
   * call into this module each time they run.
   */
  private final ServiceModule serviceModule;

  /**
   * Read by liveChatService on every call, so it must hold a provider before that method is first
   * used.
   */
  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<AuthApi> providesAuthApiProvider;

  private Provider<Config> provideConfigProvider;

  private Provider<MixpanelAPI> provideMixpanelAPIProvider;

  private Provider<PotatoInterceptor> providePotatoInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit.Builder> defaultBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Used by reactionService; like every provider field it is not final, so it stays null until it
   * is assigned.
   */
  private Provider<ReactionApi> provideReactionApiProvider;

  private Provider<ActivitiesApi> providesActivitiesApiProvider;

  private Provider<CommunityApi> providesCommunityApiProvider;

  private Provider<UserActivityApi> providesUserActivityApiApiProvider;

  private Provider<ClientApi> providesClientApiProvider;

  private Provider<AbilitiesApi> provideAbilitiesApiProvider;

  private Provider<FeedBannersApi> provideFeedBannersApiProvider;

  private Provider<PermissionSetsApi> providePermissionSetsApiProvider;

  private Provider<PreusersApi> providePreusersApiProvider;

  private Provider<PrecommunitiesApi> providePrecommunitiesApiProvider;

  private Provider<BillingApi> provideBillingApiProvider;

  private Provider<PaywallApi> providePaywallApiProvider;

  private Provider<FollowsApi> provideFollowsApiProvider;

  private Provider<ShortLivedTokensApi> provideShortLivedTokensApiProvider;

  private Provider<ProviderAccountsApi> provideProviderAccountsApiProvider;

  private Provider<PostsApi> providePostsApiProvider;

  private Provider<HashtagsApi> provideHashtagsApiProvider;

  private Provider<GroupsApi> provideGroupsApiProvider;

  /**
   * Shared with liveChatService, which passes the chats API straight to the module factory.
   */
  private Provider<ChatsApi> provideChatApiProvider;

  private Provider<NotificationCountsApi> provideNotificationCountsApiProvider;

  /**
   * Final like serviceModule, so the module instance given to the builder stays fixed for the life
   * of this component.
   */
  private final SchedulerModule schedulerModule;

  private Provider<AmazonS3> provideAmazonS3Provider;

  private Provider<AWSMediaUpload> AWSMediaUploadProvider;

  private Provider<AbilitiesService> provideAbilitesServiceProvider;

  private Provider<Ability> provideAbilityProvider;

  /**
   * One AblyClient provider feeds both liveChatService and reactionService; whether they share one
   * client depends on how this provider is scoped.
   */
  private Provider<AblyClient> provideAblyClientProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<ActivitiesService> provideActivitiesServiceProvider;

  private Provider<UserActivityService> provideActivityServiceProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<BillingService> provideBillingSerrviceProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<ChatService> provideChatServiceProvider;

  private Provider<ClientService> provideClientServiceProvider;

  private Provider<CommunitiesService> provideCommunitiesServiceProvider;

  private Provider<CognitoCachingCredentialsProvider> provideCredentialsProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<DirectMessagesApi> provideDirectMessagingApiProvider;

  private Provider<DirectMessagingService> provideDirectMessagingServiceProvider;

  private Provider<FeedBannersService> provideFeedBannerServiceProvider;

  private Provider<FlagsService> provideFlagsServiceProvider;

  private Provider<FollowsService> provideFollowsServiceProvider;

  private Provider<GroupUsersService> provideGroupUsersServiceProvider;

  private Provider<GroupsService> provideGroupsServiceProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<HashtagsService> provideHashtagServiceProvider;

  private Provider<LanteniaDatabase> provideLanteniaDatabaseProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<LikesService> provideLikesServiceProvider;

  private Provider<NotificationCountsService> provideNotificationCountsServiceProvider;

  private Provider<PaywallService> providePaywallServiceProvider;

  private Provider<PermissionsService> providePermissionsServiceProvider;

  private Provider<PostsService> providePostsServiceProvider;

  private Provider<PrecommunitiesService> providePrecommunitiesServiceProvider;

  private Provider<Preferences> providePreferencesProvider;

  private Provider<PresenceClient> providePresenceClientProvider;

  private Provider<PreusersService> providePreusersServiceProvider;

  private Provider<ProviderAccountsService> provideProviderAccountsServiceProvider;

  private Provider<PushTokensService> providePushTokenServiceProvider;

  private Provider<RoxService> provideRoxWrapperProvider;

  private Provider<S3> provideS3Provider;

  private Provider<ShortLivedTokensService> provideShortLivedTokensServiceProvider;

  private Provider<TipTool> provideTipToolProvider;

  private Provider<TokenService> provideTokenServiceProvider;

  private Provider<TransferUtility> provideTransferUtilityProvider;

  private Provider<TwitterService> provideTwitterServiceProvider;

  /**
   * Read by liveChatService on each call, so upload handling for live chat comes from this
   * provider.
   */
  private Provider<UploadManager> provideUploadManagerProvider;

  private Provider<UploadService> provideUploadServiceProvider;

  private Provider<UsersApi> provideUsersApiProvider;

  private Provider<UsersService> provideUsersServiceProvider;

  private Provider<PermissionSetsService> providesPermissionSetsServiceProvider;

  private Provider<SearchService> providesSearchServiceProvider;

  /**
   * Private so that instances come only from the builder, which decides which module objects are
   * passed in here.
   */
  private DaggerAppComponent(
      DatabaseModule databaseModuleParam,
      ApiModule apiModuleParam,
      RetrofitModule retrofitModuleParam,
      ServiceModule serviceModuleParam,
      S3Module s3ModuleParam,
      SchedulerModule schedulerModuleParam,
      AppModule appModuleParam,
      AnalyticsModule analyticsModuleParam) {
    // Both module fields are set before initialize runs, so anything reached from initialize can
    // already see them.
    this.serviceModule = serviceModuleParam;
    this.schedulerModule = schedulerModuleParam;
    // Every module goes to initialize, including the two just stored; the provider fields are
    // filled from these parameters rather than from the fields.
    initialize(
        databaseModuleParam,
        apiModuleParam,
        retrofitModuleParam,
        serviceModuleParam,
        s3ModuleParam,
        schedulerModuleParam,
        appModuleParam,
        analyticsModuleParam);
  }

  /**
   * A new Builder per call; each build from it yields a separate component with its own provider
   * fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * No provider field caches this service, so each call asks the module factory again. Whether the
   * caller gets a new LiveChatService each time is up to that factory. Java evaluates the
   * arguments left to right, so the Ably client is fetched first and the chats API last. A
   * provider that has not been assigned throws NullPointerException here, before the factory runs.
   */
  private LiveChatService liveChatService() {
    return ServiceModule_ProvideLiveChatServiceFactory.provideLiveChatService(
        serviceModule,
        provideAblyClientProvider.get(),
        provideUploadManagerProvider.get(),
        provideChatServiceProvider.get(),
        provideAnalyticsServiceProvider.get(),
        provideChatApiProvider.get());
  }

  /**
   * Same pattern as liveChatService with only two dependencies. The Ably client and reaction API
   * providers are read on every call, so a change in their scoping changes what each
   * ReactionService receives.
   */
  private ReactionService reactionService() {
    return ServiceModule_ProvideReactionServiceFactory.provideReactionService(
        serviceModule, provideAblyClientProvider.get(), provideReactionApiProvider.get());
  }

}
