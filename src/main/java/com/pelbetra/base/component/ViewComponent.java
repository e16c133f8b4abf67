/*
 * Declares a Dagger subcomponent that supplies the bindings of PresenterModule to the app's
 * activities, fragments and its Application subclass. A parent component creates it through the
 * nested Builder. Each screen then passes itself to the matching inject overload, and Dagger fills
 * that object's @Inject fields and methods from this graph. Bindings marked with the
 * subcomponent's scope are shared by everything injected through the same ViewComponent instance,
 * so the instance a caller uses decides which scoped objects it sees. Dagger generates the
 * implementation at compile time and checks there that every requested binding can be supplied.
 */
package com.pelbetra.base.component;

import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BlocksActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.CommunityCreationFlowActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.InviteFlowActivity;
import com.pelbetra.base.activities.JoinClosedFlowActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.LiveConsumerActivity;
import com.pelbetra.base.activities.LiveStreamerActivity;
import com.pelbetra.base.activities.MainActivity;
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
import com.pelbetra.base.activities.settings.SettingsLegalActivity;
import com.pelbetra.base.activities.settings.SettingsNotificationsActivity;
import com.pelbetra.base.app.PotatoApplication;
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
import com.pelbetra.base.module.PresenterModule;
import com.pelbetra.base.utils.dagger.AppScope;

import dagger.Subcomponent;

/**
 * Dagger caches each binding annotated with this scope once per ViewComponent instance, so calling
 * build() again yields a fresh set of scoped objects rather than the existing ones. Dagger also
 * rejects a subcomponent whose scope matches one of its ancestors, so the parent component must
 * carry a different scope or none.
 */
@AppScope
@Subcomponent(modules = { PresenterModule.class })
public interface ViewComponent {
    // The parent component exposes this builder, and build() is the only way the generated code
    // creates a ViewComponent. No setter for PresenterModule is declared, so Dagger has to be able
    // to create that module itself. A module that needs constructor arguments would need a setter
    // here before it compiles.
    @Subcomponent.Builder
    interface Builder {
        /**
         * Each call returns a new subcomponent instance with its own scoped cache, so callers that
         * should share scoped objects need to keep and reuse one returned instance.
         */
        ViewComponent build();
    }

    // Dagger members injection works on the declared parameter type: it fills @Inject members of
    // that type and its supertypes, but never members declared only in a subclass. That is why
    // every concrete screen has its own overload. A class that calls inject(this) without a
    // matching overload either fails to compile or, if an overload for one of its supertypes
    // exists, receives only that supertype's members.
    void inject(AccountActionsActivity accountActionsActivity);
    void inject(AccountPickerSheetActivity accountPickerSheetActivity);
    void inject(BlocksActivity blocksActivity);
    void inject(BrowserActivity browserActivity);
    void inject(CFRecaptureActivity cfRecaptureActivity);
    void inject(CommunityCreationFlowActivity communityCreationFlowActivity);
    void inject(CreateActivity createActivity);
    void inject(DataPolicyActivity dataPolicyActivity);
    void inject(DirectMessagingActivity directMessagingActivity);
    void inject(DirectMessagingSettingsActivity directMessagingSettingsActivity);
    void inject(EditProfileActivity editProfileActivity);
    void inject(FollowSheetActivity followSheetActivity);
    void inject(GroupPermissionsActivity groupPermissionsActivity);
    void inject(GroupSettingsActivity groupSettingsActivity);
    void inject(GroupViewActivity groupViewActivity);
    void inject(HashtagActivity hashtagActivity);
    void inject(InviteFlowActivity inviteFlowActivity);
    void inject(JoinClosedFlowActivity joinClosedFlowActivity);
    void inject(JoinOpenFlowActivity joinOpenFlowActivity);
    void inject(LicensesActivity licensesActivity);
    void inject(LiveConsumerActivity liveConsumerActivity);
    void inject(LiveStreamerActivity liveStreamerActivity);
    void inject(MainActivity mainActivity);
    void inject(OnboardingActivity onboardingActivity);
    void inject(PaymentWallActivity paymentWallActivity);
    void inject(PaywallActivity paywallActivity);
    void inject(PostSheetActivity postSheetActivity);
    void inject(PrivacyPolicyActivity privacyPolicyActivity);
    void inject(SearchActivity searchActivity);
    void inject(SignInAsActivity signInAsActivity);
    void inject(SocialAccountsActivity socialAccountsActivity);
    void inject(SplashActivity splashActivity);
    void inject(TermsActivity termsActivity);
    void inject(UserActivity userActivity);
    void inject(UserPickerSheetActivity userPickerSheetActivity);

