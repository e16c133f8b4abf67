/*
 * MainActivity is the signed-in home screen. It hosts a four-page pager (feed, discover, activity,
 * profile) driven by a tab bar, a post-creation menu, two side drawers (a slide menu and a
 * conversations list) and a bottom upload progress bar. Tab taps, drawer callbacks and the back
 * key all go through this activity. It moves the pager, locks or unlocks the drawers and reports
 * analytics events to the presenter. The presenter supplies the cached user and community that
 * every setup step reads, so it must be attached before the setup methods run.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.MainContract;
import com.pelbetra.base.fragments.ActivityTabFragment;
import com.pelbetra.base.fragments.ConversationsFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.listeners.DrawerListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.modals.NotificationsModal;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.PostCreationMenu;
import com.pelbetra.base.views.StaticViewPager;
import com.pelbetra.base.views.TabBarView;
import com.pelbetra.base.views.animations.ProgressAnimationView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The main activity for the application.
 */
public class MainActivity extends InjectedActivity<MainContract.Presenter> implements
        MainContract.View,
        SlideMenuFragment.SlideMenuListener,
        DrawerListener,
        DrawerLayout.DrawerListener,
        PostCreationMenu.OnInteractionListener,
        TabBarView.TabBarListener {


    /**
     * Pager indexes; they must match the order in which setUpViewPager adds fragments to the
     * adapter.
     */
    private static final int POSITION_FEED = 0;
    private static final int POSITION_DISCOVER = 1;
    private static final int POSITION_ACTIVITY = 2;
    private static final int POSITION_PROFILE = 3;

    /**
     * Set in setUpViewPager; index 0 is always the FeedFragment, which onActivityResult and
     * onTabSelected cast to.
     */
    protected ViewPagerAdapter adapter;
    protected SlideMenuFragment slideMenuFragment;
    protected ConversationsFragment conversationsFragment;
    /**
     * Created once in setUpProgressBar and unsubscribed in onDestroy; it stays null if onCreate
     * returned early for an unauthorized user.
     */
    protected ProgressAnimationView progressBar;

    @BindView(R.id.activity_main_drawer_layout) protected DrawerLayout drawer;
    @BindView(R.id.activity_main_main_content) protected CoordinatorLayout mainContent;
    @BindView(R.id.activity_main_view_pager) protected StaticViewPager viewPager;
    @BindView(R.id.activity_main_post_creation_view) protected PostCreationMenu postCreationMenu;
    @BindView(R.id.activity_main_tab_bar_view) protected TabBarView tabBarView;
    @Inject TipTool tipTool;

    /**
     * Used only for post creation started from onPostToolSelected, so a successful result
     * refreshes the feed.
     */
    protected static final int REQUEST_CODE_CREATE = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the user is not authorized nothing below runs, so every field stays unset;
        // onDestroy guards progressBar for this case.
        if (!isAuthorized()) return;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Injection must come before the presenter is used, because every setUp method below reads
        // cached data from it.
        getViewComponent().inject(this);

        presenter.onViewAttached(this);
        setUpViewPager();
        setUpTabBar();
        setUpPostCreationMenu();
        setUpProgressBar();
        setUpDrawer();

        // Show tips
        tipTool.showFor(this, mainContent, true);
        // Started last, after the tab bar and drawers exist, since presenter updates such as
        // onActivityIndicatorUpdated draw into those views.
        presenter.listenForChanges();
    }

    @Override
    public void onDestroy() {
        // Releases the subscription to the upload manager made in setUpProgressBar.
        if (progressBar != null) progressBar.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the create flow triggers a refresh; the live stream path
        // is started without a request code and never lands here.
        if (requestCode == REQUEST_CODE_CREATE && resultCode == RESULT_OK) {
            FeedFragment fragment = (FeedFragment) adapter.getItem(0);
            fragment.onRefresh();
        }
    }

    /**
     * Back is handled in priority order: an open end drawer, then an open start drawer, then a
     * visible post menu, then the current tab. From the discover, activity or profile tab it
     * switches to the feed tab instead of leaving. Only the feed tab, an unknown tab or a missing
     * tab bar let the activity close.
     */
    @Override
    public void onBackPressed() {
        if (drawer != null) {
            if (drawer.isDrawerOpen(GravityCompat.END)) {
                drawer.closeDrawer(GravityCompat.END);
                return;
            } else if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
                return;
            }
        }
        if (postCreationMenu != null && postCreationMenu.isShowing()) {
            postCreationMenu.hide();
            return;
        }
        if (tabBarView != null) {
            switch (tabBarView.getCurrentTab()) {
                case TabBarView.TAB_FEED:
                default:
                    super.onBackPressed();
                    return;
                case TabBarView.TAB_DISCOVER:
                    tabBarView.onFeedClick();
                    break;
                case TabBarView.TAB_CREATE:
                    // The create tab never holds a pager page, so back here only dismisses the
                    // menu.
                    if (postCreationMenu != null) postCreationMenu.hide();
                    return;
                case TabBarView.TAB_ACTIVITY:
                    tabBarView.onFeedClick();
                    break;
                case TabBarView.TAB_PROFILE:
                    tabBarView.onFeedClick();
                    break;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public List<Modal> getModals() {
        List<Modal> modals = super.getModals();
        // Adds the notifications modal to whatever the base activity already returns.
        modals.add(new NotificationsModal(this));
        return modals;
    }

    @Override
    public void onActivityIndicatorUpdated(int count) {
        tabBarView.drawActivityCount(count);
    }

    //********************************************************************************** TabBarListener

    @Override
    public void onPostToolStateChange(boolean isOpen) {
        // Only closing the menu redraws the tab bar; opening it leaves the bar as it is.
        if (!isOpen) tabBarView.drawLastTab();
    }

    @Override
    public void onPostToolSelected(String path) {
        // The "live" path opens the streamer without a request code, so it never triggers a feed
        // refresh; every other path goes through the create flow with REQUEST_CODE_CREATE. Both
        // branches log the attempt.
        if (path.equals("live")) {
            startActivity(IntentFactory.liveStreamer(this,"",""));
        } else {
            startActivityForResult(IntentFactory.create(this, path), REQUEST_CODE_CREATE);
        }
        trackPostAttempt(path);
    }

    @Override
    public void onTabSelected(int newTab) {
        // Drawers can be swiped open only on the feed tab; on any other tab they are locked
        // closed.
        drawer.setDrawerLockMode(newTab == TabBarView.TAB_FEED ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        postCreationMenu.hide();
        // Returning here matters: getViewPagerIndexForTab throws for the create tab, which has no
        // page.
        if (newTab == TabBarView.TAB_CREATE) return;
        final int position = getViewPagerIndexForTab(newTab);
        // Tapping the feed tab while already on the feed scrolls it to the top, and the page does
        // not change.
        if (position == POSITION_FEED && viewPager.getCurrentItem() == position) {
            FeedFragment feedFragment = (FeedFragment) adapter.getItem(0);
            feedFragment.scrollToTop();
        }
        viewPager.setCurrentItem(position, false);
        trackTabSelected(position);
    }

    @Override
    public void onTabLongSelected(int tab) {
        // Only tab value 4 reacts to a long press; it marks the profile tip as seen and opens the
        // account picker.
        if (tab == 4) {
            tipTool.markAsSeen(getString(R.string.tip_main_activity_profile));
            startActivity(IntentFactory.accountPicker(this));
        }
    }

    @Override
    public void onTabCreateSelected() {
        postCreationMenu.show();
        tipTool.markAsSeen(getString(R.string.tip_main_activity_create));
    }

    public void setTabBarExpanded(boolean visible) {
        if (tabBarView != null) tabBarView.drawTabBar(visible);
    }

    @Override
    public void drawerVisibility(boolean status, int side) {
        if (status) {
            drawer.openDrawer(side, true);
        } else {
            drawer.closeDrawer(side, true);
        }
    }

    //*********************************************************************** SlideMenuListener

    @Override
    public void onProfileClicked() {
        tabBarView.onProfileClick();
    }

    //*************************************************************************** DrawerListener

    @Override
    public void onDrawerSlide(View drawerView, float scale) {
        int x = 0;
        int elevation = 0;
        int color = R.color.black;
        if (drawerView.getId() == R.id.activity_main_menu_container) {
            elevation = 5;
            x = 1;
            color = R.color.menu_slide_alpha;
        } else if (drawerView.getId() == R.id.activity_main_dms_container) {
            x = -1;
            color = R.color.clear_transparent;
        }
        mainContent.setTranslationX(drawerView.getWidth() * scale * x);
        drawer.setScrimColor(ContextCompat.getColor(this, color));
        drawer.setDrawerElevation(elevation);
        // Brings the sliding drawer to the top of the z-order and relays out the drawer layout.
        drawer.bringChildToFront(drawerView);
        drawer.requestLayout();
    }

    //*********************************************************** DrawerLayout.DrawerListener

    @Override
    public void onDrawerOpened(View drawerView) {
        if (drawerView.getId() == R.id.activity_main_menu_container) {
            tipTool.markAsSeen(getString(R.string.tip_feed_fragment_slideout));
            // The slide menu fragment is set in setUpDrawer; this guard only matters if the drawer
            // opens before that.
            if (slideMenuFragment != null) {
                slideMenuFragment.reload();
                slideMenuFragment.showTips();
            }
            presenter.logEvent("slideout_opened");
        } else if (drawerView.getId() == R.id.activity_main_dms_container){
            // Opening the conversations drawer clears the chat notification count before logging
            // that messages were viewed.
            presenter.resetChatNotificationCount();
            presenter.logEvent("messages_viewed");
        }
    }

    /**
     * Left empty; required by DrawerLayout.DrawerListener.
     */
    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    //******************************************************************************* View Setup

    protected void setUpViewPager() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FeedFragment.Companion.newInstance(), "");
        adapter.addFragment(DiscoverHostFragment.newInstance(), "");
        adapter.addFragment(ActivityTabFragment.newInstance(), "");
        adapter.addFragment(UserFragment.newInstance(presenter.getCachedUser().id), "");
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (4), so every page is kept alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setCurrentItem(POSITION_FEED);
    }

    protected void setUpTabBar() {
        tabBarView.setCurrentTab(TabBarView.TAB_FEED);
        tabBarView.setListener(this);
        tabBarView.setUser(presenter.getCachedUser());
        tabBarView.setAccentColor(presenter.getCachedCommunity().getAccentColor());
        // Tints the tab icons for the current tab, which was set to the feed two lines up.
        tabBarView.drawColorFilter(tabBarView.getCurrentTab());
    }

    protected void setUpPostCreationMenu() {
        postCreationMenu.setUp(presenter.getCachedCommunity(), this);
    }

    protected void setUpProgressBar() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The null check keeps a second progress view from being added to the content if this is
        // called again.
        if (progressBar == null) {
            progressBar = new ProgressAnimationView(this);
            progressBar.subscribe(presenter.getUploadManager());
            addContentView(progressBar, params);
        }
    }

    protected void setUpDrawer() {
        // Registers this activity for the slide, opened and closed callbacks that drive
        // onDrawerSlide and onDrawerOpened.
        drawer.addDrawerListener(this);
        slideMenuFragment = (SlideMenuFragment) getSupportFragmentManager().findFragmentById(R.id.activity_main_menu_container);
        conversationsFragment = (ConversationsFragment) getSupportFragmentManager().findFragmentById(R.id.activity_main_dms_container);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (slideMenuFragment == null) {
            slideMenuFragment = SlideMenuFragment.newInstance(presenter.getCachedUser().id);
            ft.add(R.id.activity_main_menu_container, slideMenuFragment);
        }
        if (conversationsFragment == null) {
            conversationsFragment = ConversationsFragment.newInstance();
            ft.add(R.id.activity_main_dms_container, conversationsFragment);
        }
        // Drawer fragments restored after recreation are reused; only missing ones are added.
        ft.commit();
    }

    //******************************************************************************* Private Functions

    private static int getViewPagerIndexForTab(int tab) {
        switch (tab) {
            case TabBarView.TAB_FEED: return POSITION_FEED;
            case TabBarView.TAB_DISCOVER: return POSITION_DISCOVER;
            case TabBarView.TAB_ACTIVITY: return POSITION_ACTIVITY;
            case TabBarView.TAB_PROFILE: return POSITION_PROFILE;
        }
        // Reached for the create tab or any unknown value, since none of them has a pager page.
        throw new IllegalArgumentException("Tab " + tab + " has no corresponding page");
    }

    /**
     * Every index that getViewPagerIndexForTab can return has a case here, so the null check only
     * matters for other callers.
     */
    private void trackTabSelected(int position) {
        String event = null;
        switch (position) {
            case POSITION_FEED:
                event = "feed_viewed";
                break;
            case POSITION_DISCOVER:
                event = "discover_viewed";
                break;
            case POSITION_PROFILE:
                event = "profile_viewed";
                break;
            case POSITION_ACTIVITY:
                event = "activities_viewed";
                break;
        }
        if (event != null) presenter.logEvent(event, null);
    }

    private void trackPostAttempt(String type) {
        // The event always records "main" as its origin, beside the chosen path as post_type.
        Map<String, Object> args = new HashMap<>();
        args.put("post_type", type);
        args.put("origin", "main");
        presenter.logEvent("post_create_attempt", args);
    }
}
