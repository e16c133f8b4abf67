/*
 * Shows a paged feed of activity groups in a recycler inside a zero-state layout, with
 * pull-to-refresh, endless scrolling and swipe-to-delete. onCreateView binds the views, injects
 * and attaches the presenter, then builds the adapter, the recycler and the swipe helper in that
 * order, because each step uses what the one before it set up. Loads go through getContent to the
 * presenter, which answers through onActivityLoaded or onActivityFailed. Row taps arrive as action
 * callbacks and are handed to the presenter. Its replies come back as onUpdatedActivity calls,
 * which open a profile, post or comment screen and log an analytics event.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ActivityAdapter;
import com.pelbetra.base.adapters.delegates.AbstractActivityDelegate;
import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.ActivityShimmerView;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.base.views.touchhelpers.SwipeTouchCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityFragment extends InjectedFragment<ActivityContract.Presenter>
        implements ActivityContract.View,
        EndlessRecyclerView.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        AbstractActivityDelegate.OnActivityInteractionListener {

    @BindView(R.id.fragment_activity_zero_state_layout)
    protected ZeroStateLayout zeroStateLayout;
    @BindView(R.id.fragment_activity_swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    /**
     * Created in setUpAdapter and null until onCreateView runs, which setUserVisibleHint checks
     * for before loading.
     */
    protected ActivityAdapter activityAdapter;

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_activity, container, false);
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpAdapter();
        setUpRecycler();
        setUpTouchHelper();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreateView, when the presenter is not yet injected and the
        // adapter not yet built, so both are checked. Each time the page becomes visible it asks
        // for the newest page with no max id.
        if (isVisibleToUser && presenter != null && activityAdapter != null) {
            presenter.getActivity(null, null, true);
        }
    }

    /* Implementations */

    public void getContent(String maxId, boolean requestLatest) {
        // Only a latest-first request shows the pull spinner. A page-down request clears it,
        // because that load is shown through the recycler's loading-more flag instead.
        swipeRefresh.setRefreshing(requestLatest);
        presenter.getActivity(maxId, null, requestLatest);
    }

    @Override
    public void onActivityLoaded(List<ActivityGroup> activityGroups, boolean requestLatest) {
        // A fresh top page scrolls back to the first row and stops the spinner. Older pages leave
        // the scroll position alone.
        if (requestLatest) {
            zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
            swipeRefresh.setRefreshing(false);
        }

        // requestLatest is passed on so the adapter can tell a fresh top page from an appended
        // older one. The loading-more flag set in onLoadMore is cleared, and then the empty state
        // is drawn if there are no rows.
        activityAdapter.setData(activityGroups, requestLatest);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onActivityFailed(Throwable throwable) {
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);

        // When the zero-state layout can show its own error view it returns true and nothing more
        // is done. Otherwise the error goes to onError, which also stops the spinner.
        if (!zeroStateLayout.drawErrorIfApplicable()) {
            onError(throwable);
        }
    }

    @Override
    public void onUpdatedActivity(List<ActivityGroup> activities, boolean clear) {
        activityAdapter.updateData(activities, clear);
    }

    @Override
    public void onUpdatedActivityProfile(ActivityGroup activityGroup) {
        if (getContext() != null) {
            // Every onUpdatedActivity handler reads only the first entry of latestActivities, so
            // the group must hold at least one. An owner that is not a User opens nothing, but the
            // event is still logged.
            if (activityGroup.latestActivities.get(0).owner instanceof User) {
                User focus = (User) activityGroup.latestActivities.get(0).owner;
                startActivity(IntentFactory.user(getContext(), focus.getId()));
            }
        }

        logActivity(activityGroup.key);
    }

    @Override
    public void onUpdatedActivityPost(ActivityGroup activityGroup, boolean autoFocus) {
        if (getContext() != null) {
            if (activityGroup.latestActivities.get(0).recipient instanceof Post) {
                Post recipient = (Post) activityGroup.latestActivities.get(0).recipient;
                // A post with an ancestry path opens at the first segment of that path, so
                // ancestry "a/b" opens post "a". When TextUtils reports the ancestry empty, the
                // recipient's own id is used.
                String postId = TextUtils.isEmpty(recipient.ancestry)
                        ? recipient.id
                        : recipient.ancestry.split("/")[0];

                startActivity(IntentFactory.posts(getContext(), postId, autoFocus));
            }
        }

        logActivity(activityGroup.key);
    }

    @Override
    public void onUpdatedActivityComment(ActivityGroup activityGroup, boolean autoFocus) {
        if (getContext() != null) {
            // The trackable post is tried first and the recipient only as a fallback. In both
            // cases a reply resolves to its parent id, so the comments screen opens on the parent
            // post.
            if (activityGroup.latestActivities.get(0).trackable instanceof Post) {
                Post trackable = (Post) activityGroup.latestActivities.get(0).trackable;
                String postId = trackable.isReply() ? trackable.parentId : trackable.id;

                startActivity(IntentFactory.comments(getContext(), postId, autoFocus));
            } else if (activityGroup.latestActivities.get(0).recipient instanceof Post) {
                Post recipient = (Post) activityGroup.latestActivities.get(0).recipient;
                String postId = recipient.isReply() ? recipient.parentId : recipient.id;

                startActivity(IntentFactory.comments(getContext(), postId, autoFocus));
            }
        }

        logActivity(activityGroup.key);
    }

    @Override
    public void onUpdatedActivityReply(ActivityGroup activityGroup, boolean autoFocus) {
        if (getContext() != null) {
            if (activityGroup.latestActivities.get(0).recipient instanceof Post) {
                Post recipient = (Post) activityGroup.latestActivities.get(0).recipient;
                // Unlike onUpdatedActivityPost, this passes the whole recipient Post rather than
                // an id.
                startActivity(IntentFactory.posts(getContext(), recipient, autoFocus));
            }
        }

        logActivity(activityGroup.key);
    }

    /* Error */

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // Runs after the base handling so a failed request never leaves the pull spinner running.
        swipeRefresh.setRefreshing(false);
    }

    /* Listeners */

    @Override
    public void onRefresh() {
        getContent(null, true);
    }

    @Override
    public void onLoadMore() {
        // Passes the adapter's min id as maxId to page further back. The loading-more flag is set
        // after the request is made and is cleared in onActivityLoaded or onActivityFailed.
        getContent(activityAdapter.getMinId(), false);
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
    }

    @Override
    public void actionActivityFollow(ActivityGroup activityGroup) {
        // Follow applies only when the first entry's owner is a User. Any other owner is ignored
        // without feedback, and the like action below does the same for a non-Post trackable.
        if (activityGroup.latestActivities.get(0).owner instanceof User) {
            User user = (User) activityGroup.latestActivities.get(0).owner;
            presenter.performFollow(activityGroup.getId(), user);
        }
    }

    @Override
    public void actionActivityDelete(ActivityGroup activityGroup) {
        // Wrapped in a one-element list because the presenter deletes and marks read in batches of
        // groups.
        presenter.deleteActivities(Collections.singletonList(activityGroup));
    }

    @Override
    public void actionActivityRead(ActivityGroup activityGroup, boolean read) {
        presenter.readActivities(Collections.singletonList(activityGroup), read);
    }

    @Override
    public void actionActivityProfile(ActivityGroup activityGroup) {
        presenter.performLoadProfile(activityGroup);
    }

    @Override
    public void actionActivityLike(ActivityGroup activityGroup) {
        if (activityGroup.latestActivities.get(0).trackable instanceof Post) {
            Post like = (Post) activityGroup.latestActivities.get(0).trackable;
            presenter.performLike(activityGroup.getId(), like);
        }
    }

    @Override
    public void actionActivityPost(ActivityGroup activityGroup, boolean notify) {
        presenter.performLoadPost(activityGroup, notify);
    }

    @Override
    public void actionActivityComment(ActivityGroup activityGroup, boolean notify) {
        presenter.performLoadComment(activityGroup, notify);
    }

    @Override
    public void actionActivityReply(ActivityGroup activityGroup, boolean notify) {
        presenter.performLoadReply(activityGroup, notify);
    }

    /* Setup */

    private void setUpAdapter() {
        // Needs the injected presenter for the cached community, so it must run after inject in
        // onCreateView.
        activityAdapter = new ActivityAdapter(getContext(),
                presenter.getCachedCommunity(), this);
    }

    private void setUpRecycler() {
        if (getContext() != null) {
            swipeRefresh.setOnRefreshListener(this);
            zeroStateLayout.getRecyclerView().setAdapter(activityAdapter);
            zeroStateLayout.getRecyclerView().addItemDecoration(new
                    DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
            zeroStateLayout.setShimmerConfiguration(-1, ActivityShimmerView.class);
            // The layout starts in the initial-loading state, using the shimmer configuration set
            // just before, until the first load succeeds or fails.
            zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);
        }
    }

    private void setUpTouchHelper() {
        if (getContext() != null) {
            // A swipe deletes the group at that adapter position through the presenter, the same
            // path as actionActivityDelete. The swipe background uses the community accent color
            // and a trash icon.
            SwipeTouchCallback swipeTouchCallback = new SwipeTouchCallback(getContext(),
                    presenter.getCachedCommunity().getAccentColor(),
                    R.drawable.ic_trash,
                    position ->
                            presenter.deleteActivities(Collections
                                    .singletonList(activityAdapter.getItem(position))));

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeTouchCallback);
            itemTouchHelper.attachToRecyclerView(zeroStateLayout.getRecyclerView());
        }
    }

    /* Analytics */

    private void logActivity(String id) {
        // Sends activity_viewed with the group key as its type, once per handled onUpdatedActivity
        // call, whether or not a screen was opened.
        Map<String, Object> params = new HashMap<>();
        params.put("type", id);

        presenter.logEvent("activity_viewed", params);
    }

}
