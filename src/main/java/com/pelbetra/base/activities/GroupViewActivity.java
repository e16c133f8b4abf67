/*
 * Shows one group as a screen with a colored collapsing header, a slide-down panel holding a
 * larger group header, and three swipeable pages for feed, chat and members. onCreate binds the
 * views and asks the presenter to load the group. The presenter answers through onGroupLoaded or
 * onGroupJoinRequestLoaded, which apply the group's colors and text, build the pager once, and
 * wire the bottom bar, header buttons and deep-link action. App bar offset and panel state
 * listeners then keep the title scaling, tab shadow, keyboard resize mode and chat fragment in
 * step, sharing the current page and the per-page shadowStates array. Actions from the bottom bar
 * and post menu go to the chat or member fragment found in the fragment manager, or to screens
 * built by IntentFactory.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.fragments.GroupChatFragment;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.listeners.ViewPagerSelectionListener;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.AppBarLayoutOnOffsetChanged;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.GroupChatPill;
import com.pelbetra.base.views.GroupViewBottomBar;
import com.pelbetra.base.views.HoneyToast;
import com.pelbetra.base.views.PostCreationMenu;
import com.pelbetra.base.views.animations.ProgressAnimationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the view side of GroupViewContract, as the bottom bar's action sink, as the tab view
 * provider for the tab strip and as the listener of the post creation menu.
 */
