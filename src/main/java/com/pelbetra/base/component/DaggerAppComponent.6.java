package com.pelbetra.base.component;

import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BlocksActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.CreateActivity_MembersInjector;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.InjectedActivity_MembersInjector;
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
import com.pelbetra.base.activities.settings.SettingsAccountDataActivity;
import com.pelbetra.base.activities.settings.SettingsActivity;
import com.pelbetra.base.activities.settings.SettingsConnectedAccountsActivity;
import com.pelbetra.base.activities.settings.SettingsDeleteAccountActivity;
import com.pelbetra.base.activities.settings.SettingsEditEmailActivity;
import com.pelbetra.base.activities.settings.SettingsNotificationsActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.app.PotatoApplication_MembersInjector;
import com.pelbetra.base.fragments.ActivityFragment;
import com.pelbetra.base.fragments.ActivityTabFragment;
import com.pelbetra.base.fragments.CFOnboardingFragment;
import com.pelbetra.base.fragments.CommentViewFragment;
import com.pelbetra.base.fragments.CommunityCreationFragment;
import com.pelbetra.base.fragments.CommunityDisplayFragment;
import com.pelbetra.base.fragments.ConversationsFragment;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.EditPostFragment;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.FlowCompletedFragment;
import com.pelbetra.base.fragments.ForgotPasswordFragment;
import com.pelbetra.base.fragments.GroupChatFragment;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupJoinFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.fragments.InviteFragment;
import com.pelbetra.base.fragments.LikesFragment;
import com.pelbetra.base.fragments.PendingFragment;
import com.pelbetra.base.fragments.PostViewFragment;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.ResetSuccessFragment;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;
import com.pelbetra.base.fragments.SignInFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.SlugFragment;
import com.pelbetra.base.fragments.TransitionFragment;
import com.pelbetra.base.fragments.UserAboutFragment;
import com.pelbetra.base.fragments.UserActivityFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.fragments.UserPostsFragment;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.fragments.WelcomeFragment;
import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.presenters.BlocksPresenter;
import com.pelbetra.base.presenters.BrowserPresenter;
import com.pelbetra.base.presenters.CreatePresenter;
import com.pelbetra.base.presenters.GroupPermissionsPresenter;
import com.pelbetra.base.presenters.HashtagPresenter;
import com.pelbetra.base.presenters.MainPresenter;
import com.pelbetra.base.presenters.PendingPresenter;
import com.pelbetra.base.presenters.PendingPresenter_Factory;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter;
import com.pelbetra.base.presenters.SplashPresenter;
import com.pelbetra.base.presenters.TermsPresenter;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.utils.tiptool.TipTool;

import javax.inject.Provider;