    // The settings screens follow the same rule. Each needs an exact overload, because overload
    // resolution picks the most specific declared type and a missing overload changes which
    // members are filled.
    void inject(SettingsAccountDataActivity settingsAccountDataActivity);
    void inject(SettingsActivity settingsActivity);
    void inject(SettingsConnectedAccountsActivity settingsConnectedAccountsActivity);
    void inject(SettingsDeleteAccountActivity settingsDeleteAccountActivity);
    void inject(SettingsEditEmailActivity settingsEditEmailActivity);
    void inject(SettingsLegalActivity settingsLegalActivity);
    void inject(SettingsNotificationsActivity settingsNotificationsActivity);

    // The Application subclass is injected from this subcomponent as well, so it shares scoped
    // objects with screens only when they are injected through the very same ViewComponent
    // instance.
    void inject(PotatoApplication potatoApplication);

    // Fragments are injected the same way as activities. The call has to happen before the
    // fragment first reads an injected field, because until then Dagger has not assigned it and
    // reference fields read as null.
    void inject(ActivityFragment activityFragment);
    void inject(ActivityTabFragment activityTabFragment);
    void inject(CFOnboardingFragment cfOnboardingFragment);
    void inject(CommentViewFragment commentViewFragment);
    void inject(CommunityCreationFragment communityCreationFragment);
    void inject(CommunityDisplayFragment communityDisplayFragment);
    void inject(ConversationsFragment conversationsFragment);
    void inject(DiscoverContentFragment discoverContentFragment);
    void inject(DiscoverHostFragment discoverHostFragment);
    void inject(EditPostFragment editPostFragment);
    void inject(FeedFragment feedFragment);
    void inject(FlowCompletedFragment flowCompletedFragment);
    void inject(ForgotPasswordFragment forgotPasswordFragment);
    void inject(GroupChatFragment groupChatFragment);
    void inject(GroupFeedFragment groupFeedFragment);
    void inject(GroupJoinFragment groupJoinFragment);
    void inject(GroupMemberFragment groupMemberFragment);
    void inject(InviteFragment inviteFragment);
    void inject(LikesFragment likesFragment);
    void inject(PendingFragment pendingFragment);
    void inject(PostViewFragment postViewFragment);
    void inject(ProfileCreationFragment profileCreationFragment);
    void inject(RegistrationFragment registrationFragment);
    void inject(ResetSuccessFragment resetSuccessFragment);
    void inject(SearchGroupFragment searchGroupFragment);
    void inject(SearchTagFragment searchTagFragment);
    void inject(SearchUserFragment searchUserFragment);
    void inject(SignInFragment signInFragment);
    void inject(SlideMenuFragment slideMenuFragment);
    void inject(SlugFragment slugFragment);
    void inject(TransitionFragment transitionFragment);
    void inject(UserAboutFragment userAboutFragment);
    void inject(UserActivityFragment userActivityFragment);
    void inject(UserFragment userFragment);
    void inject(UserPostsFragment userPostsFragment);
    void inject(VerificationFragment verificationFragment);
    // All of these screens draw on PresenterModule, the only module listed on this subcomponent,
    // and on whatever ancestor components provide. If a screen's @Inject members need a binding
    // that none of these supplies, Dagger reports it as a compile error.
    void inject(WelcomeFragment welcomeFragment);
}