public class GroupViewActivity extends InjectedActivity<GroupViewContract.Presenter>
        implements GroupViewContract.View, GroupViewBottomBar.GroupBottomBarActions,
        SmartTabLayout.TabProvider, PostCreationMenu.OnInteractionListener {

    /**
     * Page indexes shared by the adapter, the tab strip, the bottom bar and the analytics events;
     * they must stay 0..TAB_COUNT-1 because they index shadowStates and tabLayout tabs.
     */
    public final static int PAGE_FEED = 0;
    public final static int PAGE_CHAT = 1;
    public final static int PAGE_MEMBERS = 2;
    /**
     * Fixed page count; it sizes shadowStates, sets the pager's offscreen limit and bounds the tab
     * loop in drawTabItems.
     */
    private final static int TAB_COUNT = 3;
    /**
     * Read in onCreate and handed to the presenter as the id of the group to load.
     */
    public final static String EXTRA_GROUP_ID = "GroupViewActivity.extra_group_id";
    /**
     * Read in setUpDeepLinking; the values acted on are "register" and "chat", and any other value
     * is ignored.
     */
    public final static String EXTRA_ACTION = "GroupViewActivity.action";

    private static final String TAG = "GroupViewActivity";

    /**
     * Index of the sliding layout child that receives the touch listener and the collapse-on-click
     * listener.
     */
    private static final int PANEL_TOUCH_LISTENER_CHILD = 1;
    /**
     * Request codes matched in onActivityResult; each one chooses what is reloaded or checked when
     * that screen returns RESULT_OK.
     */
    private static final int REQUEST_CHANGE_SETTINGS = 6;
    private static final int REQUEST_JOIN_GROUP = 7;
    private static final int REQUEST_PAYWALL = 8;

    @BindView(R.id.activity_group_view_toolbar_layout) protected CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.activity_group_view_appbar_layout) protected AppBarLayout appBarLayout;
    @BindView(R.id.activity_group_view_sliding_layout) protected SlidingUpPanelLayout slidingPaneLayout;
    @BindView(R.id.activity_group_view_bottom_bar) protected GroupViewBottomBar bottomBar;
    @BindView(R.id.activity_group_view_chat_pill) protected GroupChatPill chatPill;
    @BindView(R.id.activity_group_view_tab_layout) protected SmartTabLayout tabLayout;
    @BindView(R.id.activity_group_view_view_pager) protected ViewPager viewPager;
    @BindView(R.id.activity_group_view_main_container) protected CoordinatorLayout mainContainer;
    @BindView(R.id.activity_group_view_shadow) protected View shadowView;
    @BindView(R.id.activity_group_view_progress_bar) protected RelativeLayout progressView;
    @BindView(R.id.activity_group_view_group_name) protected TextView groupName;
    @BindView(R.id.activity_group_view_group_info) protected TextView groupInfo;
    @BindView(R.id.activity_group_view_connection) protected ProgressBar connection;

    @BindView(R.id.activity_group_view_creation_view) protected PostCreationMenu postCreationBar;

    @BindView(R.id.activity_group_view_header) protected FrameLayout groupHeader;
    @BindView(R.id.activity_group_view_header_image) protected ImageView groupHeaderImage;
    @BindView(R.id.activity_group_view_header_name) protected TextView groupHeaderName;
    @BindView(R.id.activity_group_view_header_line) protected View groupHeaderLine;
    @BindView(R.id.activity_group_view_header_bio) protected TextView groupHeaderBio;
    @BindView(R.id.activity_group_view_header_invite) protected TextView groupHeaderInvite;
    @BindView(R.id.activity_group_view_header_settings) protected TextView groupHeaderSettings;
    @BindView(R.id.activity_group_view_header_shop) protected TextView groupHeaderShop;

    @BindView(R.id.activity_group_view_toolbar_menu) protected ImageButton toolbarButton;
    @BindView(R.id.activity_group_view_name_layout) protected RelativeLayout nameLayout;
    @BindView(R.id.activity_group_view_header_container) protected RelativeLayout groupHeaderContainer;

    /**
     * Created lazily in setUpProgressBar and added once to the content view.
     */
    protected ProgressAnimationView progressBar;
    /**
     * Last group received from the presenter; the paywall result check and reloads rely on it, so
     * it is null until the first load completes.
     */
    private Group group;
    /**
     * Cached result of canAccess for the current group, read by onPermissionSetChanged to skip
     * rebuilding when access was already granted.
     */
    private boolean canAccess;
    /**
     * One flag per page, true when that page last saw the app bar fully collapsed; drawPageChange
     * restores the header state from it when the user returns to the page.
     */
    private boolean[] shadowStates = new boolean[TAB_COUNT];

    @Inject Config config;
    @Inject TipTool tipTool;
    @Inject SearchService searchService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewComponent().inject(this);
        // Returns before setContentView, so on this path no views are bound and none of the setup
        // below runs.
        if (!isAuthorized()) return;

        setContentView(R.layout.activity_group_view);
        // Views are bound before the presenter is attached so that a callback into onGroupLoaded
        // finds every field populated.
        ButterKnife.bind(this);

        presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_GROUP_ID));
        presenter.loadGroup();

        // These setup steps only need views and the presenter, not the group, so they run before
        // the load finishes.
        setUpPostCreationMenu();
        setUpProgressBar();
        setUpGroupHeaderLayout();
        mixpanelGroupViewed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Known request codes with RESULT_OK return early and are not forwarded to the media
        // helpers or to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHANGE_SETTINGS:
                    presenter.loadGroup();
                    return;
                case REQUEST_JOIN_GROUP:
                    presenter.loadGroupJoinRequest();
                    return;
                // Rechecks access after the paywall returns and closes the screen if the group is
                // still locked. A paywall result other than RESULT_OK does not finish the
                // activity; it falls through to the forwarding below.
                case REQUEST_PAYWALL:
                    if (!canAccess(group)) finish();
                    return;
            }
        }
        // Every other result is offered to each media helper in turn and then to super, so each
        // helper must ignore request codes that are not its own.
        Camera.onActivityResult(requestCode, resultCode, data);
        Video.onActivityResult(requestCode, resultCode, data);
        VideoTrimmer.onActivityResult(requestCode, resultCode, data);
        Gallery.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Lets the storage permission helper react to the request before the default handling.
        ReadExternalStoragePermission.onRequestPermissionsResult(requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open post creation menu and leaves the screen only when the menu is
        // already hidden.
        if (postCreationBar.isShowing()) {
            postCreationBar.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, so the comment bar is released after the framework teardown.
        // The null checks cover the cases where the views were never bound or setUpBottomBar never ran.
        if (bottomBar != null && bottomBar.getCommentBar() != null) bottomBar.getCommentBar().onViewDestroyed();
    }

    @Override
    public void onGroupLoaded(Group group) {
        // Runs on the first load and again after settings changes, join requests and permission
        // changes, so each setup step below has to tolerate being repeated.
        this.group = group;
        this.canAccess = canAccess(group);
        // Starting the paywall does not stop setup; the group page is still built behind it, and
        // the result is handled under REQUEST_PAYWALL.
        if (!canAccess) startActivityForResult(IntentFactory.paywall(getApplicationContext(),
                group.getHRN(), "access_paid", false), REQUEST_PAYWALL);

        // Hides the loading overlay before the views are filled in.
        progressView.setVisibility(View.GONE);
        setUpColors(group);
        setUpTopBar(group);
        setUpViewPager(group);
        setUpBottomBar(group);
        setUpGroupsHeader(group);
        setUpGroupsHeaderButtons(group);
        setUpDeepLinking(group);
        // The tip is shown only once the group data is in place.
        tipTool.showFor(this, toolbarLayout, false);
    }

    @Override
    public void onGroupJoinRequestLoaded(Group group) {
        // Only PENDING and APPROVED memberships produce a toast; a null membership or any other
        // state goes straight to the normal load.
        if (group.getMembership() != null) {
            String message = null;
            switch (group.getMembership()) {
                case PENDING: message = getString(R.string.activity_group_view_application_submitted); break;
                case APPROVED: message = getString(R.string.activity_group_view_youre_in); break;
            }
            if (message != null) {
                // The toast uses the community accent color, with a text color that ColorUtils
                // picks to contrast with it.
                int color = presenter.getCachedCommunity().getAccentColor();
                HoneyToast.makeText(this, message).withBackgroundColor(color)
                        .withTextColor(ColorUtils.getTextColorForBackground(color))
                        .withGravity(Gravity.CENTER)
                        .withIcon(R.drawable.ic_check_black_24dp)
                        .show();
            }
        }
        // The join request result carries a full group, so the whole screen is refreshed with it.
        onGroupLoaded(group);
    }

    @Override
    public void onPermissionSetChanged() {
        // When access already holds nothing is rebuilt; otherwise the pager is detached so
        // setUpViewPager, which only creates an adapter when none is set, builds fresh pages on
        // the reload.
        if (canAccess) return;
        tabLayout.setViewPager(null);
        viewPager.setAdapter(null);
        presenter.loadGroupJoinRequest();
    }

    /**
     * Free groups skip the presenter check; paid groups need the "access_paid" permission for this
     * group's HRN.
     */
    private boolean canAccess(Group group) {
        return group.isFree() || presenter.canAccess("access_paid", group.getHRN(), group);
    }

    /**
     * Marks the page as collapsed in shadowStates, expands the app bar and tells the bottom bar
     * which page is active.
     */
    public void expandHeader(int pos) {
        shadowStates[pos] = true;
        appBarLayout.setExpanded(shadowStates[pos]);
        bottomBar.changedPage(pos);
    }

    /**
     * Requires setUpBottomBar to have run, since the comment bar comes from the bottom bar.
     */
    public void fillCommentBar(User user) {
        bottomBar.getCommentBar().showReplyField(user.getUsernameDisplay());
    }

    public GroupChatPill getChatPill() {
        return chatPill;
    }

    public ProgressBar getConnection() {
        return connection;
    }

    @Override
    public void onGroupBarAction(int action, Group group) {
        // action codes as sent by GroupViewBottomBar
        switch (action) {
            // Opens the join screen; RESULT_OK comes back as REQUEST_JOIN_GROUP and reloads the
            // join request.
            case 0:
                startActivityForResult(IntentFactory.groupJoin(this, group.id), REQUEST_JOIN_GROUP);
                return;
            // Closes the header panel before showing the post creation menu so the two are not
            // open together.
            case 1:
                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                postCreationBar.show();
                return;
            case 2:
                AndroidUtils.showKeyboard(this);
                return;
            // Collapses the panel, expands the app bar and starts search in every attached member
            // fragment; nothing searches if no member fragment is attached.
            case 3:
                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                appBarLayout.setExpanded(true);
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof GroupMemberFragment) ((GroupMemberFragment) fragment).startSearch();
                }
                return;
            // Only collapses the header panel.
            case 4:
                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                return;
        }
    }

    @Override
    public void onSubmitPost(String replyTag, String input, String directUrl, File media) {
        // Submits through each attached chat fragment and resets the comment bar after each
        // submit; if no chat fragment is attached, nothing is sent and the bar keeps its input.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupChatFragment) {
                ((GroupChatFragment) fragment).onSubmitChat(replyTag, input, directUrl, media);
                bottomBar.getCommentBar().afterPost();
            }
        }
    }

    @Override
    public void onSelectMediaAnalytics(int id) {
        // Only the gif button is logged; other media buttons produce no event.
        if (id == R.id.view_comment_bar_btn_gif) presenter.logEvent("giphy_viewed", null);
    }

    @Override
    public void onPostToolSelected(String createType) {
        // The "live" tool opens the live streamer with an empty first argument; every other tool
        // opens the generic creation screen for that type, and both are tagged with the current
        // group id.
        if (createType.equals("live")) {
            startActivity(IntentFactory.liveStreamer(this, "", presenter.getGroupId()));
        } else {
            startActivity(IntentFactory.create(this, createType, presenter.getGroupId()));
        }
        mixpanelPostAttempt(createType);
    }

    @Override
    public void onPostToolStateChange(boolean isShowing) {
    }

    private void setUpColors(Group group) {
        int color = group.getColor();
        // Text color is derived from the group color so labels stay readable on it.
        int textColor = ColorUtils.getTextColorForBackground(color);

        groupName.setTextColor(textColor);
        groupInfo.setTextColor(textColor);
        toolbarButton.setColorFilter(textColor);

        nameLayout.setBackgroundColor(color);
        tabLayout.setSelectedIndicatorColors(color);
        appBarLayout.setBackgroundColor(color);
    }

    private void setUpTopBar(Group group) {
        groupName.setText(group.getName());
        groupName.setTypeface(Typeface.DEFAULT_BOLD);
        final String membership;
        // Membership wins over group type: pending shows the review text and approved shows the
        // member count; only non-members get a text chosen by group type.
        if (GroupJoinRequest.State.PENDING.equals(group.getMembership())) {
            membership = getString(R.string.activity_group_view_join_in_review);
        } else if (GroupJoinRequest.State.APPROVED.equals(group.getMembership())) {
            // The count chooses the plural form, while HumanNumbers formats the number that is
            // shown.
            membership = getResources().getQuantityString(R.plurals.activity_group_view_member_count,
                    group.getUsersCount(), HumanNumbers.format(group.getUsersCount()));
        } else {
            // CLOSED and GATED both invite an application, RESTRICTED gets its own text, and OPEN
            // or any other type shows the joinable member count.
            switch (group.getGroupType()) {
                case CLOSED:
                case GATED:
                    membership = getString(R.string.activity_group_view_join_apply);
                    break;
                case RESTRICTED:
                    membership = getString(R.string.activity_group_view_restricted);
                    break;
                case OPEN:
                default:
                    membership = getResources().getQuantityString(R.plurals.activity_group_view_join_members,
                            group.getUsersCount(), HumanNumbers.format(group.getUsersCount()));
                    break;
            }
        }
        // The text goes through Html.fromHtml so markup in the string resources is rendered.
        groupInfo.setText(Html.fromHtml(membership));
        // Each app bar offset change is turned into Measurements and passed to
        // listeningTabbarOffset, which drives the title scaling and the tab shadow.
        AppBarLayoutOnOffsetChanged changed = new AppBarLayoutOnOffsetChanged();
        changed.getObservable().subscribe(new BaseObserver<AppBarLayoutOnOffsetChanged.Measurements>() {
            @Override
            public void onNext(AppBarLayoutOnOffsetChanged.Measurements measurements) {
                listeningTabbarOffset(measurements);
            }
        });
        appBarLayout.addOnOffsetChangedListener(changed);
    }

    private void setUpViewPager(final Group group) {
        // Tabs are inflated from the same item layout that drawTabItems later looks up by id, so
        // each tab must contain view_pagination_item_text.
        tabLayout.setCustomTabView((container, position, adapter) -> {
            View tab = LayoutInflater.from(GroupViewActivity.this).inflate(R.layout.view_pagination_item, container, false);
            TextView textView = tab.findViewById(R.id.view_pagination_item_text);
            textView.setText(adapter.getPageTitle(position));
            return tab;
        });
        // The adapter is created only once; a reload reuses the existing pages unless
        // onPermissionSetChanged cleared the adapter first.
        if (viewPager.getAdapter() == null) {
            // With the limit equal to the page count all three fragments stay attached, so the
            // getFragments loops can reach the chat and member fragments from any page.
            viewPager.setOffscreenPageLimit(TAB_COUNT);
            viewPager.setAdapter(new GroupContentAdapter(getSupportFragmentManager(), group));
            viewPager.addOnPageChangeListener(new ViewPagerSelectionListener(){
                @Override public void onPageSelected(int position) { drawPageChange(group, position); }
            });
            tabLayout.setViewPager(viewPager);
            // The page listener does not fire for the initial page, so the feed tab is highlighted
            // here directly.
            drawTabItems(group, PAGE_FEED);
        }
    }

    private void setUpBottomBar(Group group) {
        bottomBar.setUp(this, config, new AutocompletePresenter(searchService), group, this);
        // Syncs the bottom bar with whatever page is current, which matters on reloads where the
        // pager is not on the feed.
        bottomBar.changedPage(viewPager.getCurrentItem());
        bottomBar.getCommentBar().subscribeProgress(presenter.getUploadManager());
        // Tapping the chat pill asks each attached chat fragment to expand to its top.
        chatPill.setUp(group.getColor(), view -> {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GroupChatFragment) {
                    ((GroupChatFragment) fragment).onExpandTop();
                }
            }
        });
    }

    private void setUpGroupsHeader(Group group) {
        int color = group.getColor();
        int textColor = ColorUtils.getTextColorForBackground(color);
        // The collapse-on-click listener is removed here and is set again only when the panel
        // reaches EXPANDED.
        slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnClickListener(null);
        slidingPaneLayout.setBackgroundColor(color);
        groupHeader.setBackgroundColor(color);
        // The large header stays invisible until the panel is dragged or expanded.
        groupHeader.setVisibility(View.INVISIBLE);
        // The gradient runs from the full group color at the bottom to the same color with a
        // changed alpha at the top.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {group.getColor(), ColorUtils.setAlphaComponent(color, 85)});
        drawable.setCornerRadius(0f);
        groupHeaderContainer.setBackground(drawable);

        // Glide loads the group art at standard resolution into the header image.
        Glide.with(this).load(group.getArt().getStandardResolution()).into(groupHeaderImage);

        groupHeaderName.setTextColor(textColor);
        groupHeaderName.setText(group.getName());
        groupHeaderLine.setBackgroundColor(textColor);
        groupHeaderBio.setTextColor(textColor);
        groupHeaderBio.setText(group.getDescription());
        groupHeaderInvite.setTextColor(textColor);
        groupHeaderSettings.setTextColor(textColor);
        groupHeaderShop.setTextColor(textColor);
    }

    private void setUpGroupsHeaderButtons(Group group) {
        // Each click stream is bound to the activity until DESTROY and also registered through
        // addDisposable; errors go to onError.
        addDisposable(RxView.clicks(groupHeaderSettings)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(click -> startActivityForResult(IntentFactory.groupSettings(this, group.getId()), REQUEST_CHANGE_SETTINGS),
                        this::onError ));
        addDisposable(RxView.clicks(groupHeaderInvite)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(click -> IntentFactory.inviteGroup(this, presenter.getCachedCommunity().getName(), group)
                        ,this::onError));
        addDisposable(RxView.clicks(groupHeaderShop)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(click -> startActivity(IntentFactory.browser(this, group.getShopUrl())),
                        this::onError));

        // Shop and invite buttons are offered only when the group has a non-empty URL for them.
        final boolean shop = !TextUtils.isEmpty(group.getShopUrl());
        final boolean invite = !TextUtils.isEmpty(group.getInviteUrl());
        final boolean member = group.isMember();

        switch (group.getGroupType()) {
            // CLOSED and RESTRICTED groups show settings only to members, and invite or shop only
            // to members when the URL exists; for example a non-member sees none of the three.
            case CLOSED:
            case RESTRICTED:
                groupHeaderSettings.setVisibility(member ? View.VISIBLE : View.GONE);
                groupHeaderInvite.setVisibility(member && invite ? View.VISIBLE : View.GONE);
                groupHeaderShop.setVisibility(member && shop ? View.VISIBLE : View.GONE);
                break;
            // GATED and OPEN groups always show settings and show invite or shop whenever their
            // URL exists, whether or not the user is a member.
            case GATED:
            case OPEN:
                groupHeaderSettings.setVisibility(View.VISIBLE);
                groupHeaderInvite.setVisibility(invite ? View.VISIBLE : View.GONE);
                groupHeaderShop.setVisibility(shop ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void setUpGroupHeaderLayout() {
        // A touch at or to the right of the toolbar button while the panel is collapsed opens both
        // the app bar and the panel; any other touch is passed to the activity's own onTouchEvent.
        slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnTouchListener((v, event) -> {
            if (event.getX() >= toolbarButton.getX()
                    && slidingPaneLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                drawAppBarStateChange(true);
                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                super.onTouchEvent(event);
            }
            // Returning false leaves the touch unconsumed, so the child view still gets its own
            // handling.
            return false;
        });
        slidingPaneLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override public void onPanelSlide(View panel, float slideOffset) {
                // Relayouts the main container on every slide offset so it follows the moving
                // panel.
                mainContainer.requestLayout();
            }
            @Override public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                                      SlidingUpPanelLayout.PanelState newState) {
                listeningPanelState(previousState, newState);
            }
        });

        // The header height is the screen height in dp minus 206 dp, converted to pixels; a 640 dp
        // tall screen gives 434 dp.
        int heightDp = getResources().getConfiguration().screenHeightDp;
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupHeader.getLayoutParams();
        params.height = AndroidUtils.dpToPx(heightDp - 206);
        groupHeader.setLayoutParams(params);
    }

    private void setUpDeepLinking(Group group) {
        // Only OPEN, GATED and CLOSED groups act on the deep-link action; they fall through to the
        // RESTRICTED break, so RESTRICTED groups ignore it.
        switch (group.getGroupType()) {
            case OPEN:
            case GATED:
            case CLOSED:
                final String action = getIntent().getStringExtra(EXTRA_ACTION);
                if (action != null) {
                    switch (action) {
                        case "register":
                            // Opens the join screen only for users with no membership, 200 ms
                            // later, posted through the bottom bar's message queue.
                            if (group.getMembership() == null) {
                                bottomBar.postDelayed(() ->
                                        startActivity(IntentFactory.groupJoin(this, group.getId())),
                                        200L);
                            }
                            break;
                        case "chat":
                            // Jumps to the chat page with a smooth scroll; the page change
                            // listener then runs drawPageChange for it.
                            viewPager.setCurrentItem(PAGE_CHAT, true);
                            break;
                    }
                }
            case RESTRICTED:
                break;
        }
    }

    private void setUpPostCreationMenu() { postCreationBar.setUp(presenter.getCachedCommunity(), this); }

    private void setUpProgressBar() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The guard keeps the bar from being added to the content view more than once.
        if (progressBar == null) {
            progressBar = new ProgressAnimationView(this);
            // The bar follows the presenter's upload manager, the same one the comment bar
            // subscribes to.
            progressBar.subscribe(presenter.getUploadManager());
            addContentView(progressBar, params);
        }
    }

    private void drawPageChange(final Group group, int pos) {
        drawTabItems(group, pos);
        // A page whose last recorded state was fully collapsed is shown collapsed again; otherwise
        // the app bar is expanded.
        appBarLayout.setExpanded(!shadowStates[pos]);
        bottomBar.changedPage(pos);
        // The chat pill is shown only on the chat page.
        chatPill.setVisibility(pos == PAGE_CHAT ? View.VISIBLE : View.GONE);
        // The window resizes for the keyboard only on the chat page while the header panel is
        // collapsed; in every other case the keyboard overlays the content.
        if (viewPager.getCurrentItem() == PAGE_CHAT && slidingPaneLayout.getPanelState() ==
                SlidingUpPanelLayout.PanelState.COLLAPSED) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // The keyboard is closed on every page change.
        AndroidUtils.hideKeyboard(this);
        mixpanelGroupViewPager(pos);
    }

    private void drawTabItems(Group group, int pos) {
        // Every tab is first dimmed to 0.1 alpha with black text, then only the selected one is
        // animated to full alpha over 100 ms and tinted with the group color.
        for (int i = 0; i < TAB_COUNT; i++) {
            View item = tabLayout.getTabAt(i);
            item.setAlpha(0.1f);
            ((TextView)item.findViewById(R.id.view_pagination_item_text)).setTextColor(Color.BLACK);
        }
        View current = tabLayout.getTabAt(pos);
        current.animate().alpha(1f).setDuration(100).start();
        ((TextView)current.findViewById(R.id.view_pagination_item_text)).setTextColor(group.getColor());
    }

    /**
     * True expands the app bar and false collapses it; a fresh behavior is installed each call
     * whose drag callback blocks dragging while expanded and allows it while collapsed.
     */
    private void drawAppBarStateChange(final boolean state) {
        appBarLayout.setExpanded(state);
        // The behavior can only be attached once the app bar has layout params from its parent.
        if (appBarLayout.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams layoutParams
                    = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return !state;
                }
            });
            layoutParams.setBehavior(behavior);
        }
    }

    @Override
    public View createTabView(final ViewGroup container, final int position, PagerAdapter adapter) {
        View tab = LayoutInflater.from(container.getContext()).inflate(R.layout.view_pagination_item, container, false);
        TextView textView = tab.findViewById(R.id.view_pagination_item_text);
        textView.setText(adapter.getPageTitle(position));
        return tab;
    }

    protected void listeningTabbarOffset(AppBarLayoutOnOffsetChanged.Measurements info) {
        // A percentage of 1 means the app bar is fully collapsed; that flag drives the tab
        // background, the shadow and the per-page entry in shadowStates.
        float percentage = Math.abs(info.verticalOffset) / info.totalScrollRange;
        boolean state = percentage == 1f;
        int pos = viewPager.getCurrentItem();
        tabLayout.setBackgroundColor(state ? Color.WHITE : ContextCompat.getColor(this, R.color.background_gray));
        // Elevation is only set on Lollipop and later, where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)  tabLayout.setElevation(0);
        shadowStates[pos] = state;
        shadowView.setVisibility(state ? View.VISIBLE : View.GONE);
        // Only on the chat page are the chat fragments and the chat pill told about the collapsed
        // state.
        if (pos == PAGE_CHAT) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GroupChatFragment) {
                    ((GroupChatFragment) fragment).onHeaderCollapsed(state);
                }
            }
            chatPill.setScroller(state);
        }

        // With the pivot at the left edge, the title shrinks toward its start instead of toward
        // its center.
        groupName.setPivotX(0f);
        // At percentage 0 the title sits 16 dp down at full size; at 1 it sits 41 dp down at 0.75
        // scale, and the toolbar button moves from 8 dp to 33 dp with the same scaling.
        groupName.setY(AndroidUtils.dpToPx(16) + AndroidUtils.dpToPx(25) * percentage);
        groupName.setScaleX(1f - percentage * 0.25f);
        groupName.setScaleY(1f - percentage * 0.25f);

        toolbarButton.setY(AndroidUtils.dpToPx(8) + AndroidUtils.dpToPx(25) * percentage);
        toolbarButton.setScaleX(1f - percentage * 0.25f);
        toolbarButton.setScaleY(1f - percentage * 0.25f);

        // The info line fades from 0.5 alpha when expanded to 0 when fully collapsed.
        groupInfo.setAlpha(0.5f - percentage * 0.5f);
    }

    protected void listeningPanelState(SlidingUpPanelLayout.PanelState prevState, SlidingUpPanelLayout.PanelState newState) {
        // Resize mode is reset first, and only the COLLAPSED branch on the chat page switches it
        // back to resize.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        switch (newState) {
            case DRAGGING:
                // A drag that starts from COLLAPSED is taken as opening; any other start is taken
                // as closing.
                final boolean expand = prevState == SlidingUpPanelLayout.PanelState.COLLAPSED;
                bottomBar.changedHeader(expand);
                // The comment input is disabled while the panel opens and enabled while it closes.
                bottomBar.getCommentBar().setInputState(!expand);
                groupHeaderName.setVisibility(expand ? View.VISIBLE : View.INVISIBLE);
                groupName.setVisibility(expand ? View.INVISIBLE : View.VISIBLE);
                groupHeader.setVisibility(View.VISIBLE);
                chatPill.setVisibility(View.GONE);
                drawAppBarStateChange(expand);
                break;
            case EXPANDED:
                groupHeaderName.setVisibility(View.VISIBLE);
                groupName.setVisibility(View.INVISIBLE);
                groupHeader.setVisibility(View.VISIBLE);
                AndroidUtils.hideKeyboard(this);
                // While expanded, a click on the panel child collapses it again; COLLAPSED removes
                // that listener.
                slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnClickListener(click ->
                        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
                break;
            case COLLAPSED:
                groupHeaderName.setVisibility(View.INVISIBLE);
                groupName.setVisibility(View.VISIBLE);
                groupHeader.setVisibility(View.INVISIBLE);
                chatPill.setVisibility(View.VISIBLE);
                if (viewPager.getCurrentItem() == PAGE_CHAT) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnClickListener(null);
                break;
        }

        // Every state change, including ones with no branch above, tells chat fragments whether
        // the header is showing, which is any state except COLLAPSED.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupChatFragment) {
                ((GroupChatFragment) fragment).onHeaderVisibilityChanged(
                        newState != SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }

    /**
     * Logs one view event per screen creation, tagged with the group id.
     */
    private void mixpanelGroupViewed() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("group_id", presenter.getGroupId());
        ((GroupViewContract.Presenter) presenter).logEvent("group_viewed", properties);
    }

    private void mixpanelGroupViewPager(int pos) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("group_id", presenter.getGroupId());
        // Each page index maps to its own view event; other values log nothing.
        switch (pos) {
            case PAGE_FEED:
                ((GroupViewContract.Presenter) presenter).logEvent("group_feed_viewed", properties);
                break;
            case PAGE_CHAT:
                ((GroupViewContract.Presenter) presenter).logEvent("group_chat_viewed", properties);
                break;
            case PAGE_MEMBERS:
                ((GroupViewContract.Presenter) presenter).logEvent("group_members_viewed", properties);
                break;
        }
    }

    /**
     * Tags the attempt with the chosen tool type and marks it as started from a group.
     */
    private void mixpanelPostAttempt(String postTool) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("post_type", postTool);
        properties.put("origin", "group");
        ((GroupViewContract.Presenter) presenter).logEvent("post_create_attempt", properties);
    }

    /**
     * Pages come from a state pager adapter, so fragments can be destroyed and recreated with
     * their saved state; each one is built from the group captured when the adapter was created.
     */
    class GroupContentAdapter extends FragmentStatePagerAdapter {

        private final Group group;

        GroupContentAdapter(FragmentManager fm, Group group) {
            super(fm);
            this.group = group;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment for the given page index; any position outside the
            // three pages throws.
            switch (position) {
                case PAGE_FEED:
                    return GroupFeedFragment.newInstance(group.id);
                case PAGE_CHAT:
                    return GroupChatFragment.newInstance(group.id);
                case PAGE_MEMBERS:
                    return GroupMemberFragment.newInstance(group.id, group.getColor());
                default:
                    throw new RuntimeException("Position not valid: " + position);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case PAGE_FEED:
                    // Only the feed title is formatted, using the group's short name.
                    return GroupViewActivity.this.getString(R.string.activity_group_view_tab_feed, group.getShortName());
                case PAGE_CHAT:
                    return GroupViewActivity.this.getString(R.string.activity_group_view_tab_chat);
                case PAGE_MEMBERS:
                    return GroupViewActivity.this.getString(R.string.activity_group_view_tab_members);
            }
            // Any position outside the three pages throws instead of returning a title.
            throw new IllegalStateException();
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }

    /**
     * Restricts int parameters annotated with GroupPage to the three page constants for lint
     * checks.
     */
    @IntDef({PAGE_FEED, PAGE_CHAT, PAGE_MEMBERS})
    public @interface GroupPage {}
}
