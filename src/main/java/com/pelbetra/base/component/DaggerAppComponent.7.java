package com.pelbetra.base.component;
import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingActivity_MembersInjector;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.GroupViewActivity_MembersInjector;
import com.pelbetra.base.activities.InjectedActivity_MembersInjector;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.LiveConsumerActivity;
import com.pelbetra.base.activities.LiveStreamerActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.PaymentWallActivity;
import com.pelbetra.base.activities.PaywallActivity;
import com.pelbetra.base.activities.PostSheetActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SignInAsActivity;
import com.pelbetra.base.activities.SocialAccountsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity_MembersInjector;
import com.pelbetra.base.activities.settings.SettingsActivity;
import com.pelbetra.base.activities.settings.SettingsActivity_MembersInjector;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.presenters.AccountActionsPresenter;
import com.pelbetra.base.presenters.AccountPickerSheetPresenter;
import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.presenters.CFRecapturePresenter;
import com.pelbetra.base.presenters.DataPolicyPresenter;
import com.pelbetra.base.presenters.DirectMessagingPresenter;
import com.pelbetra.base.presenters.DirectMessagingSettingsPresenter;
import com.pelbetra.base.presenters.EditProfilePresenter;
import com.pelbetra.base.presenters.FollowSheetPresenter;
import com.pelbetra.base.presenters.GroupSettingsPresenter;
import com.pelbetra.base.presenters.GroupViewPresenter;
import com.pelbetra.base.presenters.LicensesPresenter;
import com.pelbetra.base.presenters.LiveConsumerPresenter;
import com.pelbetra.base.presenters.LiveStreamerPresenter;
import com.pelbetra.base.presenters.OnboardingPresenter;
import com.pelbetra.base.presenters.PaymentWallPresenter;
import com.pelbetra.base.presenters.PaywallPresenter;
import com.pelbetra.base.presenters.PostSheetPresenter;
import com.pelbetra.base.presenters.SearchPresenter;
import com.pelbetra.base.presenters.SignInAsPresenter;
import com.pelbetra.base.presenters.SocialAccountsPresenter;
import com.pelbetra.base.presenters.UserPickerSheetPresenter;
import com.pelbetra.base.presenters.UserViewPresenter;
import com.pelbetra.base.presenters.settings.SettingsAccountDataPresenter;
import com.pelbetra.base.presenters.settings.SettingsPresenter;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.utils.tiptool.TipTool;

import javax.inject.Provider;

/**
 * Implementation of AppComponent whose nested ViewComponentImpl reads the six provider fields
 * below; each field must be assigned before any inject method runs, or the provider call throws
 * NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Each provider field is read on every injection call, so whether one service instance is
     * shared across screens or a new one is made per call depends on the provider assigned here,
     * not on the inject methods.
     */
    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<Config> provideConfigProvider;

    private Provider<PermissionsService> providePermissionsServiceProvider;

    private Provider<PresenceClient> providePresenceClientProvider;

    private Provider<TipTool> provideTipToolProvider;

    /**
     * The field name uses "provides" rather than "provide"; the inject methods refer to it by that
     * exact spelling.
     */
    private Provider<SearchService> providesSearchServiceProvider;

    /*
     * Member injectors of the view component: each method fills in the services of an
     * activity or presenter from the application-level providers.
     */
    private final class ViewComponentImpl implements ViewComponent {

        /**
         * Every presenter injector follows the same shape: the permissions service is set first,
         * then the analytics service, and the same instance is returned so the call can be chained
         * inside a factory method.
         */
        private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
            // The permissions and analytics services are set on the presenter after it exists, so
            // neither is available inside the presenter's constructor; code that needs them must
            // run later.
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * Every activity injector receives the presenter from a separate factory method, so the
         * presenter reaching the activity already has its base services set.
         */
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            // searchPresenter() is called once per injection, so each activity gets the presenter
            // the factory builds for that call rather than one cached in this class.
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
         * The group view screen takes three services beyond its presenter: the tip tool, the
         * config and the search service.
         */
        private GroupViewActivity injectGroupViewActivity(GroupViewActivity instance) {
            // The presenter is injected first and the screen-specific services after it, so code
            // in the activity that runs during injection cannot assume the tip tool, config or
            // search service are set yet.
            InjectedActivity_MembersInjector.injectPresenter(instance, groupViewPresenter());
            // The tip tool is injected only into GroupViewActivity in this component; no other
            // screen here receives it.
            GroupViewActivity_MembersInjector.injectTipTool(instance, provideTipToolProvider.get());
            GroupViewActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
            // The search service reaches GroupViewActivity and DirectMessagingActivity directly,
            // not through their presenters, and SearchPresenter gets only the two base services.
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
         * The direct messaging screen is injected with the presence client, the config and the
         * search service in addition to its presenter.
         */
        private DirectMessagingActivity injectDirectMessagingActivity(DirectMessagingActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, directMessagingPresenter());
            // The presence client goes only to DirectMessagingActivity and
            // UserPickerSheetActivity; adding it to another screen needs both a new
            // MembersInjector call here and the matching field on that activity.
            DirectMessagingActivity_MembersInjector.injectPresence(
                    instance, providePresenceClientProvider.get());
            // The config is injected into three activities: GroupViewActivity,
            // DirectMessagingActivity and SettingsActivity.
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
         * Besides its presenter, the user picker sheet takes only the presence client, not the
         * config or the search service.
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

        /**
         * The factory method name lowercases only the first letter of the class name, so
         * CFRecapturePresenter is built by cFRecapturePresenter().
         */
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
         * Besides its presenter, the settings screen takes only the config service.
         */
        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, settingsPresenter());
            SettingsActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
            return instance;
        }

        /**
         * No activity in this component injects a SettingsAccountDataPresenter; whatever calls
         * this method must pass in an already constructed presenter and get it back with the two
         * base services set.
         */
        private SettingsAccountDataPresenter injectSettingsAccountDataPresenter(SettingsAccountDataPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(
                    instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(
                    instance, provideAnalyticsServiceProvider.get());
            return instance;
        }
    }
}
