package com.pelbetra.base.component;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.ActivityPresenter;
import com.pelbetra.base.presenters.ActivityPresenter_Factory;
import com.pelbetra.base.presenters.ActivityTabPresenter;
import com.pelbetra.base.presenters.ActivityTabPresenter_Factory;
import com.pelbetra.base.presenters.CFOnboardingPresenter;
import com.pelbetra.base.presenters.CFOnboardingPresenter_Factory;
import com.pelbetra.base.presenters.CommentViewPresenter;
import com.pelbetra.base.presenters.CommentViewPresenter_Factory;
import com.pelbetra.base.presenters.CommunityCreationPresenter;
import com.pelbetra.base.presenters.CommunityCreationPresenter_Factory;
import com.pelbetra.base.presenters.CommunityDisplayPresenter;
import com.pelbetra.base.presenters.CommunityDisplayPresenter_Factory;
import com.pelbetra.base.presenters.ConversationsPresenter;
import com.pelbetra.base.presenters.ConversationsPresenter_Factory;
import com.pelbetra.base.presenters.EditPostPresenter;
import com.pelbetra.base.presenters.EditPostPresenter_Factory;
import com.pelbetra.base.presenters.FlowCompletedPresenter;
import com.pelbetra.base.presenters.FlowCompletedPresenter_Factory;
import com.pelbetra.base.presenters.ForgotPasswordPresenter;
import com.pelbetra.base.presenters.ForgotPasswordPresenter_Factory;
import com.pelbetra.base.presenters.GroupChatPresenter;
import com.pelbetra.base.presenters.GroupChatPresenter_Factory;
import com.pelbetra.base.presenters.GroupJoinPresenter;
import com.pelbetra.base.presenters.GroupJoinPresenter_Factory;
import com.pelbetra.base.presenters.InvitePresenter;
import com.pelbetra.base.presenters.InvitePresenter_Factory;
import com.pelbetra.base.presenters.LikesPresenter;
import com.pelbetra.base.presenters.LikesPresenter_Factory;
import com.pelbetra.base.presenters.PostViewPresenter;
import com.pelbetra.base.presenters.PostViewPresenter_Factory;
import com.pelbetra.base.presenters.ProfileCreationPresenter;
import com.pelbetra.base.presenters.ProfileCreationPresenter_Factory;
import com.pelbetra.base.presenters.RegistrationPresenter;
import com.pelbetra.base.presenters.RegistrationPresenter_Factory;
import com.pelbetra.base.presenters.ResetSuccessPresenter;
import com.pelbetra.base.presenters.ResetSuccessPresenter_Factory;
import com.pelbetra.base.presenters.SignInPresenter;
import com.pelbetra.base.presenters.SignInPresenter_Factory;
import com.pelbetra.base.presenters.SlugPresenter;
import com.pelbetra.base.presenters.SlugPresenter_Factory;
import com.pelbetra.base.presenters.TransitionPresenter;
import com.pelbetra.base.presenters.TransitionPresenter_Factory;
import com.pelbetra.base.presenters.VerificationPresenter;
import com.pelbetra.base.presenters.VerificationPresenter_Factory;
import com.pelbetra.base.presenters.WelcomePresenter;
import com.pelbetra.base.presenters.WelcomePresenter_Factory;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.realtime.AblyClient;

import javax.inject.Provider;

