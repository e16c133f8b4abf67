/*
 * Builds the app's dependency graph and hands its objects to screens and to the application
 * object. HTTP, JSON, storage, upload, analytics and realtime objects are wired into API clients
 * and services. `builder()` collects module objects, `build()` checks the required ones and
 * defaults the rest, and the private constructor runs `initialize()` to create one provider per
 * shared dependency, in dependency order. Every provider except `defaultBuilderProvider` is
 * wrapped in `DoubleCheck`, so it makes its object on the first `get()` and returns that same
 * object for the life of this component. The `AppComponent` accessors return these shared objects,
 * while `ViewComponentImpl` builds presenters anew on each inject call, fills them from the same
 * providers and sets them on the given activity, fragment or application.
 */
package com.pelbetra.base.component;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.google.gson.Gson;
import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BlocksActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.CommunityCreationFlowActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.CreateActivity_MembersInjector;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingActivity_MembersInjector;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.GroupViewActivity_MembersInjector;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.InjectedActivity_MembersInjector;
import com.pelbetra.base.activities.InviteFlowActivity;
import com.pelbetra.base.activities.JoinClosedFlowActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.LiveConsumerActivity;
import com.pelbetra.base.activities.LiveStreamerActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.MainActivity_MembersInjector;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.PaymentWallActivity;
import com.pelbetra.base.activities.PaywallActivity;
import com.pelbetra.base.activities.PostSheetActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SignInAsActivity;
import com.pelbetra.base.activities.SocialAccountsActivity;
import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity_MembersInjector;
import com.pelbetra.base.activities.settings.SettingsAccountDataActivity;
import com.pelbetra.base.activities.settings.SettingsActivity;
import com.pelbetra.base.activities.settings.SettingsActivity_MembersInjector;
import com.pelbetra.base.activities.settings.SettingsConnectedAccountsActivity;
import com.pelbetra.base.activities.settings.SettingsConnectedAccountsActivity_MembersInjector;
import com.pelbetra.base.activities.settings.SettingsDeleteAccountActivity;
import com.pelbetra.base.activities.settings.SettingsEditEmailActivity;
import com.pelbetra.base.activities.settings.SettingsLegalActivity;
import com.pelbetra.base.activities.settings.SettingsNotificationsActivity;
import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.app.PotatoApplication_MembersInjector;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.fragments.ActivityFragment;
import com.pelbetra.base.fragments.ActivityTabFragment;
import com.pelbetra.base.fragments.CFOnboardingFragment;
import com.pelbetra.base.fragments.CommentViewFragment;
import com.pelbetra.base.fragments.CommunityCreationFragment;
import com.pelbetra.base.fragments.CommunityDisplayFragment;
import com.pelbetra.base.fragments.ConversationsFragment;
import com.pelbetra.base.fragments.ConversationsFragment_MembersInjector;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment_MembersInjector;
import com.pelbetra.base.fragments.EditPostFragment;
import com.pelbetra.base.fragments.EditPostFragment_MembersInjector;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.FlowCompletedFragment;
import com.pelbetra.base.fragments.ForgotPasswordFragment;
import com.pelbetra.base.fragments.GroupChatFragment;
import com.pelbetra.base.fragments.GroupChatFragment_MembersInjector;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupJoinFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.fragments.InjectedChildrenViewFragment_MembersInjector;
import com.pelbetra.base.fragments.InjectedFragment_MembersInjector;
import com.pelbetra.base.fragments.InviteFragment;
import com.pelbetra.base.fragments.LikesFragment;
import com.pelbetra.base.fragments.PendingFragment;
import com.pelbetra.base.fragments.PostViewFragment;
import com.pelbetra.base.fragments.PostViewFragment_MembersInjector;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.ResetSuccessFragment;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;
import com.pelbetra.base.fragments.SignInFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.SlideMenuFragment_MembersInjector;
import com.pelbetra.base.fragments.SlugFragment;
import com.pelbetra.base.fragments.TransitionFragment;
import com.pelbetra.base.fragments.UserAboutFragment;
import com.pelbetra.base.fragments.UserActivityFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.fragments.UserFragment_MembersInjector;
import com.pelbetra.base.fragments.UserPostsFragment;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.fragments.WelcomeFragment;
import com.pelbetra.base.module.AnalyticsModule;
import com.pelbetra.base.module.AnalyticsModule_ProvideAnalyticsFactory;
import com.pelbetra.base.module.AnalyticsModule_ProvideMixpanelAPIFactory;
import com.pelbetra.base.module.AnalyticsModule_ProvideRoxWrapperFactory;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.ApiModule_ProvideAbilitiesApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideBillingApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideChatApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideDirectMessagingApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideFeedBannersApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideFollowsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideGroupsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideHashtagsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideNotificationCountsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidePaywallApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidePermissionSetsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidePostsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidePrecommunitiesApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidePreusersApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideProviderAccountsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideReactionApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideShortLivedTokensApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideUsersApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesActivitiesApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesAuthApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesClientApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesCommunityApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesUserActivityApiApiFactory;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.AppModule_ProvideAbilityFactory;
import com.pelbetra.base.module.AppModule_ProvideAblyClientFactory;
import com.pelbetra.base.module.AppModule_ProvideConfigFactory;
import com.pelbetra.base.module.AppModule_ProvideDataStoreFactory;
import com.pelbetra.base.module.AppModule_ProvidePermissionsServiceFactory;
import com.pelbetra.base.module.AppModule_ProvidePreferencesFactory;
import com.pelbetra.base.module.AppModule_ProvidePresenceClientFactory;
import com.pelbetra.base.module.AppModule_ProvideTipToolFactory;
import com.pelbetra.base.module.AppModule_ProvideUploadManagerFactory;
import com.pelbetra.base.module.DaoModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.DatabaseModule_ProvideLanteniaDatabaseFactory;
import com.pelbetra.base.module.PresenterModule_ProvideApplicationPresenterFactory;
import com.pelbetra.base.module.PresenterModule_ProvideAutocompletePresenterFactory;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.RetrofitModule_DefaultBuilderFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideCacheFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideGsonFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideHttpLoggingInterceptorFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideOkHttpClientFactory;
import com.pelbetra.base.module.RetrofitModule_ProvidePotatoInterceptorFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideRetrofitFactory;
import com.pelbetra.base.module.S3Module;
import com.pelbetra.base.module.S3Module_AWSMediaUploadFactory;
import com.pelbetra.base.module.S3Module_ProvideAmazonS3Factory;
import com.pelbetra.base.module.S3Module_ProvideCredentialsProviderFactory;
import com.pelbetra.base.module.S3Module_ProvideS3Factory;
import com.pelbetra.base.module.S3Module_ProvideTransferUtilityFactory;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.SchedulerModule_ProvideIoSchedulerFactory;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.module.ServiceModule_ProvideAbilitesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideAccountsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideActivitiesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideActivityServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideAnalyticsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideAuthServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideBillingSerrviceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideChatServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideClientServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideCommunitiesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideDirectMessagingServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFeedBannerServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFlagsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFollowsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideGroupUsersServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideGroupsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideHashtagServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideLikesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideLiveChatServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideNotificationCountsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePaywallServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePostsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePrecommunitiesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePreusersServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideProviderAccountsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePushTokenServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideReactionServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideShortLivedTokensServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideTokenServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideTwitterServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideUploadServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideUsersServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidesPermissionSetsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidesSearchServiceFactory;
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
import com.pelbetra.base.presenters.AccountActionsPresenter;
import com.pelbetra.base.presenters.AccountActionsPresenter_Factory;
import com.pelbetra.base.presenters.AccountPickerSheetPresenter;
import com.pelbetra.base.presenters.AccountPickerSheetPresenter_Factory;
import com.pelbetra.base.presenters.ActivityPresenter;
import com.pelbetra.base.presenters.ActivityPresenter_Factory;
import com.pelbetra.base.presenters.ActivityTabPresenter;
import com.pelbetra.base.presenters.ActivityTabPresenter_Factory;
import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.presenters.BlocksPresenter;
import com.pelbetra.base.presenters.BlocksPresenter_Factory;
import com.pelbetra.base.presenters.BrowserPresenter;
import com.pelbetra.base.presenters.BrowserPresenter_Factory;
import com.pelbetra.base.presenters.CFOnboardingPresenter;
import com.pelbetra.base.presenters.CFOnboardingPresenter_Factory;
import com.pelbetra.base.presenters.CFRecapturePresenter;
import com.pelbetra.base.presenters.CFRecapturePresenter_Factory;
import com.pelbetra.base.presenters.CommentViewPresenter;
import com.pelbetra.base.presenters.CommentViewPresenter_Factory;
import com.pelbetra.base.presenters.CommunityCreationPresenter;
import com.pelbetra.base.presenters.CommunityCreationPresenter_Factory;
import com.pelbetra.base.presenters.CommunityDisplayPresenter;
import com.pelbetra.base.presenters.CommunityDisplayPresenter_Factory;
import com.pelbetra.base.presenters.ConversationsPresenter;
import com.pelbetra.base.presenters.ConversationsPresenter_Factory;
import com.pelbetra.base.presenters.CreatePresenter;
import com.pelbetra.base.presenters.CreatePresenter_Factory;
import com.pelbetra.base.presenters.DataPolicyPresenter;
import com.pelbetra.base.presenters.DataPolicyPresenter_Factory;
import com.pelbetra.base.presenters.DirectMessagingPresenter;
import com.pelbetra.base.presenters.DirectMessagingPresenter_Factory;
import com.pelbetra.base.presenters.DirectMessagingSettingsPresenter;
import com.pelbetra.base.presenters.DirectMessagingSettingsPresenter_Factory;
import com.pelbetra.base.presenters.DiscoverHostPresenter;
import com.pelbetra.base.presenters.DiscoverHostPresenter_Factory;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.DiscoverPresenter_Factory;
import com.pelbetra.base.presenters.EditPostPresenter;
import com.pelbetra.base.presenters.EditPostPresenter_Factory;
import com.pelbetra.base.presenters.EditProfilePresenter;
import com.pelbetra.base.presenters.EditProfilePresenter_Factory;
import com.pelbetra.base.presenters.FeedPresenter;
import com.pelbetra.base.presenters.FeedPresenter_Factory;
import com.pelbetra.base.presenters.FlowCompletedPresenter;
import com.pelbetra.base.presenters.FlowCompletedPresenter_Factory;
import com.pelbetra.base.presenters.FollowSheetPresenter;
import com.pelbetra.base.presenters.FollowSheetPresenter_Factory;
import com.pelbetra.base.presenters.ForgotPasswordPresenter;
import com.pelbetra.base.presenters.ForgotPasswordPresenter_Factory;
import com.pelbetra.base.presenters.GroupChatPresenter;
import com.pelbetra.base.presenters.GroupChatPresenter_Factory;
import com.pelbetra.base.presenters.GroupFeedPresenter;
import com.pelbetra.base.presenters.GroupFeedPresenter_Factory;
import com.pelbetra.base.presenters.GroupJoinPresenter;
import com.pelbetra.base.presenters.GroupJoinPresenter_Factory;
import com.pelbetra.base.presenters.GroupMemberPresenter;
import com.pelbetra.base.presenters.GroupMemberPresenter_Factory;
import com.pelbetra.base.presenters.GroupPermissionsPresenter;
import com.pelbetra.base.presenters.GroupPermissionsPresenter_Factory;
import com.pelbetra.base.presenters.GroupSettingsPresenter;
import com.pelbetra.base.presenters.GroupSettingsPresenter_Factory;
import com.pelbetra.base.presenters.GroupViewPresenter;
import com.pelbetra.base.presenters.GroupViewPresenter_Factory;
import com.pelbetra.base.presenters.HashtagPresenter;
import com.pelbetra.base.presenters.HashtagPresenter_Factory;
import com.pelbetra.base.presenters.InvitePresenter;
import com.pelbetra.base.presenters.InvitePresenter_Factory;
import com.pelbetra.base.presenters.LicensesPresenter;
import com.pelbetra.base.presenters.LicensesPresenter_Factory;
import com.pelbetra.base.presenters.LikesPresenter;
import com.pelbetra.base.presenters.LikesPresenter_Factory;
import com.pelbetra.base.presenters.LiveConsumerPresenter;
import com.pelbetra.base.presenters.LiveConsumerPresenter_Factory;
import com.pelbetra.base.presenters.LiveStreamerPresenter;
import com.pelbetra.base.presenters.LiveStreamerPresenter_Factory;
import com.pelbetra.base.presenters.MainPresenter;
import com.pelbetra.base.presenters.MainPresenter_Factory;
import com.pelbetra.base.presenters.OnboardingPresenter;
import com.pelbetra.base.presenters.OnboardingPresenter_Factory;
import com.pelbetra.base.presenters.PaymentWallPresenter;
import com.pelbetra.base.presenters.PaymentWallPresenter_Factory;
import com.pelbetra.base.presenters.PaywallPresenter;
import com.pelbetra.base.presenters.PaywallPresenter_Factory;
import com.pelbetra.base.presenters.PendingPresenter;
import com.pelbetra.base.presenters.PendingPresenter_Factory;
import com.pelbetra.base.presenters.PostSheetPresenter;
import com.pelbetra.base.presenters.PostSheetPresenter_Factory;
import com.pelbetra.base.presenters.PostViewPresenter;
import com.pelbetra.base.presenters.PostViewPresenter_Factory;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter_Factory;
import com.pelbetra.base.presenters.ProfileCreationPresenter;
import com.pelbetra.base.presenters.ProfileCreationPresenter_Factory;
import com.pelbetra.base.presenters.RegistrationPresenter;
import com.pelbetra.base.presenters.RegistrationPresenter_Factory;
import com.pelbetra.base.presenters.ResetSuccessPresenter;
import com.pelbetra.base.presenters.ResetSuccessPresenter_Factory;
import com.pelbetra.base.presenters.SearchGroupPresenter;
import com.pelbetra.base.presenters.SearchGroupPresenter_Factory;
import com.pelbetra.base.presenters.SearchPresenter;
import com.pelbetra.base.presenters.SearchPresenter_Factory;
import com.pelbetra.base.presenters.SearchTagPresenter;
import com.pelbetra.base.presenters.SearchTagPresenter_Factory;
import com.pelbetra.base.presenters.SearchUserPresenter;
import com.pelbetra.base.presenters.SearchUserPresenter_Factory;
import com.pelbetra.base.presenters.SignInAsPresenter;
import com.pelbetra.base.presenters.SignInAsPresenter_Factory;
import com.pelbetra.base.presenters.SignInPresenter;
import com.pelbetra.base.presenters.SignInPresenter_Factory;
import com.pelbetra.base.presenters.SlideMenuPresenter;
import com.pelbetra.base.presenters.SlideMenuPresenter_Factory;
import com.pelbetra.base.presenters.SlugPresenter;
import com.pelbetra.base.presenters.SlugPresenter_Factory;
import com.pelbetra.base.presenters.SocialAccountsPresenter;
import com.pelbetra.base.presenters.SocialAccountsPresenter_Factory;
import com.pelbetra.base.presenters.SplashPresenter;
import com.pelbetra.base.presenters.SplashPresenter_Factory;
import com.pelbetra.base.presenters.TermsPresenter;
import com.pelbetra.base.presenters.TermsPresenter_Factory;
import com.pelbetra.base.presenters.TransitionPresenter;
import com.pelbetra.base.presenters.TransitionPresenter_Factory;
import com.pelbetra.base.presenters.UserAboutPresenter;
import com.pelbetra.base.presenters.UserAboutPresenter_Factory;
import com.pelbetra.base.presenters.UserActivityPresenter;
import com.pelbetra.base.presenters.UserActivityPresenter_Factory;
import com.pelbetra.base.presenters.UserPickerSheetPresenter;
import com.pelbetra.base.presenters.UserPickerSheetPresenter_Factory;
import com.pelbetra.base.presenters.UserPostsPresenter;
import com.pelbetra.base.presenters.UserPostsPresenter_Factory;
import com.pelbetra.base.presenters.UserPresenter;
import com.pelbetra.base.presenters.UserPresenter_Factory;
import com.pelbetra.base.presenters.UserViewPresenter;
import com.pelbetra.base.presenters.UserViewPresenter_Factory;
import com.pelbetra.base.presenters.VerificationPresenter;
import com.pelbetra.base.presenters.VerificationPresenter_Factory;
import com.pelbetra.base.presenters.WelcomePresenter;
import com.pelbetra.base.presenters.WelcomePresenter_Factory;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Can only be created through `Builder.build()` because the constructor is private. After
 * construction the provider fields are never reassigned, so the only state that changes is each
 * `DoubleCheck` provider caching its object on first use.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a field, unlike most modules, because `liveChatService()` and `reactionService()` call
   * its provide methods directly, long after `initialize()` has finished. Other modules are used
   * only while `initialize()` runs and are then held only inside the factories it creates.
   */
  private final ServiceModule serviceModule;

  /**
   * A single `AnalyticsService` built from the `Analytics`, Mixpanel and Rox wrapper providers.
   * Every presenter that passes through an `inject...Presenter` method receives it as a base
   * member, and many also take it as a constructor argument, so all of them record into the same
   * object.
   */
  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  /**
   * Read only by the analytics service factory in `initialize()`. Nothing else in this class asks
   * for the raw `Analytics` object.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Shared by the token service, the push-token service and the auth service. All three get the
   * same `AuthApi`, which is created from the single Retrofit.
   */
  private Provider<AuthApi> providesAuthApiProvider;

  /**
   * A single `Config` read by the Retrofit builder, Mixpanel, the token service, the S3
   * credentials, the media upload, the Ably client and `S3`. Several screens and presenters also
   * receive it directly.
   */
  private Provider<Config> provideConfigProvider;

  /**
   * Needs `Config` and is consumed only by the analytics service factory.
   */
  private Provider<MixpanelAPI> provideMixpanelAPIProvider;

  /**
   * One of the three inputs to the `OkHttpClient`. Since that client is built once, this
   * interceptor instance sits in the client's chain for the component's lifetime.
   */
  private Provider<PotatoInterceptor> providePotatoInterceptorProvider;

  /**
   * The single OkHttp client behind Retrofit. It is also returned by `okHttpClient()`, so outside
   * code shares its interceptors and cache with every API interface.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * The only provider in `initialize()` not wrapped in `DoubleCheck`, so each `get()` runs its
   * factory again. Its only reader in this class is the Retrofit provider, which caches its own
   * result.
   */
  private Provider<Retrofit.Builder> defaultBuilderProvider;

  /**
   * Every API interface provider in `initialize()` is created from this provider. All API clients
   * therefore share one Retrofit and, through it, one `OkHttpClient`.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Read only by `reactionService()`. That method is not cached, but each result it builds
   * receives this same `ReactionApi`.
   */
  private Provider<ReactionApi> provideReactionApiProvider;

  /**
   * Backs `provideActivitiesServiceProvider`. It is separate from
   * `providesUserActivityApiApiProvider`, which backs the user-activity service.
   */
  private Provider<ActivitiesApi> providesActivitiesApiProvider;

  private Provider<CommunityApi> providesCommunityApiProvider;

  /**
   * Backs the `UserActivityService` stored in `provideActivityServiceProvider`, not the
   * `ActivitiesService`.
   */
  private Provider<UserActivityApi> providesUserActivityApiApiProvider;

  private Provider<ClientApi> providesClientApiProvider;

  private Provider<AbilitiesApi> provideAbilitiesApiProvider;

  private Provider<FeedBannersApi> provideFeedBannersApiProvider;

  /**
   * Its only consumer is `providesPermissionSetsServiceProvider`, which in turn feeds the
   * `PermissionsService` that every injected presenter receives.
   */
  private Provider<PermissionSetsApi> providePermissionSetsApiProvider;

  private Provider<PreusersApi> providePreusersApiProvider;

  private Provider<PrecommunitiesApi> providePrecommunitiesApiProvider;

  /**
   * Shared by the billing service only. The payment wall and paywall presenters reach billing
   * through that service, never through this API directly.
   */
  private Provider<BillingApi> provideBillingApiProvider;

  private Provider<PaywallApi> providePaywallApiProvider;

  private Provider<FollowsApi> provideFollowsApiProvider;

  /**
   * Backs the short-lived tokens service, which the payment wall, paywall, settings and slide-menu
   * presenters receive.
   */
  private Provider<ShortLivedTokensApi> provideShortLivedTokensApiProvider;

  private Provider<ProviderAccountsApi> provideProviderAccountsApiProvider;

  /**
   * Read by four providers: the posts, upload, likes and flags services. All of them send requests
   * through this same `PostsApi`.
   */
  private Provider<PostsApi> providePostsApiProvider;

  private Provider<HashtagsApi> provideHashtagsApiProvider;

  /**
   * Used by the groups service, the group-users service and the search service alike.
   */
  private Provider<GroupsApi> provideGroupsApiProvider;

  /**
   * Read by the chat service, the upload service and `liveChatService()`, so chat requests from
   * all three paths go through one `ChatsApi`.
   */
  private Provider<ChatsApi> provideChatApiProvider;

  private Provider<NotificationCountsApi> provideNotificationCountsApiProvider;

  /**
   * Kept as a field because `injectDiscoverHostFragment` asks it for an IO scheduler at injection
   * time. No provider in this class caches that scheduler.
   */
  private final SchedulerModule schedulerModule;

  /**
   * Built from the Cognito caching credentials. Its only consumer is the `TransferUtility`
   * provider.
   */
  private Provider<AmazonS3> provideAmazonS3Provider;

  /**
   * Combines `Config` with the shared `TransferUtility`. Its only consumer is the upload manager.
   */
  private Provider<AWSMediaUpload> AWSMediaUploadProvider;

  private Provider<AbilitiesService> provideAbilitesServiceProvider;

  /**
   * Built from the abilities service. Returned by `ability()` and passed to the slide-menu
   * presenter.
   */
  private Provider<Ability> provideAbilityProvider;

  /**
   * One realtime client built from the chat service, `Config`, the token service and
   * `Preferences`. The presence client, `liveChatService()`, `reactionService()` and the
   * direct-messaging, group-chat and live-consumer presenters all share it.
   */
  private Provider<AblyClient> provideAblyClientProvider;

  /**
   * Combines the token, push-token, communities and users services. The auth service is built on
   * top of it.
   */
  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<ActivitiesService> provideActivitiesServiceProvider;

  /**
   * Holds the `UserActivityService`, passed only to `UserActivityPresenter`, even though the field
   * name says Activity.
   */
  private Provider<UserActivityService> provideActivityServiceProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  /**
   * Passed to the payment wall and paywall presenters, which both pair it with the short-lived
   * tokens service.
   */
  private Provider<BillingService> provideBillingSerrviceProvider;

  /**
   * The HTTP cache inside the single `OkHttpClient`. One cache object serves every API request.
   */
  private Provider<Cache> provideCacheProvider;

  private Provider<ChatService> provideChatServiceProvider;

  private Provider<ClientService> provideClientServiceProvider;

  private Provider<CommunitiesService> provideCommunitiesServiceProvider;

  /**
   * Root of the S3 chain: credentials, then `AmazonS3`, then `TransferUtility`, then both
   * `AWSMediaUpload` and `S3`. It is built from `Config`.
   */
  private Provider<CognitoCachingCredentialsProvider> provideCredentialsProvider;

  /**
   * A single `DataStore` shared by the group view, group feed, group member, feed, slide-menu and
   * group-chat presenters, so data one of them stores is visible to the others.
   */
  private Provider<DataStore> provideDataStoreProvider;

  private Provider<DirectMessagesApi> provideDirectMessagingApiProvider;

  private Provider<DirectMessagingService> provideDirectMessagingServiceProvider;

  private Provider<FeedBannersService> provideFeedBannerServiceProvider;

  /**
   * Both this and the likes service read `PostsApi` and `AnalyticsService`. Most post-listing
   * presenters receive this one next to the likes service.
   */
  private Provider<FlagsService> provideFlagsServiceProvider;

  private Provider<FollowsService> provideFollowsServiceProvider;

  private Provider<GroupUsersService> provideGroupUsersServiceProvider;

  private Provider<GroupsService> provideGroupsServiceProvider;

  /**
   * The `Gson` the Retrofit builder uses. `gson()` returns the same object, so outside parsing
   * matches the network layer's settings.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<HashtagsService> provideHashtagServiceProvider;

  /**
   * The only object `DatabaseModule` supplies. Users and communities services are its only
   * consumers, so both see the same database instance.
   */
  private Provider<LanteniaDatabase> provideLanteniaDatabaseProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<LikesService> provideLikesServiceProvider;

  private Provider<NotificationCountsService> provideNotificationCountsServiceProvider;

  private Provider<PaywallService> providePaywallServiceProvider;

  /**
   * Built from the permission sets service and `Preferences`. Every `inject...Presenter` method
   * sets it on its presenter, and a few presenters also take it in their constructor.
   */
  private Provider<PermissionsService> providePermissionsServiceProvider;

  private Provider<PostsService> providePostsServiceProvider;

  private Provider<PrecommunitiesService> providePrecommunitiesServiceProvider;

  /**
   * A single `Preferences` read by the token, users, communities and push-token services, the Ably
   * client, the permissions service and the tip tool. Several onboarding presenters also read it
   * directly.
   */
  private Provider<Preferences> providePreferencesProvider;

  /**
   * Built on top of the Ably client plus the communities and users services. Set on the
   * direct-messaging and user-picker activities and on the group-chat and conversations fragments.
   */
  private Provider<PresenceClient> providePresenceClientProvider;

  private Provider<PreusersService> providePreusersServiceProvider;

  private Provider<ProviderAccountsService> provideProviderAccountsServiceProvider;

  private Provider<PushTokensService> providePushTokenServiceProvider;

  /**
   * A no-argument object from `AnalyticsModule`. It feeds the analytics service and is also set
   * directly on `SlideMenuFragment` and returned by `roxService()`.
   */
  private Provider<RoxService> provideRoxWrapperProvider;

  /**
   * Shares the `TransferUtility` with `AWSMediaUpload`. Only the community-creation and
   * profile-creation presenters receive it.
   */
  private Provider<S3> provideS3Provider;

  private Provider<ShortLivedTokensService> provideShortLivedTokensServiceProvider;

  /**
   * Built from `Preferences` and the communities service. Set on `MainActivity`,
   * `GroupViewActivity`, `UserFragment` and `SlideMenuFragment`.
   */
  private Provider<TipTool> provideTipToolProvider;

  /**
   * Built from `AuthApi`, `Config` and `Preferences`. It sits under many services (posts,
   * communities, push tokens, accounts, auth, client, chat, upload, precommunities, preusers) and
   * the Ably client, so all of them share one token holder.
   */
  private Provider<TokenService> provideTokenServiceProvider;

  private Provider<TransferUtility> provideTransferUtilityProvider;

  private Provider<TwitterService> provideTwitterServiceProvider;

  /**
   * Combines the upload service, `AWSMediaUpload` and analytics. Passed to presenters that create
   * or reply to content and set on the post-view and comment-view fragments.
   */
  private Provider<UploadManager> provideUploadManagerProvider;

  private Provider<UploadService> provideUploadServiceProvider;

  private Provider<UsersApi> provideUsersApiProvider;

  private Provider<UsersService> provideUsersServiceProvider;

  private Provider<PermissionSetsService> providesPermissionSetsServiceProvider;

  /**
   * Built from the users, hashtags and groups APIs. Used by the autocomplete and search presenters
   * and set directly on several screens.
   */
  private Provider<SearchService> providesSearchServiceProvider;

  /**
   * Private so that `Builder.build()` is the only caller. By then every module argument is
   * non-null, because `build()` either checked it or created a default.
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
    this.serviceModule = serviceModuleParam;
    this.schedulerModule = schedulerModuleParam;
    // All provider fields are assigned before the constructor returns, so accessor and inject
    // calls never find a null provider. `DoubleCheck` defers the real work, so no service, client
    // or database is created until something first calls `get()`.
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
   * Start of construction. The returned `Builder` must be given `DatabaseModule`,
   * `RetrofitModule`, `S3Module`, `AppModule` and `AnalyticsModule` before `build()`, or `build()`
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached in this class: each call asks `ServiceModule` again, passing the shared Ably
   * client, upload manager, chat service, analytics service and chat API. The live streamer and
   * live consumer presenters each call it, once per presenter built.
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
   * Like `liveChatService()`, this asks `ServiceModule` on every call. Only the Ably client and
   * `ReactionApi` passed in are shared single objects.
   */
  private ReactionService reactionService() {
    return ServiceModule_ProvideReactionServiceFactory.provideReactionService(
        serviceModule, provideAblyClientProvider.get(), provideReactionApiProvider.get());
  }

  /**
   * Order matters here. Each `create()` receives the value its provider fields hold at that
   * moment, so a provider must be assigned above every line that passes it. Moving a line below
   * one of its consumers would hand that factory null. Only provider objects are made; nothing
   * they supply is built yet.
   */
  private void initialize(final DatabaseModule databaseModule, final ApiModule apiModule,
      final RetrofitModule retrofitModule, final ServiceModule serviceModule,
      final S3Module s3Module, final SchedulerModule schedulerModule, final AppModule appModule,
      final AnalyticsModule analyticsModule) {
    // The three HTTP building blocks come first because the `OkHttpClient` line below passes all
    // three providers.
    this.providePotatoInterceptorProvider = DoubleCheck.provider(RetrofitModule_ProvidePotatoInterceptorFactory.create(retrofitModule));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(RetrofitModule_ProvideHttpLoggingInterceptorFactory.create(retrofitModule));
    this.provideCacheProvider = DoubleCheck.provider(RetrofitModule_ProvideCacheFactory.create(retrofitModule));
    // Worked chain: the first `postService()` call needs `PostsService`, which needs `PostsApi`,
    // then Retrofit, then this client with its interceptor, logging interceptor and cache. It also
    // needs the builder with `Config` and `Gson`. Each of these is built once and kept by its
    // `DoubleCheck`.
    this.provideOkHttpClientProvider = DoubleCheck.provider(RetrofitModule_ProvideOkHttpClientFactory.create(retrofitModule, providePotatoInterceptorProvider, provideHttpLoggingInterceptorProvider, provideCacheProvider));
    // `Config` must exist before the Retrofit builder line, which passes it together with `Gson`.
    this.provideConfigProvider = DoubleCheck.provider(AppModule_ProvideConfigFactory.create(appModule));
    this.provideGsonProvider = DoubleCheck.provider(RetrofitModule_ProvideGsonFactory.create(retrofitModule));
    this.defaultBuilderProvider = RetrofitModule_DefaultBuilderFactory.create(retrofitModule, provideConfigProvider, provideGsonProvider);
    // Every API provider below passes this provider, so this line must stay above all of them.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(retrofitModule, provideOkHttpClientProvider, defaultBuilderProvider));
    this.providePostsApiProvider = DoubleCheck.provider(ApiModule_ProvidePostsApiFactory.create(apiModule, provideRetrofitProvider));
    this.providesAuthApiProvider = DoubleCheck.provider(ApiModule_ProvidesAuthApiFactory.create(apiModule, provideRetrofitProvider));
    this.providePreferencesProvider = DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(appModule));
    // The token service is read by most services below (posts, communities, push tokens, accounts,
    // auth, client, chat, upload and others), so it must come before them.
    this.provideTokenServiceProvider = DoubleCheck.provider(ServiceModule_ProvideTokenServiceFactory.create(serviceModule, providesAuthApiProvider, provideConfigProvider, providePreferencesProvider));
    this.provideUsersApiProvider = DoubleCheck.provider(ApiModule_ProvideUsersApiFactory.create(apiModule, provideRetrofitProvider));
    // The only use of `DatabaseModule`; after `initialize()` returns, that module is reachable
    // only through this factory.
    this.provideLanteniaDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideLanteniaDatabaseFactory.create(databaseModule));
    this.provideAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsFactory.create(analyticsModule));
    this.provideMixpanelAPIProvider = DoubleCheck.provider(AnalyticsModule_ProvideMixpanelAPIFactory.create(analyticsModule, provideConfigProvider));
    this.provideRoxWrapperProvider = DoubleCheck.provider(AnalyticsModule_ProvideRoxWrapperFactory.create(analyticsModule));
    // Needs `Analytics`, Mixpanel and Rox providers from the three lines above. The users service
    // on the next line already depends on it.
    this.provideAnalyticsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAnalyticsServiceFactory.create(serviceModule, provideAnalyticsProvider, provideMixpanelAPIProvider, provideRoxWrapperProvider));
    // Combines `Preferences`, the users API, the database and analytics. Posts,
    // communities-adjacent, push-token, accounts, follows and presence objects all build on this
    // one users service.
    this.provideUsersServiceProvider = DoubleCheck.provider(ServiceModule_ProvideUsersServiceFactory.create(serviceModule, providePreferencesProvider, provideUsersApiProvider, provideLanteniaDatabaseProvider, provideAnalyticsServiceProvider));
    // Must follow both the users service and the analytics service, which it receives along with
    // the posts API and the token service.
    this.providePostsServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePostsServiceFactory.create(serviceModule, providePostsApiProvider, provideTokenServiceProvider, provideUsersServiceProvider, provideAnalyticsServiceProvider));
    this.providesCommunityApiProvider = DoubleCheck.provider(ApiModule_ProvidesCommunityApiFactory.create(apiModule, provideRetrofitProvider));
    // Shares `Preferences`, the token service, the database and analytics with the users service.
    // Nearly every presenter takes this communities service.
    this.provideCommunitiesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideCommunitiesServiceFactory.create(serviceModule, providePreferencesProvider, providesCommunityApiProvider, provideTokenServiceProvider, provideLanteniaDatabaseProvider, provideAnalyticsServiceProvider));
    this.provideGroupsApiProvider = DoubleCheck.provider(ApiModule_ProvideGroupsApiFactory.create(apiModule, provideRetrofitProvider));
    this.provideGroupsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGroupsServiceFactory.create(serviceModule, provideGroupsApiProvider));
    // Built from `AuthApi`, the token and users services and `Preferences`. The accounts service
    // on the next line depends on it.
    this.providePushTokenServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePushTokenServiceFactory.create(serviceModule, providesAuthApiProvider, provideTokenServiceProvider, provideUsersServiceProvider, providePreferencesProvider));
    // Needs four services assigned above: token, push token, communities and users.
    this.provideAccountsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAccountsServiceFactory.create(serviceModule, provideTokenServiceProvider, providePushTokenServiceProvider, provideCommunitiesServiceProvider, provideUsersServiceProvider));
    // Placed after the accounts service it depends on. `AuthService` therefore wraps one shared
    // `AccountsService`.
    this.provideAuthServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAuthServiceFactory.create(serviceModule, providesAuthApiProvider, provideAccountsServiceProvider, provideTokenServiceProvider));
    this.providesClientApiProvider = DoubleCheck.provider(ApiModule_ProvidesClientApiFactory.create(apiModule, provideRetrofitProvider));
    this.provideClientServiceProvider = DoubleCheck.provider(ServiceModule_ProvideClientServiceFactory.create(serviceModule, providesClientApiProvider, provideTokenServiceProvider));
    this.providePermissionSetsApiProvider = DoubleCheck.provider(ApiModule_ProvidePermissionSetsApiFactory.create(apiModule, provideRetrofitProvider));
    this.providesPermissionSetsServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesPermissionSetsServiceFactory.create(serviceModule, providePermissionSetsApiProvider));
    this.providePermissionsServiceProvider = DoubleCheck.provider(AppModule_ProvidePermissionsServiceFactory.create(appModule, providesPermissionSetsServiceProvider, providePreferencesProvider));
    this.provideChatApiProvider = DoubleCheck.provider(ApiModule_ProvideChatApiFactory.create(apiModule, provideRetrofitProvider));
    this.provideChatServiceProvider = DoubleCheck.provider(ServiceModule_ProvideChatServiceFactory.create(serviceModule, provideChatApiProvider, provideTokenServiceProvider));
    this.provideUploadServiceProvider = DoubleCheck.provider(ServiceModule_ProvideUploadServiceFactory.create(serviceModule, providePostsApiProvider, provideChatApiProvider, provideTokenServiceProvider));
    this.provideCredentialsProvider = DoubleCheck.provider(S3Module_ProvideCredentialsProviderFactory.create(s3Module, provideConfigProvider));
    this.provideAmazonS3Provider = DoubleCheck.provider(S3Module_ProvideAmazonS3Factory.create(s3Module, provideCredentialsProvider));
    this.provideTransferUtilityProvider = DoubleCheck.provider(S3Module_ProvideTransferUtilityFactory.create(s3Module, provideAmazonS3Provider));
    this.AWSMediaUploadProvider = DoubleCheck.provider(S3Module_AWSMediaUploadFactory.create(s3Module, provideConfigProvider, provideTransferUtilityProvider));
    // Must follow both the upload service and the media upload lines it receives.
    this.provideUploadManagerProvider = DoubleCheck.provider(AppModule_ProvideUploadManagerFactory.create(appModule, provideUploadServiceProvider, AWSMediaUploadProvider, provideAnalyticsServiceProvider));
    // The realtime client needs the chat and token services, `Config` and `Preferences`. It must
    // come before the presence client that wraps it.
    this.provideAblyClientProvider = DoubleCheck.provider(AppModule_ProvideAblyClientFactory.create(appModule, provideChatServiceProvider, provideConfigProvider, provideTokenServiceProvider, providePreferencesProvider));
    // Layers presence on top of the single Ably client, with the communities and users services.
    this.providePresenceClientProvider = DoubleCheck.provider(AppModule_ProvidePresenceClientFactory.create(appModule, provideCommunitiesServiceProvider, provideUsersServiceProvider, provideAblyClientProvider));
    this.provideAbilitiesApiProvider = DoubleCheck.provider(ApiModule_ProvideAbilitiesApiFactory.create(apiModule, provideRetrofitProvider));
    this.provideAbilitesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAbilitesServiceFactory.create(serviceModule, provideAbilitiesApiProvider));
    // Two-step chain: abilities API, then abilities service, then `Ability`.
    this.provideAbilityProvider = DoubleCheck.provider(AppModule_ProvideAbilityFactory.create(appModule, provideAbilitesServiceProvider));
    this.provideDataStoreProvider = DoubleCheck.provider(AppModule_ProvideDataStoreFactory.create(appModule));
    this.provideFollowsApiProvider = DoubleCheck.provider(ApiModule_ProvideFollowsApiFactory.create(apiModule, provideRetrofitProvider));
    // Combines the follows API with the shared users and analytics services.
    this.provideFollowsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFollowsServiceFactory.create(serviceModule, provideFollowsApiProvider, provideUsersServiceProvider, provideAnalyticsServiceProvider));
    this.provideHashtagsApiProvider = DoubleCheck.provider(ApiModule_ProvideHashtagsApiFactory.create(apiModule, provideRetrofitProvider));
    // Reuses the users API and groups API created earlier and the hashtags API from the line
    // above. All three must already be assigned.
    this.providesSearchServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesSearchServiceFactory.create(serviceModule, provideUsersApiProvider, provideHashtagsApiProvider, provideGroupsApiProvider));
    this.provideLikesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideLikesServiceFactory.create(serviceModule, providePostsApiProvider, provideAnalyticsServiceProvider));
    this.provideFlagsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFlagsServiceFactory.create(serviceModule, providePostsApiProvider, provideAnalyticsServiceProvider));
    this.provideHashtagServiceProvider = DoubleCheck.provider(ServiceModule_ProvideHashtagServiceFactory.create(serviceModule, provideHashtagsApiProvider));
    this.provideNotificationCountsApiProvider = DoubleCheck.provider(ApiModule_ProvideNotificationCountsApiFactory.create(apiModule, provideRetrofitProvider));
    // Notification counts come from their own API. The main and activity-tab presenters both read
    // this one service.
    this.provideNotificationCountsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideNotificationCountsServiceFactory.create(serviceModule, provideNotificationCountsApiProvider));
    // Needs `Preferences` and the communities service. The tip tool is later set on four different
    // screens.
    this.provideTipToolProvider = DoubleCheck.provider(AppModule_ProvideTipToolFactory.create(appModule, providePreferencesProvider, provideCommunitiesServiceProvider));
    this.provideGroupUsersServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGroupUsersServiceFactory.create(serviceModule, provideGroupsApiProvider));
    this.provideDirectMessagingApiProvider = DoubleCheck.provider(ApiModule_ProvideDirectMessagingApiFactory.create(apiModule, provideRetrofitProvider));
    // Backs the direct-messaging, DM settings and conversations presenters with one service.
    this.provideDirectMessagingServiceProvider = DoubleCheck.provider(ServiceModule_ProvideDirectMessagingServiceFactory.create(serviceModule, provideDirectMessagingApiProvider));
    this.provideShortLivedTokensApiProvider = DoubleCheck.provider(ApiModule_ProvideShortLivedTokensApiFactory.create(apiModule, provideRetrofitProvider));
    this.provideShortLivedTokensServiceProvider = DoubleCheck.provider(ServiceModule_ProvideShortLivedTokensServiceFactory.create(serviceModule, provideShortLivedTokensApiProvider));
    this.provideBillingApiProvider = DoubleCheck.provider(ApiModule_ProvideBillingApiFactory.create(apiModule, provideRetrofitProvider));
    // Billing depends only on its API here. Presenters combine it with the short-lived tokens
    // service on their own.
    this.provideBillingSerrviceProvider = DoubleCheck.provider(ServiceModule_ProvideBillingSerrviceFactory.create(serviceModule, provideBillingApiProvider));
    this.providePaywallApiProvider = DoubleCheck.provider(ApiModule_ProvidePaywallApiFactory.create(apiModule, provideRetrofitProvider));
    this.providePaywallServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePaywallServiceFactory.create(serviceModule, providePaywallApiProvider));
    this.provideReactionApiProvider = DoubleCheck.provider(ApiModule_ProvideReactionApiFactory.create(apiModule, provideRetrofitProvider));
    this.provideProviderAccountsApiProvider = DoubleCheck.provider(ApiModule_ProvideProviderAccountsApiFactory.create(apiModule, provideRetrofitProvider));
    this.provideProviderAccountsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideProviderAccountsServiceFactory.create(serviceModule, provideProviderAccountsApiProvider));
    this.providesUserActivityApiApiProvider = DoubleCheck.provider(ApiModule_ProvidesUserActivityApiApiFactory.create(apiModule, provideRetrofitProvider));
    this.provideActivityServiceProvider = DoubleCheck.provider(ServiceModule_ProvideActivityServiceFactory.create(serviceModule, providesUserActivityApiApiProvider));
    this.provideFeedBannersApiProvider = DoubleCheck.provider(ApiModule_ProvideFeedBannersApiFactory.create(apiModule, provideRetrofitProvider));
    this.provideFeedBannerServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFeedBannerServiceFactory.create(serviceModule, provideFeedBannersApiProvider));
    this.providesActivitiesApiProvider = DoubleCheck.provider(ApiModule_ProvidesActivitiesApiFactory.create(apiModule, provideRetrofitProvider));
    // The `ActivitiesService` comes from `providesActivitiesApiProvider`, which is separate from
    // the user-activity chain two lines above.
    this.provideActivitiesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideActivitiesServiceFactory.create(serviceModule, providesActivitiesApiProvider));
    // The Twitter service takes no provider arguments. Only the sign-in presenter receives it.
    this.provideTwitterServiceProvider = DoubleCheck.provider(ServiceModule_ProvideTwitterServiceFactory.create(serviceModule));
    this.providePrecommunitiesApiProvider = DoubleCheck.provider(ApiModule_ProvidePrecommunitiesApiFactory.create(apiModule, provideRetrofitProvider));
    // Precommunities and preusers services both pair their own API with the shared token service.
    // The onboarding and registration presenters use them together.
    this.providePrecommunitiesServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePrecommunitiesServiceFactory.create(serviceModule, providePrecommunitiesApiProvider, provideTokenServiceProvider));
    this.providePreusersApiProvider = DoubleCheck.provider(ApiModule_ProvidePreusersApiFactory.create(apiModule, provideRetrofitProvider));
    this.providePreusersServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePreusersServiceFactory.create(serviceModule, providePreusersApiProvider, provideTokenServiceProvider));
    // Placed last but depends only on `Config` and `TransferUtility`, both assigned earlier. Only
    // the community-creation and profile-creation presenters read it.
    this.provideS3Provider = DoubleCheck.provider(S3Module_ProvideS3Factory.create(s3Module, provideConfigProvider, provideTransferUtilityProvider));
  }

  @Override
  public PostsService postService() {
    // Returns the same `PostsService` that presenters receive, so state kept inside it is shared
    // with every screen.
    return providePostsServiceProvider.get();
  }

  @Override
  public CommunitiesService communitiesService() {
    // Same single communities service that almost every presenter holds. Calling this repeatedly
    // never builds a second one.
    return provideCommunitiesServiceProvider.get();
  }

  @Override
  public UsersService usersService() {
    return provideUsersServiceProvider.get();
  }

  @Override
  public GroupsService groupsService() {
    return provideGroupsServiceProvider.get();
  }

  @Override
  public AuthService authService() {
    // The first call builds the accounts, token, push-token, communities and users services if
    // they are not built yet, because `AuthService` needs all of them.
    return provideAuthServiceProvider.get();
  }

  @Override
  public TokenService tokenService() {
    return provideTokenServiceProvider.get();
  }

  @Override
  public PushTokensService pushTokenService() {
    return providePushTokenServiceProvider.get();
  }

  @Override
  public AccountsService accountsService() {
    return provideAccountsServiceProvider.get();
  }

  @Override
  public ClientService clientService() {
    return provideClientServiceProvider.get();
  }

  @Override
  public PermissionsService permissionsService() {
    // Same `PermissionsService` that every injected presenter receives through
    // `BasePresenter_MembersInjector`.
    return providePermissionsServiceProvider.get();
  }

  @Override
  public AnalyticsService analyticsService() {
    return provideAnalyticsServiceProvider.get();
  }

  @Override
  public RoxService roxService() {
    // Returns the raw Rox wrapper, the same object folded into the analytics service and set on
    // `SlideMenuFragment`.
    return provideRoxWrapperProvider.get();
  }

  @Override
  public Preferences preferences() {
    return providePreferencesProvider.get();
  }

  @Override
  public UploadManager uploadManager() {
    // The first call can trigger the whole upload chain: upload service, then credentials,
    // `AmazonS3`, `TransferUtility` and `AWSMediaUpload`, then analytics.
    return provideUploadManagerProvider.get();
  }

  @Override
  public Config config() {
    // The one `Config` object that Retrofit, S3, Mixpanel and the realtime client were built from.
    return provideConfigProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // The same client Retrofit uses, including the shared cache and interceptors; requests sent
    // through it share that cache.
    return provideOkHttpClientProvider.get();
  }

  @Override
  public PresenceClient presenceClient() {
    // Building the presence client also builds the Ably client it wraps, if that has not happened
    // yet.
    return providePresenceClientProvider.get();
  }

  @Override
  public AblyClient ablyClient() {
    return provideAblyClientProvider.get();
  }

  @Override
  public Ability ability() {
    return provideAbilityProvider.get();
  }

  @Override
  public DataStore dataStore() {
    return provideDataStoreProvider.get();
  }

  @Override
  public ViewComponent.Builder viewComponent() {
    // Each call returns a new builder, and each `build()` a new `ViewComponentImpl`. The impl has
    // no fields of its own, so all of them read the same outer providers and share every
    // single-instance object.
    return new ViewComponentBuilder();
  }

  /**
   * An inner class with no state: it reaches the outer component's provider fields directly. Its
   * private presenter methods run on every inject call, so each screen instance gets freshly built
   * presenters over shared services.
   */
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * Passes the whole component rather than individual services, so this presenter can reach
     * anything the `AppComponent` accessors expose. It does not go through
     * `BasePresenter_MembersInjector`.
     */
    private ApplicationPresenter applicationPresenter() {
      return PresenterModule_ProvideApplicationPresenterFactory.provideApplicationPresenter(DaggerAppComponent.this);
    }

    /**
     * Builds a `BlocksPresenter` from the follows and communities services. Permissions and
     * analytics are set only afterward, by `injectBlocksPresenter`.
     */
    private BlocksPresenter blocksPresenter() {
      return injectBlocksPresenter(BlocksPresenter_Factory.newInstance(provideFollowsServiceProvider.get(), provideCommunitiesServiceProvider.get()));
    }

    /**
     * Communities, client and analytics services go to the constructor; the base members follow in
     * `injectTermsPresenter`.
     */
    private TermsPresenter termsPresenter() {
      return injectTermsPresenter(TermsPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideClientServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Takes the same three services as the terms presenter, but in a different constructor order:
     * client, communities, analytics.
     */
    private PrivacyPolicyPresenter privacyPolicyPresenter() {
      return injectPrivacyPolicyPresenter(PrivacyPolicyPresenter_Factory.newInstance(provideClientServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Receives the shared upload manager with the users, communities and groups services.
     * `CreateActivity` gets this plus a separate autocomplete presenter.
     */
    private CreatePresenter createPresenter() {
      return injectCreatePresenter(CreatePresenter_Factory.newInstance(provideUploadManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get()));
    }

    /**
     * Comes from `PresenterModule` with only the search service. No `inject...Presenter` step
     * follows, so this presenter gets no base permissions or analytics members from this class.
     */
    private AutocompletePresenter autocompletePresenter() {
      return PresenterModule_ProvideAutocompletePresenterFactory.provideAutocompletePresenter(providesSearchServiceProvider.get());
    }

    /**
     * The only presenter given both the token service and the accounts service along with
     * communities, users and analytics.
     */
    private BrowserPresenter browserPresenter() {
      return injectBrowserPresenter(BrowserPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideTokenServiceProvider.get(), provideAccountsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Eight services go to the constructor, including the permissions service.
     * `injectHashtagPresenter` then sets permissions again through the base injector, from the
     * same provider.
     */
    private HashtagPresenter hashtagPresenter() {
      return injectHashtagPresenter(HashtagPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideLikesServiceProvider.get(), providePostsServiceProvider.get(), provideFlagsServiceProvider.get(), provideHashtagServiceProvider.get(), providePermissionsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Combines users, communities, notification counts, the upload manager and analytics.
     * `MainActivity` also gets the tip tool separately.
     */
    private MainPresenter mainPresenter() {
      return injectMainPresenter(MainPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideNotificationCountsServiceProvider.get(), provideUploadManagerProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Groups, communities and analytics for the group permissions screen.
     */
    private GroupPermissionsPresenter groupPermissionsPresenter() {
      return injectGroupPermissionsPresenter(GroupPermissionsPresenter_Factory.newInstance(provideGroupsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Only communities and analytics go to the constructor.
     */
    private SplashPresenter splashPresenter() {
      return injectSplashPresenter(SplashPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Users, communities and analytics, then base members.
     */
    private SearchPresenter searchPresenter() {
      return injectSearchPresenter(SearchPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * The edit-profile presenter is one of three that take both the groups service and the
     * group-users service.
     */
    private EditProfilePresenter editProfilePresenter() {
      return injectEditProfilePresenter(EditProfilePresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideGroupUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Only the communities service is passed in; everything else it gets comes from the base
     * injector.
     */
    private OnboardingPresenter onboardingPresenter() {
      return injectOnboardingPresenter(OnboardingPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get()));
    }

    /**
     * Also receives `DataStore` and the upload manager, so this presenter shares stored data with
     * the group feed, group member, feed, slide-menu and group-chat presenters.
     */
    private GroupViewPresenter groupViewPresenter() {
      return injectGroupViewPresenter(GroupViewPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get(), provideUploadManagerProvider.get(), provideDataStoreProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Built for `UserActivity` from the users service alone.
     */
    private UserViewPresenter userViewPresenter() {
      return injectUserViewPresenter(UserViewPresenter_Factory.newInstance(provideUsersServiceProvider.get()));
    }

    /**
     * Communities, groups, group users and analytics.
     */
    private GroupSettingsPresenter groupSettingsPresenter() {
      return injectGroupSettingsPresenter(GroupSettingsPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get(), provideGroupUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Same arguments and order as the privacy policy presenter: client, communities, analytics.
     */
    private DataPolicyPresenter dataPolicyPresenter() {
      return injectDataPolicyPresenter(DataPolicyPresenter_Factory.newInstance(provideClientServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Takes no constructor arguments. It still receives permissions and analytics through
     * `injectLicensesPresenter`.
     */
    private LicensesPresenter licensesPresenter() {
      return injectLicensesPresenter(LicensesPresenter_Factory.newInstance());
    }

    /**
     * Seven arguments, including the shared Ably client, chat service and upload manager.
     * Messaging realtime traffic therefore runs over the one realtime connection object.
     */
    private DirectMessagingPresenter directMessagingPresenter() {
      return injectDirectMessagingPresenter(DirectMessagingPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideDirectMessagingServiceProvider.get(), provideChatServiceProvider.get(), provideUsersServiceProvider.get(), provideUploadManagerProvider.get(), provideAblyClientProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Direct messaging, communities, users and analytics.
     */
    private DirectMessagingSettingsPresenter directMessagingSettingsPresenter() {
      return injectDirectMessagingSettingsPresenter(DirectMessagingSettingsPresenter_Factory.newInstance(provideDirectMessagingServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * Uses the search service to look people up, plus communities, users and analytics.
     */
    private UserPickerSheetPresenter userPickerSheetPresenter() {
      return injectUserPickerSheetPresenter(UserPickerSheetPresenter_Factory.newInstance(providesSearchServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * The accounts service with communities and users, for choosing between accounts.
     */
    private AccountPickerSheetPresenter accountPickerSheetPresenter() {
      return injectAccountPickerSheetPresenter(AccountPickerSheetPresenter_Factory.newInstance(provideAccountsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get()));
    }

    /**
     * Communities service only.
     */
    private AccountActionsPresenter accountActionsPresenter() {
      return injectAccountActionsPresenter(AccountActionsPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get()));
    }

    /**
     * Communities, users and follows services.
     */
    private FollowSheetPresenter followSheetPresenter() {
      return injectFollowSheetPresenter(FollowSheetPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideFollowsServiceProvider.get()));
    }

    private PostSheetPresenter postSheetPresenter() {
      // The explicit `DaggerAppComponent.this` prefix names the same outer fields the unqualified
      // calls above use.
      return injectPostSheetPresenter(PostSheetPresenter_Factory.newInstance(
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get()));
    }

    private PaymentWallPresenter paymentWallPresenter() {
      // Five arguments: communities, users, short-lived tokens, billing and analytics.
      return injectPaymentWallPresenter(PaymentWallPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideShortLivedTokensServiceProvider.get(),
          DaggerAppComponent.this.provideBillingSerrviceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private PaywallPresenter paywallPresenter() {
      // Seven arguments, taking the permissions service in the constructor as well as through the
      // base injector.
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
      // Users and analytics only.
      return injectSocialAccountsPresenter(SocialAccountsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private SignInAsPresenter signInAsPresenter() {
      // Combines auth, token, users, accounts and `Preferences`. It is one of the few presenters
      // that reads `Preferences` directly.
      return injectSignInAsPresenter(SignInAsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideAuthServiceProvider.get(),
          DaggerAppComponent.this.provideTokenServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideAccountsServiceProvider.get(),
          DaggerAppComponent.this.providePreferencesProvider.get()));
    }

    private CFRecapturePresenter cFRecapturePresenter() {
      // Communities, users and analytics.
      return injectCFRecapturePresenter(CFRecapturePresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private LiveStreamerPresenter liveStreamerPresenter() {
      // Calls `liveChatService()` and `reactionService()`, so each streamer presenter gets objects
      // newly asked from `ServiceModule`, not held by any provider here.
      return injectLiveStreamerPresenter(LiveStreamerPresenter_Factory.newInstance(
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.liveChatService(),
          DaggerAppComponent.this.reactionService()));
    }

    private LiveConsumerPresenter liveConsumerPresenter() {
      // Like the streamer presenter it asks for new live chat and reaction services. It also takes
      // the shared Ably client and the communities service.
      return injectLiveConsumerPresenter(LiveConsumerPresenter_Factory.newInstance(
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.liveChatService(),
          DaggerAppComponent.this.reactionService(),
          DaggerAppComponent.this.provideAblyClientProvider.get()));
    }

    private SettingsPresenter settingsPresenter() {
      // Communities, users, `Preferences` and short-lived tokens. `SettingsActivity` also gets
      // `Config` separately.
      return injectSettingsPresenter(SettingsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.providePreferencesProvider.get(),
          DaggerAppComponent.this.provideShortLivedTokensServiceProvider.get()));
    }

    private SettingsAccountDataPresenter settingsAccountDataPresenter() {
      // Users service only, like the notifications, edit-email and delete-account settings
      // presenters below.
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

    private SettingsConnectedAccountsPresenter settingsConnectedAccountsPresenter() {
      // The only settings presenter given the provider accounts service, which it uses with the
      // users service.
      return injectSettingsConnectedAccountsPresenter(SettingsConnectedAccountsPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideProviderAccountsServiceProvider.get()));
    }

    private SettingsDeleteAccountPresenter settingsDeleteAccountPresenter() {
      return injectSettingsDeleteAccountPresenter(SettingsDeleteAccountPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get()));
    }

    private SearchGroupPresenter searchGroupPresenter() {
      // Users, search and communities, in that constructor order.
      return injectSearchGroupPresenter(SearchGroupPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.providesSearchServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get()));
    }

    private SearchUserPresenter searchUserPresenter() {
      // Adds the follows service to the users, search and communities services the group search
      // uses.
      return injectSearchUserPresenter(SearchUserPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideFollowsServiceProvider.get(),
          DaggerAppComponent.this.providesSearchServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get()));
    }

    private SearchTagPresenter searchTagPresenter() {
      // Search plus hashtags, with users and communities.
      return injectSearchTagPresenter(SearchTagPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.providesSearchServiceProvider.get(),
          DaggerAppComponent.this.provideHashtagServiceProvider.get()));
    }

    private GroupFeedPresenter groupFeedPresenter() {
      // Six arguments, including the posts service and the shared `DataStore`.
      return injectGroupFeedPresenter(GroupFeedPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideGroupsServiceProvider.get(),
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideDataStoreProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private GroupMemberPresenter groupMemberPresenter() {
      // The group member presenter is the only one combining group users and follows with the
      // shared `DataStore`.
      return injectGroupMemberPresenter(GroupMemberPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideGroupsServiceProvider.get(),
          DaggerAppComponent.this.provideGroupUsersServiceProvider.get(),
          DaggerAppComponent.this.provideFollowsServiceProvider.get(),
          DaggerAppComponent.this.provideDataStoreProvider.get()));
    }

    private UserPresenter userPresenter() {
      // Communities, users, follows and analytics; `UserFragment` also gets the tip tool.
      return injectUserPresenter(UserPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideFollowsServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private UserPostsPresenter userPostsPresenter() {
      // Seven services, including likes, flags and the permissions service, for listing a user's
      // posts.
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
      // The only presenter given `provideActivityServiceProvider`, the `UserActivityService`.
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
      // Communities, users, groups and analytics.
      return injectUserAboutPresenter(UserAboutPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideGroupsServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private DiscoverHostPresenter discoverHostPresenter() {
      // Communities and analytics; its fragment also gets an IO scheduler at injection.
      return injectDiscoverHostPresenter(DiscoverHostPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private DiscoverPresenter discoverPresenter() {
      // Built for `DiscoverContentFragment`, despite the name, from follows, hashtags, posts,
      // users, communities and analytics.
      return injectDiscoverPresenter(DiscoverPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideFollowsServiceProvider.get(),
          DaggerAppComponent.this.provideHashtagServiceProvider.get(),
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get()));
    }

    private FeedPresenter feedPresenter() {
      // The only presenter given the feed banner service. It does not take the communities
      // service, the users service or analytics in its constructor.
      return injectFeedPresenter(FeedPresenter_Factory.newInstance(
          DaggerAppComponent.this.providePostsServiceProvider.get(),
          DaggerAppComponent.this.provideFeedBannerServiceProvider.get(),
          DaggerAppComponent.this.provideLikesServiceProvider.get(),
          DaggerAppComponent.this.provideFlagsServiceProvider.get(),
          DaggerAppComponent.this.provideDataStoreProvider.get()));
    }

    private SlideMenuPresenter slideMenuPresenter() {
      // Seven arguments, including the short-lived tokens service, `DataStore` and `Ability`. It
      // is the only presenter that receives `Ability`.
      return injectSlideMenuPresenter(SlideMenuPresenter_Factory.newInstance(
          DaggerAppComponent.this.provideUsersServiceProvider.get(),
          DaggerAppComponent.this.provideGroupsServiceProvider.get(),
          DaggerAppComponent.this.provideCommunitiesServiceProvider.get(),
          DaggerAppComponent.this.provideShortLivedTokensServiceProvider.get(),
          DaggerAppComponent.this.provideAnalyticsServiceProvider.get(),
          DaggerAppComponent.this.provideDataStoreProvider.get(),
          DaggerAppComponent.this.provideAbilityProvider.get()));
    }

    private PostViewPresenter postViewPresenter() {
      // Ten constructor arguments. `injectPostViewFragment` calls this method twice.
      return injectPostViewPresenter(PostViewPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUploadManagerProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideGroupsServiceProvider.get(), provideFollowsServiceProvider.get(), providePermissionsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private EditPostPresenter editPostPresenter() {
      // Posts and communities services only.
      return injectEditPostPresenter(EditPostPresenter_Factory.newInstance(providePostsServiceProvider.get(), provideCommunitiesServiceProvider.get()));
    }

    private GroupJoinPresenter groupJoinPresenter() {
      // Groups, users and analytics for joining a group.
      return injectGroupJoinPresenter(GroupJoinPresenter_Factory.newInstance(provideGroupsServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private LikesPresenter likesPresenter() {
      // Users, communities and likes.
      return injectLikesPresenter(LikesPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideLikesServiceProvider.get()));
    }

    private CommentViewPresenter commentViewPresenter() {
      // Eight services, including the upload manager, likes, flags and groups.
      return injectCommentViewPresenter(CommentViewPresenter_Factory.newInstance(provideUploadManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideGroupsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private GroupChatPresenter groupChatPresenter() {
      // Combines the Ably client, chat service, upload manager and `DataStore` with communities,
      // users, groups and analytics.
      return injectGroupChatPresenter(GroupChatPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideAblyClientProvider.get(), provideChatServiceProvider.get(), provideUploadManagerProvider.get(), provideDataStoreProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ActivityTabPresenter activityTabPresenter() {
      // Shares the notification counts service with the main presenter.
      return injectActivityTabPresenter(ActivityTabPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideNotificationCountsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ConversationsPresenter conversationsPresenter() {
      // Users, communities, direct messaging and analytics.
      return injectConversationsPresenter(ConversationsPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideDirectMessagingServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ActivityPresenter activityPresenter() {
      // Uses `ActivitiesService`, not the user-activity service, with follows, likes, communities
      // and analytics.
      return injectActivityPresenter(ActivityPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideActivitiesServiceProvider.get(), provideFollowsServiceProvider.get(), provideLikesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SignInPresenter signInPresenter() {
      // Nine arguments, including `Config`, push tokens and the Twitter service; building it
      // creates every auth-related single object not yet built.
      return injectSignInPresenter(SignInPresenter_Factory.newInstance(provideConfigProvider.get(), provideAccountsServiceProvider.get(), provideAuthServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideTokenServiceProvider.get(), providePushTokenServiceProvider.get(), provideTwitterServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ForgotPasswordPresenter forgotPasswordPresenter() {
      // Communities, users, token and auth services.
      return injectForgotPasswordPresenter(ForgotPasswordPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get()));
    }

    private ResetSuccessPresenter resetSuccessPresenter() {
      // Communities service only.
      return injectResetSuccessPresenter(ResetSuccessPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get()));
    }

    private WelcomePresenter welcomePresenter() {
      // Communities service and `Config`.
      return injectWelcomePresenter(WelcomePresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideConfigProvider.get()));
    }

    private RegistrationPresenter registrationPresenter() {
      // Registration gets precommunities, preusers, token, analytics and `Preferences`.
      return injectRegistrationPresenter(RegistrationPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private VerificationPresenter verificationPresenter() {
      // The same as registration plus the chat service and `Config`.
      return injectVerificationPresenter(VerificationPresenter_Factory.newInstance(provideChatServiceProvider.get(), provideConfigProvider.get(), provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private TransitionPresenter transitionPresenter() {
      // Communities service only.
      return injectTransitionPresenter(TransitionPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get()));
    }

    private CommunityCreationPresenter communityCreationPresenter() {
      // Receives `S3`, so building it on first use creates the S3 credentials and transfer chain
      // if still unbuilt.
      return injectCommunityCreationPresenter(CommunityCreationPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get(), provideS3Provider.get()));
    }

    private CommunityDisplayPresenter communityDisplayPresenter() {
      // Same six services as the registration presenter, in the same order.
      return injectCommunityDisplayPresenter(CommunityDisplayPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private ProfileCreationPresenter profileCreationPresenter() {
      // Twelve constructor arguments, the most in this class, ending with `Config` and `S3`.
      return injectProfileCreationPresenter(ProfileCreationPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), providePreferencesProvider.get(), provideUsersServiceProvider.get(), provideAccountsServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get(), providePushTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), provideConfigProvider.get(), provideS3Provider.get()));
    }

    private CFOnboardingPresenter cFOnboardingPresenter() {
      // Same list as the profile creation presenter minus `S3`.
      return injectCFOnboardingPresenter(CFOnboardingPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), providePreferencesProvider.get(), provideUsersServiceProvider.get(), provideAccountsServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get(), providePushTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), provideConfigProvider.get()));
    }

    private InvitePresenter invitePresenter() {
      // Communities and users.
      return injectInvitePresenter(InvitePresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get()));
    }

    private SlugPresenter slugPresenter() {
      // Communities, token, auth and analytics.
      return injectSlugPresenter(SlugPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private FlowCompletedPresenter flowCompletedPresenter() {
      // Communities and users.
      return injectFlowCompletedPresenter(FlowCompletedPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get()));
    }

    private PendingPresenter pendingPresenter() {
      // Communities service only.
      return injectPendingPresenter(
          PendingPresenter_Factory.newInstance(
              DaggerAppComponent.this.provideCommunitiesServiceProvider.get()));
    }

    /**
     * The application object goes through the same view component as screens. It receives only
     * `applicationPresenter()`.
     */
    @Override
    public void inject(PotatoApplication application) {
      injectPotatoApplication(application);
    }

    /**
     * Each `inject` override forwards to the matching private method and discards its return
     * value. The screen's members are set as a side effect, once per call, so calling it again
     * replaces the presenter with a new one.
     */
    @Override
    public void inject(BlocksActivity activity) {
      injectBlocksActivity(activity);
    }

    @Override
    public void inject(TermsActivity activity) {
      injectTermsActivity(activity);
    }

    @Override
    public void inject(PrivacyPolicyActivity activity) {
      injectPrivacyPolicyActivity(activity);
    }

    @Override
    public void inject(CreateActivity activity) {
      injectCreateActivity(activity);
    }

    @Override
    public void inject(BrowserActivity activity) {
      injectBrowserActivity(activity);
    }

    @Override
    public void inject(HashtagActivity activity) {
      injectHashtagActivity(activity);
    }

    /**
     * `MainActivity` gets the main presenter and the shared tip tool.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(GroupPermissionsActivity activity) {
      injectGroupPermissionsActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(EditProfileActivity activity) {
      injectEditProfileActivity(activity);
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    @Override
    public void inject(GroupViewActivity activity) {
      injectGroupViewActivity(activity);
    }

    /**
     * `UserActivity` is filled with a `UserViewPresenter`; there is no presenter named after the
     * activity.
     */
    @Override
    public void inject(UserActivity activity) {
      injectUserActivity(activity);
    }

    @Override
    public void inject(GroupSettingsActivity activity) {
      injectGroupSettingsActivity(activity);
    }

    @Override
    public void inject(DataPolicyActivity activity) {
      injectDataPolicyActivity(activity);
    }

    @Override
    public void inject(LicensesActivity activity) {
      injectLicensesActivity(activity);
    }

    @Override
    public void inject(DirectMessagingActivity activity) {
      injectDirectMessagingActivity(activity);
    }

    @Override
    public void inject(DirectMessagingSettingsActivity activity) {
      injectDirectMessagingSettingsActivity(activity);
    }

    @Override
    public void inject(UserPickerSheetActivity activity) {
      injectUserPickerSheetActivity(activity);
    }

    @Override
    public void inject(AccountPickerSheetActivity activity) {
      injectAccountPickerSheetActivity(activity);
    }

    @Override
    public void inject(AccountActionsActivity activity) {
      injectAccountActionsActivity(activity);
    }

    @Override
    public void inject(FollowSheetActivity activity) {
      injectFollowSheetActivity(activity);
    }

    @Override
    public void inject(PaymentWallActivity activity) {
      injectPaymentWallActivity(activity);
    }

    @Override
    public void inject(PaywallActivity activity) {
      injectPaywallActivity(activity);
    }

    @Override
    public void inject(SocialAccountsActivity activity) {
      injectSocialAccountsActivity(activity);
    }

    @Override
    public void inject(SignInAsActivity activity) {
      injectSignInAsActivity(activity);
    }

    @Override
    public void inject(CFRecaptureActivity activity) {
      injectCFRecaptureActivity(activity);
    }

    @Override
    public void inject(LiveStreamerActivity activity) {
      injectLiveStreamerActivity(activity);
    }

    @Override
    public void inject(LiveConsumerActivity activity) {
      injectLiveConsumerActivity(activity);
    }

    @Override
    public void inject(PostSheetActivity activity) {
      injectPostSheetActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    @Override
    public void inject(SettingsAccountDataActivity activity) {
      injectSettingsAccountDataActivity(activity);
    }

    @Override
    public void inject(SettingsConnectedAccountsActivity activity) {
      injectSettingsConnectedAccountsActivity(activity);
    }

    @Override
    public void inject(SettingsDeleteAccountActivity activity) {
      injectSettingsDeleteAccountActivity(activity);
    }

    @Override
    public void inject(SettingsEditEmailActivity activity) {
      injectSettingsEditEmailActivity(activity);
    }

    @Override
    public void inject(SettingsNotificationsActivity activity) {
      injectSettingsNotificationsActivity(activity);
    }

    /**
     * Fragment overloads from here on set presenters through `InjectedFragment_MembersInjector`
     * instead of `InjectedActivity_MembersInjector`.
     */
    @Override
    public void inject(SearchGroupFragment fragment) {
      injectSearchGroupFragment(fragment);
    }

    @Override
    public void inject(SearchUserFragment fragment) {
      injectSearchUserFragment(fragment);
    }

    @Override
    public void inject(SearchTagFragment fragment) {
      injectSearchTagFragment(fragment);
    }

    @Override
    public void inject(GroupFeedFragment fragment) {
      injectGroupFeedFragment(fragment);
    }

    @Override
    public void inject(GroupMemberFragment fragment) {
      injectGroupMemberFragment(fragment);
    }

    @Override
    public void inject(UserFragment userFragment) {
      injectUserFragment(userFragment);
    }

    @Override
    public void inject(UserPostsFragment fragment) {
      injectUserPostsFragment(fragment);
    }

    @Override
    public void inject(UserActivityFragment fragment) {
      injectUserActivityFragment(fragment);
    }

    @Override
    public void inject(UserAboutFragment fragment) {
      injectUserAboutFragment(fragment);
    }

    @Override
    public void inject(DiscoverHostFragment fragment) {
      injectDiscoverHostFragment(fragment);
    }

    /**
     * `DiscoverContentFragment` is filled with a `DiscoverPresenter`.
     */
    @Override
    public void inject(DiscoverContentFragment fragment) {
      injectDiscoverContentFragment(fragment);
    }

    @Override
    public void inject(FeedFragment feedFragment) {
      injectFeedFragment(feedFragment);
    }

    @Override
    public void inject(SlideMenuFragment fragment) {
      injectSlideMenuFragment(fragment);
    }

    @Override
    public void inject(PostViewFragment fragment) {
      injectPostViewFragment(fragment);
    }

    @Override
    public void inject(EditPostFragment fragment) {
      injectEditPostFragment(fragment);
    }

    @Override
    public void inject(GroupJoinFragment fragment) {
      injectGroupJoinFragment(fragment);
    }

    @Override
    public void inject(LikesFragment fragment) {
      injectLikesFragment(fragment);
    }

    @Override
    public void inject(CommentViewFragment fragment) {
      injectCommentViewFragment(fragment);
    }

    @Override
    public void inject(GroupChatFragment fragment) {
      injectGroupChatFragment(fragment);
    }

    @Override
    public void inject(ActivityTabFragment fragment) {
      injectActivityTabFragment(fragment);
    }

    @Override
    public void inject(ConversationsFragment fragment) {
      injectConversationsFragment(fragment);
    }

    @Override
    public void inject(ActivityFragment fragment) {
      injectActivityFragment(fragment);
    }

    @Override
    public void inject(SignInFragment fragment) {
      injectSignInFragment(fragment);
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    @Override
    public void inject(ResetSuccessFragment fragment) {
      injectResetSuccessFragment(fragment);
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    @Override
    public void inject(RegistrationFragment fragment) {
      injectRegistrationFragment(fragment);
    }

    @Override
    public void inject(VerificationFragment fragment) {
      injectVerificationFragment(fragment);
    }

    @Override
    public void inject(TransitionFragment fragment) {
      injectTransitionFragment(fragment);
    }

    @Override
    public void inject(CommunityCreationFragment fragment) {
      injectCommunityCreationFragment(fragment);
    }

    @Override
    public void inject(CommunityDisplayFragment fragment) {
      injectCommunityDisplayFragment(fragment);
    }

    @Override
    public void inject(ProfileCreationFragment fragment) {
      injectProfileCreationFragment(fragment);
    }

    @Override
    public void inject(CFOnboardingFragment fragment) {
      injectCFOnboardingFragment(fragment);
    }

    @Override
    public void inject(InviteFragment fragment) {
      injectInviteFragment(fragment);
    }

    @Override
    public void inject(SlugFragment fragment) {
      injectSlugFragment(fragment);
    }

    @Override
    public void inject(FlowCompletedFragment fragment) {
      injectFlowCompletedFragment(fragment);
    }

    @Override
    public void inject(PendingFragment fragment) {
      injectPendingFragment(fragment);
    }

    /**
     * Sets the presenter from `PresenterModule` on the application. No permissions or analytics
     * members are added to it here.
     */
    private PotatoApplication injectPotatoApplication(PotatoApplication instance) {
      PotatoApplication_MembersInjector.injectPresenter(instance, applicationPresenter());
      return instance;
    }

    /**
     * Pattern for every presenter injector below: after the constructor has returned, the shared
     * permissions service and then the shared analytics service are set as base members. Code
     * inside a presenter constructor runs before these two are assigned by this path.
     */
    private BlocksPresenter injectBlocksPresenter(BlocksPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Pattern for screen injectors: a new presenter is built and set on the activity's injected
     * presenter member, then the method returns the same activity.
     */
    private BlocksActivity injectBlocksActivity(BlocksActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, blocksPresenter());
      return instance;
    }

    private TermsPresenter injectTermsPresenter(TermsPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    private TermsActivity injectTermsActivity(TermsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, termsPresenter());
      return instance;
    }

    private PrivacyPolicyPresenter injectPrivacyPolicyPresenter(PrivacyPolicyPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, privacyPolicyPresenter());
      return instance;
    }

    private CreatePresenter injectCreatePresenter(CreatePresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * `CreateActivity` receives two presenters: a create presenter that went through base
     * injection and an autocomplete presenter that did not.
     */
    private CreateActivity injectCreateActivity(CreateActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, createPresenter());
      CreateActivity_MembersInjector.injectAutocompletePresenter(instance, autocompletePresenter());
      return instance;
    }

    private BrowserPresenter injectBrowserPresenter(BrowserPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, browserPresenter());
      return instance;
    }

    private HashtagPresenter injectHashtagPresenter(HashtagPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    private HashtagActivity injectHashtagActivity(HashtagActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, hashtagPresenter());
      return instance;
    }

    private MainPresenter injectMainPresenter(MainPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * The tip tool is set after the presenter. Both come from single-instance providers, so this
     * order does not change which objects are set.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, mainPresenter());
      MainActivity_MembersInjector.injectTipTool(instance, DaggerAppComponent.this.provideTipToolProvider.get());
      return instance;
    }

    private GroupPermissionsPresenter injectGroupPermissionsPresenter(
        GroupPermissionsPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    private GroupPermissionsActivity injectGroupPermissionsActivity(GroupPermissionsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, groupPermissionsPresenter());
      return instance;
    }

    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, splashPresenter());
      return instance;
    }

        private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
            // The unqualified provider fields used from here on resolve to the enclosing
            // component's fields, the same ones written as `DaggerAppComponent.this...` above.
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private SearchActivity injectSearchActivity(SearchActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, searchPresenter());
            return instance;
        }

        private EditProfilePresenter injectEditProfilePresenter(EditProfilePresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, editProfilePresenter());
            return instance;
        }

        private OnboardingPresenter injectOnboardingPresenter(OnboardingPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, onboardingPresenter());
            return instance;
        }

        private GroupViewPresenter injectGroupViewPresenter(GroupViewPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * Besides its presenter, `GroupViewActivity` receives the tip tool, `Config` and the
         * search service, all shared single objects.
         */
        private GroupViewActivity injectGroupViewActivity(GroupViewActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, groupViewPresenter());
            GroupViewActivity_MembersInjector.injectTipTool(instance, provideTipToolProvider.get());
            GroupViewActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
            GroupViewActivity_MembersInjector.injectSearchService(
                    instance, providesSearchServiceProvider.get());
            return instance;
        }

        private UserViewPresenter injectUserViewPresenter(UserViewPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * Uses `userViewPresenter()`, matching the presenter type the users service feeds.
         */
        private UserActivity injectUserActivity(UserActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, userViewPresenter());
            return instance;
        }

        private GroupSettingsPresenter injectGroupSettingsPresenter(GroupSettingsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private GroupSettingsActivity injectGroupSettingsActivity(GroupSettingsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, groupSettingsPresenter());
            return instance;
        }

        private DataPolicyPresenter injectDataPolicyPresenter(DataPolicyPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private DataPolicyActivity injectDataPolicyActivity(DataPolicyActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, dataPolicyPresenter());
            return instance;
        }

        private LicensesPresenter injectLicensesPresenter(LicensesPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private LicensesActivity injectLicensesActivity(LicensesActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, licensesPresenter());
            return instance;
        }

        private DirectMessagingPresenter injectDirectMessagingPresenter(DirectMessagingPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * The direct-messaging activity also gets the presence client, `Config` and the search
         * service. Getting the presence client may build the Ably client first.
         */
        private DirectMessagingActivity injectDirectMessagingActivity(DirectMessagingActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, directMessagingPresenter());
            DirectMessagingActivity_MembersInjector.injectPresence(
                    instance, providePresenceClientProvider.get());
            DirectMessagingActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
            DirectMessagingActivity_MembersInjector.injectSearchService(
                    instance, providesSearchServiceProvider.get());
            return instance;
        }

        private DirectMessagingSettingsPresenter injectDirectMessagingSettingsPresenter(DirectMessagingSettingsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private DirectMessagingSettingsActivity injectDirectMessagingSettingsActivity(DirectMessagingSettingsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, directMessagingSettingsPresenter());
            return instance;
        }

        private UserPickerSheetPresenter injectUserPickerSheetPresenter(UserPickerSheetPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * Adds the shared presence client next to the picker presenter.
         */
        private UserPickerSheetActivity injectUserPickerSheetActivity(UserPickerSheetActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, userPickerSheetPresenter());
            UserPickerSheetActivity_MembersInjector.injectPresence(
                    instance, providePresenceClientProvider.get());
            return instance;
        }

        private AccountPickerSheetPresenter injectAccountPickerSheetPresenter(AccountPickerSheetPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private AccountPickerSheetActivity injectAccountPickerSheetActivity(AccountPickerSheetActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, accountPickerSheetPresenter());
            return instance;
        }

        private AccountActionsPresenter injectAccountActionsPresenter(AccountActionsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private AccountActionsActivity injectAccountActionsActivity(AccountActionsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, accountActionsPresenter());
            return instance;
        }

        private FollowSheetPresenter injectFollowSheetPresenter(FollowSheetPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private FollowSheetActivity injectFollowSheetActivity(FollowSheetActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, followSheetPresenter());
            return instance;
        }

        private PaymentWallPresenter injectPaymentWallPresenter(PaymentWallPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private PaymentWallActivity injectPaymentWallActivity(PaymentWallActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, paymentWallPresenter());
            return instance;
        }

        private PaywallPresenter injectPaywallPresenter(PaywallPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private PaywallActivity injectPaywallActivity(PaywallActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, paywallPresenter());
            return instance;
        }

        private SocialAccountsPresenter injectSocialAccountsPresenter(SocialAccountsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private SocialAccountsActivity injectSocialAccountsActivity(SocialAccountsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, socialAccountsPresenter());
            return instance;
        }

        private SignInAsPresenter injectSignInAsPresenter(SignInAsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private SignInAsActivity injectSignInAsActivity(SignInAsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, signInAsPresenter());
            return instance;
        }

        private CFRecapturePresenter injectCFRecapturePresenter(CFRecapturePresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private CFRecaptureActivity injectCFRecaptureActivity(CFRecaptureActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, cFRecapturePresenter());
            return instance;
        }

        private LiveStreamerPresenter injectLiveStreamerPresenter(LiveStreamerPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private LiveStreamerActivity injectLiveStreamerActivity(LiveStreamerActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, liveStreamerPresenter());
            return instance;
        }

        private LiveConsumerPresenter injectLiveConsumerPresenter(LiveConsumerPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private LiveConsumerActivity injectLiveConsumerActivity(LiveConsumerActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, liveConsumerPresenter());
            return instance;
        }

        private PostSheetPresenter injectPostSheetPresenter(PostSheetPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private PostSheetActivity injectPostSheetActivity(PostSheetActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, postSheetPresenter());
            return instance;
        }

        private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * `SettingsActivity` gets `Config` in addition to its presenter.
         */
        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, settingsPresenter());
            SettingsActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
            return instance;
        }

        private SettingsAccountDataPresenter injectSettingsAccountDataPresenter(SettingsAccountDataPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private SettingsAccountDataActivity injectSettingsAccountDataActivity(SettingsAccountDataActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, settingsAccountDataPresenter());
            return instance;
        }

        private SettingsConnectedAccountsPresenter injectSettingsConnectedAccountsPresenter(SettingsConnectedAccountsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * Adds `Config` next to the connected-accounts presenter.
         */
        private SettingsConnectedAccountsActivity injectSettingsConnectedAccountsActivity(SettingsConnectedAccountsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, settingsConnectedAccountsPresenter());
            SettingsConnectedAccountsActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
            return instance;
        }

        private SettingsDeleteAccountPresenter injectSettingsDeleteAccountPresenter(SettingsDeleteAccountPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private SettingsDeleteAccountActivity injectSettingsDeleteAccountActivity(SettingsDeleteAccountActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, settingsDeleteAccountPresenter());
            return instance;
        }

        private SettingsEditEmailPresenter injectSettingsEditEmailPresenter(SettingsEditEmailPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private SettingsEditEmailActivity injectSettingsEditEmailActivity(SettingsEditEmailActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, settingsEditEmailPresenter());
            return instance;
        }

        private SettingsNotificationsPresenter injectSettingsNotificationsPresenter(SettingsNotificationsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private SettingsNotificationsActivity injectSettingsNotificationsActivity(SettingsNotificationsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, settingsNotificationsPresenter());
            return instance;
        }

        private SearchGroupPresenter injectSearchGroupPresenter(SearchGroupPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * From here on, fragments receive their presenters through
         * `InjectedFragment_MembersInjector`, mirroring the activity path.
         */
        private SearchGroupFragment injectSearchGroupFragment(SearchGroupFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, searchGroupPresenter());
            return instance;
        }

        private SearchUserPresenter injectSearchUserPresenter(SearchUserPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private SearchUserFragment injectSearchUserFragment(SearchUserFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, searchUserPresenter());
            return instance;
        }

        private SearchTagPresenter injectSearchTagPresenter(SearchTagPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private SearchTagFragment injectSearchTagFragment(SearchTagFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, searchTagPresenter());
            return instance;
        }

        private GroupFeedPresenter injectGroupFeedPresenter(GroupFeedPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private GroupFeedFragment injectGroupFeedFragment(GroupFeedFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, groupFeedPresenter());
            return instance;
        }

        private GroupMemberPresenter injectGroupMemberPresenter(GroupMemberPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private GroupMemberFragment injectGroupMemberFragment(GroupMemberFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, groupMemberPresenter());
            return instance;
        }

        private UserPresenter injectUserPresenter(UserPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * `UserFragment` receives the shared tip tool after its presenter.
         */
        private UserFragment injectUserFragment(UserFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, userPresenter());
            UserFragment_MembersInjector.injectTipTool(instance, provideTipToolProvider.get());
            return instance;
        }

        private UserPostsPresenter injectUserPostsPresenter(UserPostsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private UserPostsFragment injectUserPostsFragment(UserPostsFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, userPostsPresenter());
            return instance;
        }

        private UserActivityPresenter injectUserActivityPresenter(UserActivityPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private UserActivityFragment injectUserActivityFragment(UserActivityFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, userActivityPresenter());
            return instance;
        }

        private UserAboutPresenter injectUserAboutPresenter(UserAboutPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private UserAboutFragment injectUserAboutFragment(UserAboutFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, userAboutPresenter());
            return instance;
        }

        private DiscoverHostPresenter injectDiscoverHostPresenter(DiscoverHostPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * The IO scheduler is requested from `schedulerModule` on each injection; nothing in this
         * class caches it. Two discover host fragments may therefore hold different scheduler
         * objects.
         */
        private DiscoverHostFragment injectDiscoverHostFragment(DiscoverHostFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, discoverHostPresenter());
            DiscoverHostFragment_MembersInjector.injectIoScheduler(instance, SchedulerModule_ProvideIoSchedulerFactory.provideIoScheduler(schedulerModule));
            return instance;
        }

        private DiscoverPresenter injectDiscoverPresenter(DiscoverPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private DiscoverContentFragment injectDiscoverContentFragment(DiscoverContentFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, discoverPresenter());
            return instance;
        }

        private FeedPresenter injectFeedPresenter(FeedPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private FeedFragment injectFeedFragment(FeedFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, feedPresenter());
            return instance;
        }

        private SlideMenuPresenter injectSlideMenuPresenter(SlideMenuPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * `SlideMenuFragment` receives the tip tool and the raw Rox wrapper, the only screen that
         * gets `RoxService` directly.
         */
        private SlideMenuFragment injectSlideMenuFragment(SlideMenuFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, slideMenuPresenter());
            SlideMenuFragment_MembersInjector.injectTipTool(instance, provideTipToolProvider.get());
            SlideMenuFragment_MembersInjector.injectRoxService(instance, provideRoxWrapperProvider.get());
            return instance;
        }

        private PostViewPresenter injectPostViewPresenter(PostViewPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * Sets the base fragment presenter, then three `InjectedChildrenViewFragment` members
         * (`Config`, upload manager, search service), then a presenter through
         * `PostViewFragment_MembersInjector`.
         */
        private PostViewFragment injectPostViewFragment(PostViewFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, postViewPresenter());
            InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, provideConfigProvider.get());
            InjectedChildrenViewFragment_MembersInjector.injectUploadManager(instance, provideUploadManagerProvider.get());
            InjectedChildrenViewFragment_MembersInjector.injectSearchService(instance, providesSearchServiceProvider.get());
            // `postViewPresenter()` runs again here, so this injector receives a separately built
            // `PostViewPresenter`, not the one set two steps above. Both hold the same shared
            // services.
            PostViewFragment_MembersInjector.injectPresenter(instance, postViewPresenter());
            return instance;
        }

        private EditPostPresenter injectEditPostPresenter(EditPostPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * `EditPostFragment` also gets a new autocomplete presenter, which has no base members
         * set.
         */
        private EditPostFragment injectEditPostFragment(EditPostFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, editPostPresenter());
            EditPostFragment_MembersInjector.injectAutocompletePresenter(instance, autocompletePresenter());
            return instance;
        }

        private GroupJoinPresenter injectGroupJoinPresenter(GroupJoinPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private GroupJoinFragment injectGroupJoinFragment(GroupJoinFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, groupJoinPresenter());
            return instance;
        }

        private LikesPresenter injectLikesPresenter(LikesPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        private LikesFragment injectLikesFragment(LikesFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, likesPresenter());
            return instance;
        }

        private CommentViewPresenter injectCommentViewPresenter(CommentViewPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

		/**
		 * Same three child-view members as the post view fragment, but only one presenter is set.
		 */
		private CommentViewFragment injectCommentViewFragment(CommentViewFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, commentViewPresenter());
			InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, provideConfigProvider.get());
			InjectedChildrenViewFragment_MembersInjector.injectUploadManager(instance, provideUploadManagerProvider.get());
			InjectedChildrenViewFragment_MembersInjector.injectSearchService(instance, providesSearchServiceProvider.get());
			return instance;
		}

		private GroupChatPresenter injectGroupChatPresenter(GroupChatPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		/**
		 * The group chat fragment gets the shared presence client next to its presenter.
		 */
		private GroupChatFragment injectGroupChatFragment(GroupChatFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, groupChatPresenter());
			GroupChatFragment_MembersInjector.injectPresence(instance, providePresenceClientProvider.get());
			return instance;
		}

		private ActivityTabPresenter injectActivityTabPresenter(ActivityTabPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private ActivityTabFragment injectActivityTabFragment(ActivityTabFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, activityTabPresenter());
			return instance;
		}

		private ConversationsPresenter injectConversationsPresenter(ConversationsPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		/**
		 * Adds the shared presence client to the conversations fragment.
		 */
		private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, conversationsPresenter());
			ConversationsFragment_MembersInjector.injectPresence(instance, providePresenceClientProvider.get());
			return instance;
		}

		private ActivityPresenter injectActivityPresenter(ActivityPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private ActivityFragment injectActivityFragment(ActivityFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, activityPresenter());
			return instance;
		}

		private SignInPresenter injectSignInPresenter(SignInPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private SignInFragment injectSignInFragment(SignInFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, signInPresenter());
			return instance;
		}

		private ForgotPasswordPresenter injectForgotPasswordPresenter(ForgotPasswordPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, forgotPasswordPresenter());
			return instance;
		}

		private ResetSuccessPresenter injectResetSuccessPresenter(ResetSuccessPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private ResetSuccessFragment injectResetSuccessFragment(ResetSuccessFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, resetSuccessPresenter());
			return instance;
		}

		private WelcomePresenter injectWelcomePresenter(WelcomePresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, welcomePresenter());
			return instance;
		}

		private RegistrationPresenter injectRegistrationPresenter(RegistrationPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, registrationPresenter());
			return instance;
		}

		private VerificationPresenter injectVerificationPresenter(VerificationPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private VerificationFragment injectVerificationFragment(VerificationFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, verificationPresenter());
			return instance;
		}

		private TransitionPresenter injectTransitionPresenter(TransitionPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private TransitionFragment injectTransitionFragment(TransitionFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, transitionPresenter());
			return instance;
		}

		private CommunityCreationPresenter injectCommunityCreationPresenter(
				CommunityCreationPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private CommunityCreationFragment injectCommunityCreationFragment(
				CommunityCreationFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, communityCreationPresenter());
			return instance;
		}

		private CommunityDisplayPresenter injectCommunityDisplayPresenter(
				CommunityDisplayPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private CommunityDisplayFragment injectCommunityDisplayFragment(
				CommunityDisplayFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, communityDisplayPresenter());
			return instance;
		}

		private ProfileCreationPresenter injectProfileCreationPresenter(
				ProfileCreationPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private ProfileCreationFragment injectProfileCreationFragment(ProfileCreationFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, profileCreationPresenter());
			return instance;
		}

		private CFOnboardingPresenter injectCFOnboardingPresenter(CFOnboardingPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private CFOnboardingFragment injectCFOnboardingFragment(CFOnboardingFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, cFOnboardingPresenter());
			return instance;
		}

		private InvitePresenter injectInvitePresenter(InvitePresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private InviteFragment injectInviteFragment(InviteFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, invitePresenter());
			return instance;
		}

		private SlugPresenter injectSlugPresenter(SlugPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private SlugFragment injectSlugFragment(SlugFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, slugPresenter());
			return instance;
		}

		private FlowCompletedPresenter injectFlowCompletedPresenter(FlowCompletedPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private FlowCompletedFragment injectFlowCompletedFragment(FlowCompletedFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, flowCompletedPresenter());
			return instance;
		}

		private PendingPresenter injectPendingPresenter(PendingPresenter instance) {
			BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
			BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
			return instance;
		}

		private PendingFragment injectPendingFragment(PendingFragment instance) {
			InjectedFragment_MembersInjector.injectPresenter(instance, pendingPresenter());
			return instance;
		}

		@Override
		public void inject(JoinClosedFlowActivity activity) {
		}

		@Override
		public void inject(InviteFlowActivity activity) {
		}

		@Override
		public void inject(CommunityCreationFlowActivity activity) {
		}

		@Override
		public void inject(SettingsLegalActivity activity) {
		}

		@Override
		public void inject(JoinOpenFlowActivity activity) {
		}
  }

	/**
	 * Holds no state. Each `build()` returns a new `ViewComponentImpl` over the same outer
	 * component.
	 */
	private final class ViewComponentBuilder implements ViewComponent.Builder {
		@Override
		public ViewComponent build() {
			return new ViewComponentImpl();
		}
	}

	/**
	 * Collects module objects for one component. `build()` does not reset these fields, so calling
	 * it twice makes two components that share module objects but keep separate single-instance
	 * caches.
	 */
	public static final class Builder {
		/**
		 * Required; `build()` throws if this was never set.
		 */
		private DatabaseModule databaseModule;

		/**
		 * Optional; `build()` creates one with the no-argument constructor when this is unset.
		 */
		private ApiModule apiModule;

		/**
		 * Required at `build()` time.
		 */
		private RetrofitModule retrofitModule;

		/**
		 * Optional; defaulted in `build()`, and the resulting instance is later kept by the
		 * component for `liveChatService()` and `reactionService()`.
		 */
		private ServiceModule serviceModule;

		/**
		 * Required at `build()` time.
		 */
		private S3Module s3Module;

		/**
		 * Optional; defaulted in `build()` and later kept by the component for the IO scheduler.
		 */
		private SchedulerModule schedulerModule;

		/**
		 * Required at `build()` time.
		 */
		private AppModule appModule;

		/**
		 * Required at `build()` time.
		 */
		private AnalyticsModule analyticsModule;

		private Builder() {
		}

		/**
		 * @deprecated This method only checks its argument and has no other effect.
		 */
		@Deprecated
		public Builder daoModule(DaoModule daoModule) {
			Preconditions.checkNotNull(daoModule);
			return this;
		}

		public Builder databaseModule(DatabaseModule databaseModule) {
			// `checkNotNull` throws `NullPointerException` on a null argument, so a null module
			// fails at this call rather than later in `build()`.
			this.databaseModule = Preconditions.checkNotNull(databaseModule);
			return this;
		}

		public Builder serviceModule(ServiceModule serviceModule) {
			// Setting this replaces the default `build()` would otherwise create; the same holds
			// for the api and scheduler setters.
			this.serviceModule = Preconditions.checkNotNull(serviceModule);
			return this;
		}

		public Builder apiModule(ApiModule apiModule) {
			this.apiModule = Preconditions.checkNotNull(apiModule);
			return this;
		}

		public Builder retrofitModule(RetrofitModule retrofitModule) {
			this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
			return this;
		}

		public Builder s3Module(S3Module s3Module) {
			this.s3Module = Preconditions.checkNotNull(s3Module);
			return this;
		}

		public Builder schedulerModule(SchedulerModule schedulerModule) {
			this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
			return this;
		}

		public Builder appModule(AppModule appModule) {
			this.appModule = Preconditions.checkNotNull(appModule);
			return this;
		}

		public Builder analyticsModule(AnalyticsModule analyticsModule) {
			this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
			return this;
		}

		public AppComponent build() {
			// Required modules are checked in this order: database, retrofit, S3, app, analytics.
			// The first unset one throws `IllegalStateException` naming that class. For example,
			// with both `RetrofitModule` and `AppModule` unset, the error names `RetrofitModule`.
			Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
			// A default is created only when nothing was set, so a module passed to
			// `apiModule(...)` is kept.
			if (apiModule == null) {
				this.apiModule = new ApiModule();
			}
			Preconditions.checkBuilderRequirement(retrofitModule, RetrofitModule.class);
			if (serviceModule == null) {
				this.serviceModule = new ServiceModule();
			}
			Preconditions.checkBuilderRequirement(s3Module, S3Module.class);
			if (schedulerModule == null) {
				this.schedulerModule = new SchedulerModule();
			}
			Preconditions.checkBuilderRequirement(appModule, AppModule.class);
			Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
			// Arguments are passed in the constructor's parameter order, which differs from the
			// order the setters and checks appear in.
			return new DaggerAppComponent(databaseModule, apiModule, retrofitModule, serviceModule, s3Module, schedulerModule, appModule, analyticsModule);
		}
	}
}
