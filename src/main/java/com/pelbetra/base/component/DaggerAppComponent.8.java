package com.pelbetra.base.component;

import com.pelbetra.base.activities.InjectedActivity_MembersInjector;
import com.pelbetra.base.activities.settings.SettingsAccountDataActivity;
import com.pelbetra.base.activities.settings.SettingsConnectedAccountsActivity;
import com.pelbetra.base.activities.settings.SettingsConnectedAccountsActivity_MembersInjector;
import com.pelbetra.base.activities.settings.SettingsDeleteAccountActivity;
import com.pelbetra.base.activities.settings.SettingsEditEmailActivity;
import com.pelbetra.base.activities.settings.SettingsNotificationsActivity;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment_MembersInjector;
import com.pelbetra.base.fragments.EditPostFragment;
import com.pelbetra.base.fragments.EditPostFragment_MembersInjector;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupJoinFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.fragments.InjectedChildrenViewFragment_MembersInjector;
import com.pelbetra.base.fragments.InjectedFragment_MembersInjector;
import com.pelbetra.base.fragments.LikesFragment;
import com.pelbetra.base.fragments.PostViewFragment;
import com.pelbetra.base.fragments.PostViewFragment_MembersInjector;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.SlideMenuFragment_MembersInjector;
import com.pelbetra.base.fragments.UserAboutFragment;
import com.pelbetra.base.fragments.UserActivityFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.fragments.UserFragment_MembersInjector;
import com.pelbetra.base.fragments.UserPostsFragment;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.SchedulerModule_ProvideIoSchedulerFactory;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.BasePresenter_MembersInjector;
import com.pelbetra.base.presenters.CommentViewPresenter;
import com.pelbetra.base.presenters.DiscoverHostPresenter;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.EditPostPresenter;
import com.pelbetra.base.presenters.FeedPresenter;
import com.pelbetra.base.presenters.GroupFeedPresenter;
import com.pelbetra.base.presenters.GroupJoinPresenter;
import com.pelbetra.base.presenters.GroupMemberPresenter;
import com.pelbetra.base.presenters.LikesPresenter;
import com.pelbetra.base.presenters.PostViewPresenter;
import com.pelbetra.base.presenters.SearchGroupPresenter;
import com.pelbetra.base.presenters.SearchTagPresenter;
import com.pelbetra.base.presenters.SearchUserPresenter;
import com.pelbetra.base.presenters.SlideMenuPresenter;
import com.pelbetra.base.presenters.UserAboutPresenter;
import com.pelbetra.base.presenters.UserActivityPresenter;
import com.pelbetra.base.presenters.UserPostsPresenter;
import com.pelbetra.base.presenters.UserPresenter;
import com.pelbetra.base.presenters.settings.SettingsConnectedAccountsPresenter;
import com.pelbetra.base.presenters.settings.SettingsDeleteAccountPresenter;
import com.pelbetra.base.presenters.settings.SettingsEditEmailPresenter;
import com.pelbetra.base.presenters.settings.SettingsNotificationsPresenter;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.tiptool.TipTool;

import javax.inject.Provider;

/**
 * Holds the app-wide providers that every view-level injection draws on. The nested
 * ViewComponentImpl reads these fields directly, so they must be assigned before any view is
 * injected.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Read once for every presenter injected below, so each presenter asks this provider afresh
     * when it is built.
     */
    private Provider<AnalyticsService> provideAnalyticsServiceProvider;
    private Provider<Config> provideConfigProvider;
    private Provider<PermissionsService> providePermissionsServiceProvider;
    private Provider<RoxService> provideRoxWrapperProvider;
    private Provider<TipTool> provideTipToolProvider;
    private Provider<UploadManager> provideUploadManagerProvider;
    private Provider<SearchService> providesSearchServiceProvider;
    /**
     * Kept as a module instance rather than a provider, because the io scheduler is obtained by
     * calling the factory method with this module at each injection.
     */
    private final SchedulerModule schedulerModule;

    /**
     * Builds and injects the screens' presenters. Each inject method fills the fields of an
     * already constructed instance and returns that same instance, so callers can chain
     * construction and injection in one expression.
     */
    private final class ViewComponentImpl implements ViewComponent {

        /**
         * Activities receive only their presenter through the shared activity injector. Any extra
         * members come after that call, as in the connected accounts screen.
         */
        private SettingsAccountDataActivity injectSettingsAccountDataActivity(SettingsAccountDataActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, settingsAccountDataPresenter());
            return instance;
        }

        /**
         * Every presenter gets the same two base members, permissions first and then analytics. A
         * new presenter type needs both calls, or its base fields stay unset.
         */
        private SettingsConnectedAccountsPresenter injectSettingsConnectedAccountsPresenter(SettingsConnectedAccountsPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * The presenter goes in before the config. Reordering is harmless only as long as neither
         * injector reads the other's field.
         */
        private SettingsConnectedAccountsActivity injectSettingsConnectedAccountsActivity(SettingsConnectedAccountsActivity instance) {
            InjectedActivity_MembersInjector.injectPresenter(instance, settingsConnectedAccountsPresenter());
            // Config comes from the component-level provider, so this screen shares its source
            // with the post view fragment.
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
         * Besides its presenter, this fragment takes a tip tool from the same provider the slide
         * menu uses.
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
         * The io scheduler is fetched from the module at each injection, not cached in a provider
         * field. Every injected host fragment therefore triggers its own call to the module
         * method.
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
         * The slide menu takes three members: the presenter through the base fragment injector,
         * then the tip tool and the rox service through its own injector.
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
         * Injection runs from the base class down. It starts with the base fragment presenter,
         * then the children-view members (config, upload manager, search service), and ends with
         * this class's own presenter field. postViewPresenter() is called twice, once for the base
         * injector and once for this class's injector, so the two fields receive whatever each
         * call returns.
         */
        private PostViewFragment injectPostViewFragment(PostViewFragment instance) {
            InjectedFragment_MembersInjector.injectPresenter(instance, postViewPresenter());
            InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, provideConfigProvider.get());
            InjectedChildrenViewFragment_MembersInjector.injectUploadManager(instance, provideUploadManagerProvider.get());
            InjectedChildrenViewFragment_MembersInjector.injectSearchService(instance, providesSearchServiceProvider.get());
            // This runs after the base and children-view injections, so the subclass's presenter
            // is set last.
            PostViewFragment_MembersInjector.injectPresenter(instance, postViewPresenter());
            return instance;
        }

        private EditPostPresenter injectEditPostPresenter(EditPostPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * This fragment takes two presenters: the edit presenter through the base injector, then
         * an autocomplete presenter through its own injector.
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

        /**
         * This injects the base members like the other presenters. No view inject method in this
         * class hands it to a fragment or activity.
         */
        private CommentViewPresenter injectCommentViewPresenter(CommentViewPresenter instance) {
            BasePresenter_MembersInjector.injectPermissionsService(instance, providePermissionsServiceProvider.get());
            BasePresenter_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
            return instance;
        }
    }

}
