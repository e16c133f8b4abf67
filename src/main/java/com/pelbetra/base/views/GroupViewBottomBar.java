package com.pelbetra.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.presenters.AutocompletePresenter;

/**
 * The bottom bar in a group detail view, could either hold specifics how to join or be an input bar
 */
public class GroupViewBottomBar extends RelativeLayout {
    // bar actions
    public static final int GROUP_BAR_ACTION_JOIN = 0;
    public static final int GROUP_BAR_ACTION_POST = 1;
    public static final int GROUP_BAR_ACTION_CHAT = 2;
    public static final int GROUP_BAR_ACTION_SEARCH = 3;
    public static final int GROUP_BAR_ACTION_HEADER = 4;

    /**
     * Group bar action constant determining which action should be triggered on which page
     */
    @IntDef({GROUP_BAR_ACTION_JOIN, GROUP_BAR_ACTION_POST, GROUP_BAR_ACTION_CHAT, GROUP_BAR_ACTION_SEARCH, GROUP_BAR_ACTION_HEADER})
    public @interface GroupBarActions {
    }

    /**
     * Implement to be notified about group bar actions
     */
    public interface GroupBottomBarActions extends CommentBarView.CommentBarActions {
        /**
         * Called when an action is triggered in the group detail view
         *
         * @param action action which was triggered, one of the GROUP_BAR_ACTION constants
         * @param group  group on which the action was triggered
         */
        void onGroupBarAction(@GroupBarActions int action, Group group);
    }

    @BindView(R.id.view_group_bottom_bar_join_button)
    protected GroupJoinButton groupJoinButton;
    @BindView(R.id.view_group_bottom_bar_text_info)
    protected TextView groupJoinInform;

    @BindView(R.id.view_group_bottom_bar_action_button)
    protected GroupActionButton groupActionButton;
    @BindView(R.id.view_group_bottom_bar_comment_bar)
    protected CommentBarView groupCommentInput;
    @BindView(R.id.view_group_bottom_bar_header_cover)
    protected FrameLayout groupHeaderProtection;

    @BindView(R.id.view_group_bottom_access_container)
    protected FrameLayout groupAccessContainer;
    @BindView(R.id.view_group_bottom_action_container)
    protected FrameLayout groupActionContainer;

    protected AutocompletePresenter autocompletePresenter;
    protected Config config;
    protected Group group;
    protected GroupBottomBarActions listener;
    protected Activity activity;

    private int currentPage;

    public GroupViewBottomBar(Context context) {
        this(context, null);
    }

    public GroupViewBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupViewBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(this.getContext(), R.layout.view_group_bottom_bar, this);
        ButterKnife.bind(this, view);
    }

    public void setUp(Activity activity, Config config,
                      AutocompletePresenter autocompletePresenter, Group group,
                      GroupBottomBarActions listener) {
        this.activity = activity;
        this.config = config;
        this.autocompletePresenter = autocompletePresenter;
        this.group = group;
        this.listener = listener;

        // A missing membership is stored back on the group as DENIED, so the access branch is
        // shown and later readers see DENIED too.
        if (group.getMembership() == null) {
            group.setMembership(GroupJoinRequest.State.DENIED);
        }

        // Only APPROVED members get the action bar; every other state shows the join or info area.
        switch (group.getMembership()) {
            case APPROVED:
                groupAccessContainer.setVisibility(GONE);
                groupActionContainer.setVisibility(VISIBLE);
                setUpActions();
                break;
            default:
                groupAccessContainer.setVisibility(VISIBLE);
                groupActionContainer.setVisibility(GONE);
                setUpAccess();
                break;
        }

        // The header cover starts hidden; changedHeader controls it afterwards.
        groupHeaderProtection.setVisibility(View.GONE);
        groupHeaderProtection.setOnClickListener(v ->
                listener.onGroupBarAction(GROUP_BAR_ACTION_HEADER, group));
    }

    /**
     * When the user opens / closes the header, show / hide the cover over the bar
     *
     * @param visible TRUE to show, FALSE to hide
     */
    public void changedHeader(boolean visible) {
        groupHeaderProtection.setVisibility(visible ? VISIBLE : GONE);
        // Brought to front so the cover sits above the action and comment views it protects.
        groupHeaderProtection.bringToFront();
    }

    /**
     * When the page is changed in the original view, update ui and icon in action button
     *
     * @param page current page index
     */
    public void changedPage(int page) {
        currentPage = page;
        // Pages 0 and 2 show the action button with a page icon; page 1 shows the comment input.
        // Other indexes change nothing visible.
        switch (page) {
            case 0:
                // fall through
            case 2:
                groupActionButton.setIconForPage(page);
                groupActionButton.setVisibility(VISIBLE);
                groupCommentInput.setVisibility(GONE);
                break;
            case 1:
                groupActionButton.setVisibility(GONE);
                groupCommentInput.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Get comment bar widget
     */
    public CommentBarView getCommentBar() {
        return groupCommentInput;
    }

    private void setUpAccess() {
        // OPEN, GATED and CLOSED all show the join button; RESTRICTED only shows the info text.
        switch (group.getGroupType()) {
            case OPEN:
                // continue
            case GATED:
                // continue
            case CLOSED:
                groupJoinInform.setVisibility(GONE);
                groupJoinButton.setVisibility(VISIBLE);
                groupJoinButton.setGroup(group);
                groupJoinButton.setOnClickListener(v ->
                        listener.onGroupBarAction(GROUP_BAR_ACTION_JOIN, group));
                break;
            case RESTRICTED:
                groupJoinInform.setVisibility(VISIBLE);
                groupJoinButton.setVisibility(GONE);
                break;
        }
    }

    private void setUpActions() {
        groupActionButton.setGroup(group);
        // Reads currentPage at click time, so the action follows the latest changedPage call: POST
        // on page 0, SEARCH otherwise.
        groupActionButton.setOnButtonClickListener(v ->
                listener.onGroupBarAction(
                        currentPage == 0
                                ? GROUP_BAR_ACTION_POST
                                : GROUP_BAR_ACTION_SEARCH,
                        group));

        // -1 is passed for the two numeric setup arguments as this bar uses chat input.
        groupCommentInput.setUpView(activity, config, autocompletePresenter, -1, -1, CommentBarView.InputType.CHAT);
        // Uses the full screen width from system metrics, not this view's width.
        groupCommentInput.setUpAnimations(Resources.getSystem().getDisplayMetrics().widthPixels);
        groupCommentInput.setUpListener(listener);
    }
}