/**
 * Application component. Its inner view component routes each injection call
 * to a helper that fills in presenters and other dependencies of the target class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared by every presenter injector below. Each injection calls get() again, so the provider's
   * binding decides whether presenters share one AnalyticsService or each get their own.
   */
  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  /**
   * Read only when building a PendingPresenter, where it is passed to the constructor rather than
   * set as a field.
   */
  private Provider<CommunitiesService> provideCommunitiesServiceProvider;

  /**
   * Like the analytics provider, each presenter injection calls get() again, so the binding
   * decides whether presenters share one instance.
   */
  private Provider<PermissionsService> providePermissionsServiceProvider;

  /**
   * Read only when injecting MainActivity; no presenter receives it.
   */
  private Provider<TipTool> provideTipToolProvider;

  /**
   * Bound to the outer component instance, so every provider it reads belongs to that component.
   * Each public inject overload only forwards to a private helper of the same name; the helper's
   * return value is dropped because injection changes the passed object in place.
   */
  private final class ViewComponentImpl implements ViewComponent {
    
    /**
     * Builds the presenter in two phases: the factory supplies the constructor argument first,
     * then member injection fills the remaining fields. Member injection needs an already
     * constructed object, so the order cannot be swapped.
     */
    private PendingPresenter pendingPresenter() {
      // The CommunitiesService is taken from the provider when each presenter is built, not when
      // this component is created.
      return injectPendingPresenter(
          PendingPresenter_Factory.newInstance(
              DaggerAppComponent.this.provideCommunitiesServiceProvider.get()));
    }

    /**
     * The application goes through the same view component as screens, so its presenter comes from
     * the same providers as the activity presenters.
     */
    @Override
    public void inject(PotatoApplication application) {
      injectPotatoApplication(application);
    }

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

    /**
     * Unlike most activities, CreateActivity receives two presenters; see its helper below.
     */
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
     * MainActivity also receives the TipTool besides its presenter; see its helper below.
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
     * Fragment overloads follow the same pattern as the activity ones: each forwards to one helper
     * and drops its return value.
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

    /**
     * The PendingPresenter for this fragment is built through the two-phase factory path at the
     * top of this class.
     */
    @Override
    public void inject(PendingFragment fragment) {
      injectPendingFragment(fragment);
    }

    /**
     * Sets only the presenter field; the application gets no service directly from this component.
     */
    private PotatoApplication injectPotatoApplication(PotatoApplication instance) {
      // A presenter is requested during this call, so each injected application object gets the
      // presenter returned at that moment.
      PotatoApplication_MembersInjector.injectPresenter(instance, applicationPresenter());
      return instance;
    }

    /**
     * Fills the two fields declared on the shared presenter base class. Every presenter helper
     * below repeats these same two calls, so a new presenter type needs both to get a permissions
     * and an analytics service.
     */
    private BlocksPresenter injectBlocksPresenter(BlocksPresenter instance) {
      // Permissions are set before analytics. The two setters are independent, but keeping the
      // same order in every helper makes the helpers easy to compare.
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * The activity's presenter field is declared on the shared injected-activity base, so the base
     * class injector sets it.
     */
    private BlocksActivity injectBlocksActivity(BlocksActivity instance) {
      // A presenter is requested during each injection, so re-injecting an activity, for example
      // after it is recreated, replaces its presenter.
      InjectedActivity_MembersInjector.injectPresenter(instance, blocksPresenter());
      return instance;
    }

    /**
     * Same two base presenter fields as every other presenter helper; the terms presenter gets no
     * extra dependencies here.
     */
    private TermsPresenter injectTermsPresenter(TermsPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Like the other single-presenter activities, only the base class presenter field is set.
     */
    private TermsActivity injectTermsActivity(TermsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, termsPresenter());
      return instance;
    }

    /**
     * Same two base presenter fields; no extra dependencies are set here.
     */
    private PrivacyPolicyPresenter injectPrivacyPolicyPresenter(PrivacyPolicyPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Only the base class presenter field is set.
     */
    private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, privacyPolicyPresenter());
      return instance;
    }

    /**
     * Only the base presenter fields are set here; the autocomplete presenter for the same
     * activity is injected separately in the activity helper.
     */
    private CreatePresenter injectCreatePresenter(CreatePresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * CreateActivity holds two presenters: the main one in the shared base field and an
     * autocomplete presenter in its own field.
     */
    private CreateActivity injectCreateActivity(CreateActivity instance) {
      // The base presenter is set first. The two setters write different fields, so neither
      // depends on the other.
      InjectedActivity_MembersInjector.injectPresenter(instance, createPresenter());
      // Set through the activity's own injector because this field exists only on CreateActivity,
      // not on the shared base.
      CreateActivity_MembersInjector.injectAutocompletePresenter(instance, autocompletePresenter());
      return instance;
    }

    /**
     * Same two base presenter fields; no extra dependencies are set here.
     */
    private BrowserPresenter injectBrowserPresenter(BrowserPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Only the base class presenter field is set.
     */
    private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, browserPresenter());
      return instance;
    }

    /**
     * Same two base presenter fields; no extra dependencies are set here.
     */
    private HashtagPresenter injectHashtagPresenter(HashtagPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Only the base class presenter field is set.
     */
    private HashtagActivity injectHashtagActivity(HashtagActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, hashtagPresenter());
      return instance;
    }

    /**
     * Same two base presenter fields; the TipTool goes to the activity, not to this presenter.
     */
    private MainPresenter injectMainPresenter(MainPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * MainActivity gets its presenter plus a TipTool taken straight from the outer component's
     * provider.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, mainPresenter());
      // Read from the outer component, so whether activities share one TipTool depends on that
      // provider's binding.
      MainActivity_MembersInjector.injectTipTool(instance, DaggerAppComponent.this.provideTipToolProvider.get());
      return instance;
    }

    /**
     * Same two base presenter fields; no extra dependencies are set here.
     */
    private GroupPermissionsPresenter injectGroupPermissionsPresenter(
        GroupPermissionsPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Only the base class presenter field is set.
     */
    private GroupPermissionsActivity injectGroupPermissionsActivity(GroupPermissionsActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, groupPermissionsPresenter());
      return instance;
    }

    /**
     * Same two base presenter fields; no extra dependencies are set here.
     */
    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
      BasePresenter_MembersInjector.injectPermissionsService(instance, DaggerAppComponent.this.providePermissionsServiceProvider.get());
      BasePresenter_MembersInjector.injectAnalyticsService(instance, DaggerAppComponent.this.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Only the base class presenter field is set, the same as the other single-presenter
     * activities.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      InjectedActivity_MembersInjector.injectPresenter(instance, splashPresenter());
      return instance;
    }
  }
}