/**
 * Root component that holds one Provider per service binding and hands them to the view-level
 * presenters below. The provider fields are not final, so each must be assigned before any
 * presenter method runs; a presenter built while a field is still null fails with a
 * NullPointerException on the get() call.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Only the group chat presenter reads this provider, so a change to its binding affects that
   * screen alone.
   */
  private Provider<AblyClient> provideAblyClientProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<ActivitiesService> provideActivitiesServiceProvider;

  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<ChatService> provideChatServiceProvider;

  private Provider<CommunitiesService> provideCommunitiesServiceProvider;

  private Provider<Config> provideConfigProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<DirectMessagingService> provideDirectMessagingServiceProvider;

  private Provider<FlagsService> provideFlagsServiceProvider;

  private Provider<FollowsService> provideFollowsServiceProvider;

  private Provider<GroupsService> provideGroupsServiceProvider;

  private Provider<LikesService> provideLikesServiceProvider;

  private Provider<NotificationCountsService> provideNotificationCountsServiceProvider;

  private Provider<PermissionsService> providePermissionsServiceProvider;

  private Provider<PostsService> providePostsServiceProvider;

  private Provider<PrecommunitiesService> providePrecommunitiesServiceProvider;

  private Provider<Preferences> providePreferencesProvider;

  private Provider<PreusersService> providePreusersServiceProvider;

  private Provider<PushTokensService> providePushTokenServiceProvider;

  /**
   * Only the community creation and profile creation presenters read this provider.
   */
  private Provider<S3> provideS3Provider;

  private Provider<TokenService> provideTokenServiceProvider;

  private Provider<TwitterService> provideTwitterServiceProvider;

  private Provider<UploadManager> provideUploadManagerProvider;

  private Provider<UsersService> provideUsersServiceProvider;

  /**
   * Inner, non-static class, so every presenter method reads the enclosing component's provider
   * fields as they stand at call time rather than a copy taken when this class was created.
   */
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * Every presenter method here follows one pattern. It calls get() on each needed provider,
     * passes the results to the presenter's factory newInstance in that factory's parameter order,
     * and then runs the result through the matching inject method before returning it. Each call
     * builds a new presenter. Whether the services behind it are shared depends on how each
     * provider is bound.
     */
    private PostViewPresenter postViewPresenter() {
      // Ten dependencies, passed in the factory's positional order. Adding or removing one means
      // changing the presenter constructor and this argument list together.
      return injectPostViewPresenter(PostViewPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUploadManagerProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideGroupsServiceProvider.get(), provideFollowsServiceProvider.get(), providePermissionsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private EditPostPresenter editPostPresenter() {
      return injectEditPostPresenter(EditPostPresenter_Factory.newInstance(providePostsServiceProvider.get(), provideCommunitiesServiceProvider.get()));
    }

    private GroupJoinPresenter groupJoinPresenter() {
      return injectGroupJoinPresenter(GroupJoinPresenter_Factory.newInstance(provideGroupsServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private LikesPresenter likesPresenter() {
      return injectLikesPresenter(LikesPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideLikesServiceProvider.get()));
    }

    private CommentViewPresenter commentViewPresenter() {
      // The upload manager comes first here, unlike in the post view presenter, because the order
      // follows each factory's own signature rather than a common convention.
      return injectCommentViewPresenter(CommentViewPresenter_Factory.newInstance(provideUploadManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideGroupsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private GroupChatPresenter groupChatPresenter() {
      // This is the only presenter that takes both the realtime client and the data store,
      // alongside the chat service.
      return injectGroupChatPresenter(GroupChatPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideAblyClientProvider.get(), provideChatServiceProvider.get(), provideUploadManagerProvider.get(), provideDataStoreProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ActivityTabPresenter activityTabPresenter() {
      return injectActivityTabPresenter(ActivityTabPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideNotificationCountsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ConversationsPresenter conversationsPresenter() {
      return injectConversationsPresenter(ConversationsPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideDirectMessagingServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ActivityPresenter activityPresenter() {
      // This is the only consumer of the activities service provider.
      return injectActivityPresenter(ActivityPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideActivitiesServiceProvider.get(), provideFollowsServiceProvider.get(), provideLikesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SignInPresenter signInPresenter() {
      // Sign-in takes the push token and Twitter services in addition to the auth and token
      // services. This is the only presenter that reads the Twitter service provider.
      return injectSignInPresenter(SignInPresenter_Factory.newInstance(provideConfigProvider.get(), provideAccountsServiceProvider.get(), provideAuthServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideTokenServiceProvider.get(), providePushTokenServiceProvider.get(), provideTwitterServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private ForgotPasswordPresenter forgotPasswordPresenter() {
      return injectForgotPasswordPresenter(ForgotPasswordPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get()));
    }

    private ResetSuccessPresenter resetSuccessPresenter() {
      // Depends on the communities service alone. The transition presenter has the same single
      // dependency.
      return injectResetSuccessPresenter(ResetSuccessPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get()));
    }

    private WelcomePresenter welcomePresenter() {
      return injectWelcomePresenter(WelcomePresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideConfigProvider.get()));
    }

    private RegistrationPresenter registrationPresenter() {
      return injectRegistrationPresenter(RegistrationPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private VerificationPresenter verificationPresenter() {
      // The chat service is passed first here even though verification belongs to the onboarding
      // flow. The order is fixed by the factory signature.
      return injectVerificationPresenter(VerificationPresenter_Factory.newInstance(provideChatServiceProvider.get(), provideConfigProvider.get(), provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private TransitionPresenter transitionPresenter() {
      return injectTransitionPresenter(TransitionPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get()));
    }

    private CommunityCreationPresenter communityCreationPresenter() {
      // This is the only onboarding presenter besides profile creation that also receives the S3
      // provider's instance, which it passes last.
      return injectCommunityCreationPresenter(CommunityCreationPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get(), provideS3Provider.get()));
    }

    private CommunityDisplayPresenter communityDisplayPresenter() {
      return injectCommunityDisplayPresenter(CommunityDisplayPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), provideTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), providePreferencesProvider.get()));
    }

    private ProfileCreationPresenter profileCreationPresenter() {
      // Twelve dependencies, the largest list in this component. It matches the onboarding
      // presenter's list except that the S3 instance is added at the end.
      return injectProfileCreationPresenter(ProfileCreationPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), providePreferencesProvider.get(), provideUsersServiceProvider.get(), provideAccountsServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get(), providePushTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), provideConfigProvider.get(), provideS3Provider.get()));
    }

    private CFOnboardingPresenter cFOnboardingPresenter() {
      // The same eleven dependencies as profile creation, in the same order, without S3. Keep the
      // two lists aligned if one of them changes.
      return injectCFOnboardingPresenter(CFOnboardingPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), providePrecommunitiesServiceProvider.get(), providePreusersServiceProvider.get(), providePreferencesProvider.get(), provideUsersServiceProvider.get(), provideAccountsServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get(), providePushTokenServiceProvider.get(), provideAnalyticsServiceProvider.get(), provideConfigProvider.get()));
    }

    private InvitePresenter invitePresenter() {
      // Needs only the communities and users services. The flow completed presenter takes the same
      // pair in the same order.
      return injectInvitePresenter(InvitePresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get()));
    }

    private SlugPresenter slugPresenter() {
      // Takes the token and auth services but not the users service, unlike the other sign-in
      // related presenters.
      return injectSlugPresenter(SlugPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideTokenServiceProvider.get(), provideAuthServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private FlowCompletedPresenter flowCompletedPresenter() {
      return injectFlowCompletedPresenter(FlowCompletedPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get()));
    }
  }
}
