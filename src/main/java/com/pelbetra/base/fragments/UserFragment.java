/*
 * Shows a user's profile screen. It reads the user id from its arguments, asks the presenter to
 * load that user, and when onUserLoaded arrives it fills the header and the collapsing detail
 * view. It then builds a three-page tab pager of posts, activity and about. Clicks from the
 * header, the detail view and the user menu come in through the listener interfaces. Each is
 * either forwarded to the presenter (follow, notifications, block, report, logging) or turned into
 * an activity launch through IntentFactory, and the presenter answers through callbacks such as
 * onFollowed and onError.
 */
package com.pelbetra.base.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.extensions.UserMenuExtension;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.HoneyToast;
import com.pelbetra.base.views.UserHeaderView;
import com.pelbetra.base.views.animations.UserDetailAnimationView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * @see {@link User}
 */
public class UserFragment extends InjectedFragment<UserContract.Presenter> implements UserContract.View,
        UserHeaderView.Listener,
        ViewPager.OnPageChangeListener,
        SmartTabLayout.TabProvider,
        UserDetailAnimationView.DetailActionsListener,
        UserMenuExtension.OnMenuClickListener {

    /**
     * Number of tab pages; drawTabItems loops over exactly this many tabs, so the three
     * addFragment calls in setupTabLayout must stay in step with it.
     */
    private static final int SECTION_COUNT = 3;
    /**
     * Argument key for the profile's user id, written by newInstance and read back whenever the id
     * is needed later.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    @BindView(R.id.fragment_user_progress_view)
    protected RelativeLayout progressView;
    @BindView(R.id.fragment_user_app_bar_layout)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.fragment_user_header)
    protected UserHeaderView userHeaderView;
    @BindView(R.id.fragment_user_detail_view)
    protected UserDetailAnimationView userDetailView;
    @BindView(R.id.fragment_user_smart_tab)
    protected SmartTabLayout tabLayout;
    @BindView(R.id.fragment_user_shadow)
    protected View shadowView;
    @BindView(R.id.fragment_user_view_pager)
    protected ViewPager viewPager;

    @Inject
    TipTool tipTool;

    /**
     * Created in setupTabLayout; stays null until the first user has loaded.
     */
    protected ViewPagerAdapter adapter;

    /**
     * The user id is kept in the arguments bundle so it survives fragment re-creation, and every
     * later lookup reads it from there.
     */
    public static UserFragment newInstance(String userId) {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, v);
        // Injection must run before the presenter is used below, since presenter and tipTool are
        // only set here; binding first means the views exist when the presenter calls back.
        getViewComponent().inject(this);

        presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
        presenter.loadUser();
        return v;
    }

    /**
     * Called by the presenter once loadUser succeeds. It hides the spinner, gives the user and the
     * community accent color to both the header and the detail view, and then sets up scrolling
     * and tabs. The header tip is shown only when viewing someone other than the signed-in user.
     */
    @Override
    public void onUserLoaded(User user) {
        Community community = presenter.getCommunity();

        progressView.setVisibility(View.GONE);

        userHeaderView.setListener(this);
        userHeaderView.setUser(user);
        userHeaderView.setAccentColor(community.getAccentColor());

        userDetailView.setListener(this);
        userDetailView.setUser(user);
        userDetailView.setAccentColor(community.getAccentColor());

        setupAppBarLayout();
        setupTabLayout(community, user.isCurrent(getContext()));

        if (!user.isCurrent(getContext())) {
            tipTool.showFor(getContext(), userHeaderView, false);
        }
    }

    /**
     * Updates follow state in both views so the header and the detail bar agree.
     */
    @Override
    public void onFollowed(User user) {
        userHeaderView.setFollow(user);
        userDetailView.setUser(user);
    }

    /**
     * Besides updating the header icon, confirms the new state with a top-centered toast in the
     * community accent color and marks the post-notification header tip as seen.
     */
    @Override
    public void onSubscribeToNotifications(boolean isNowSubscribed) {
        userHeaderView.setNotifications(isNowSubscribed);
        HoneyToast.makeText(this, isNowSubscribed ? R.string.post_notifications_on : R.string.post_notifications_off)
                .withGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .withBackgroundColor(presenter.getCommunity().getAccentColor())
                .withShadow(true)
                .show();
        tipTool.markAsSeen(getString(R.string.tip_user_header_post_notification));
    }

    @Override
    public void onUserReported() {
        showToast(R.string.fragment_user_success);
    }

    /**
     * A parsed error with a non-empty "user" entry means this user cannot be shown at all, so an
     * error screen opens and the host activity closes. Any other error, including one with no
     * "user" entry, goes to the base fragment's handling.
     */
    @Override
    public void onError(Throwable throwable) {
        if (TextUtils.isEmpty(ResponseError.parse(throwable).get("user"))) {
            super.onError(throwable);

        } else {
            startActivity(IntentFactory.error(getContext(),
                    getString(R.string.activity_error_user_title),
                    getString(R.string.activity_error_user_detail)));
            getActivity().finish();
        }
    }

    /**
     * following and followers open lists for the user id in the arguments, and they do nothing
     * when the arguments or the context are missing.
     */
    @Override
    public void following() {
        if (getArguments() != null && getContext() != null) {
            startActivity(IntentFactory.following(getContext(), getArguments().getString(EXTRA_USER_ID)));
        }
    }

    @Override
    public void followers() {
        if (getArguments() != null && getContext() != null) {
            startActivity(IntentFactory.followers(getContext(), getArguments().getString(EXTRA_USER_ID)));
        }
    }

    @Override
    public void follow(User user) {
        presenter.followUser();
    }

    @Override
    public void subscribeNotification(User user) {
        presenter.subscribeToUserNotifications();
    }

    /**
     * Opens a chat whose participant list holds only this user's id.
     */
    @Override
    public void chat(User user) {
        if (getContext() != null) {
            startActivity(IntentFactory.chat(getContext(), Collections.singletonList(user.getId())));
        }
    }

    @Override
    public void menu(User user, View anchor) {
        if (getContext() != null) {
            // The menu is built knowing whether this is the signed-in user, and its selections
            // come back through block, unblock and report below.
            UserMenuExtension.showUserMenu(getContext(), user, user.isCurrent(getContext()), this).show();
        }
    }

    @Override
    public void edit() {
        startActivity(IntentFactory.editProfile(getContext()));
    }

    @Override
    public void settings() {
        if (getContext() != null) {
            startActivity(IntentFactory.settings(getContext()));
        }
    }

    /**
     * Opens the full-size icon with empty options by default. On Lollipop and later, with an
     * attached activity, the tapped view becomes a shared element named by transition_icon_view so
     * the icon animates into the new screen.
     */
    @Override
    public void animateUserIcon(User user, View view) {
        if (getContext() != null) {
            Bundle extras = new Bundle();
            if (AndroidUtils.canTarget(Build.VERSION_CODES.LOLLIPOP) && getActivity() != null) {
                extras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(),
                        view,
                        getString(R.string.transition_icon_view)).toBundle();
            }

            startActivity(IntentFactory.userIcon(getContext(), user.getIcon().getHighResolution()), extras);
        }
    }

    @Override
    public void logEvent(String event, Map<String, Object> params) {
        presenter.logEvent(event, params);
    }

    /**
     * The detail* callbacks come from the collapsed detail view and reuse the header's handlers,
     * so both paths behave the same.
     */
    @Override
    public void detailFollow(User user) {
        follow(user);
    }

    @Override
    public void detailEdit(User user) {
        edit();
    }

    @Override
    public void detailUserIcon(User user, View view) {
        animateUserIcon(user, view);
    }

    @Override
    public void block(User user) {
        presenter.blockUser(user);
    }

    @Override
    public void unblock(User user) {
        presenter.unblockUser(user);
    }

    @Override
    public void report(User user) {
        presenter.reportUser(user);
    }

    /**
     * Supplies each tab's view: a pagination item showing the adapter's page title for that
     * position.
     */
    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_pagination_item, container, false);
        ((TextView) view.findViewById(R.id.view_pagination_item_text)).setText(adapter.getPageTitle(position));
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // No-op
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No-op
    }

    /**
     * Highlights the chosen tab and logs a tab view. Positions 0, 1 and 2 map to posts, activities
     * and about; any other position logs with an empty property map.
     */
    @Override
    public void onPageSelected(int position) {
        drawTabItems(position);

        Map<String, Object> props = new HashMap<>();
        switch (position) {
            case 0:
                props.put("tab_name", "posts");
                break;
            case 1:
                props.put("tab_name", "activities");
                break;
            case 2:
                props.put("tab_name", "about");
                break;
        }
        presenter.logEvent("user_tab_viewed", props);
    }

    private void setupAppBarLayout() {
        // Shows the compact detail bar once the app bar is fully collapsed and hides it as soon as
        // the bar opens again.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // A zero scroll range would divide by zero below, so such callbacks are ignored.
            if (appBarLayout.getTotalScrollRange() != 0) {
                // This is integer division. With a range of 300, an offset of -300 gives -1 and
                // counts as collapsed, while -299 gives 0 and does not, so only the exact end
                // position counts.
                boolean isFullyCollapsed = Math.abs((verticalOffset / appBarLayout.getTotalScrollRange())) == 1;

                // Animates in only while the detail view reports itself collapsed, so repeated
                // callbacks at the end offset do not restart the animation.
                if (isFullyCollapsed && userDetailView.isCollapsed()) {
                    userDetailView.animateIn(tabLayout, shadowView);

                } else if (!isFullyCollapsed) {
                    userDetailView.animateOut(tabLayout, shadowView);
                }

                // Keeps the detail view drawn above its siblings after every offset change.
                userDetailView.bringToFront();
            }
        });
    }

    private void setupTabLayout(Community community, boolean isCurrentUser) {
        // Builds the pager only when it does not already hold three child views, so a repeated
        // load keeps the existing adapter and child fragments.
        if (viewPager.getChildCount() != SECTION_COUNT) {
            tabLayout.setSelectedIndicatorColors(community.getAccentColor());
            tabLayout.setCustomTabView(this);

            String userId = getArguments().getString(EXTRA_USER_ID);

            adapter = new ViewPagerAdapter(getChildFragmentManager());
            // The page order here fixes the indices used by onPageSelected and drawTabItems: posts
            // 0, activity 1, about 2.
            adapter.addFragment(UserPostsFragment.newInstance(userId, isCurrentUser), getString(R.string.fragment_user_title_posts));
            adapter.addFragment(UserActivityFragment.newInstance(userId), getString(R.string.fragment_user_title_activity));
            adapter.addFragment(UserAboutFragment.newInstance(userId), getString(R.string.fragment_user_title_about));

            viewPager.setAdapter(adapter);
            // A limit of 2 keeps both neighbours of any page alive, so all three pages stay
            // created while swiping.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(this);
            // Must follow setAdapter because the tab layout builds its tabs from the pager's
            // adapter, and drawTabItems needs those tabs.
            tabLayout.setViewPager(viewPager);

            // Highlights the first page at the start, since no page change has happened yet.
            drawTabItems(0);
        }
    }

    /**
     * Dims every tab to 10% opacity at once, then fades the selected tab to full opacity over 100
     * ms; pos must be a valid tab index.
     */
    private void drawTabItems(int pos) {
        for (int i = 0; i < SECTION_COUNT; i++) {
            tabLayout.getTabAt(i).setAlpha(0.1f);
        }

        tabLayout.getTabAt(pos).animate().alpha(1f).setDuration(100).start();
    }
}
