/*
 * Shows one section of the discover feed as a two-column staggered grid, with the posts, users and
 * hashtags of each page interleaved into a single list. The section is fixed at creation through
 * the fragment arguments. Every request passes that section to the presenter along with the ids
 * map that comes back with each page. Pages arrive through displayData or displayError, and both
 * clear the loading flag that the scroll listener checks before asking for more. Pull-to-refresh
 * resets the ids and forces a reload, and follow taps, logging and permission changes go through
 * the same presenter.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverCardAdapter;
import com.pelbetra.base.adapters.DiscoverFragmentAdapter;
import com.pelbetra.base.contracts.DiscoverContract;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.SpacesItemDecoration;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverContentFragment extends InjectedInteractionFragment<DiscoverContract.Presenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        DiscoverCardAdapter.FollowListener, DiscoverContract.View {

    private static final String TAG = "DiscoverContentFragment";
    private static final String EXTRA_TYPE =
            "DiscoverContentFragment.extra_type";

    @BindView(R.id.fragment_discover_content_swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_discover_content_zero_state_layout)
    protected ZeroStateLayout zeroStateLayout;

    protected DiscoverCardAdapter discoverAdapter;
    /**
     * Per-type paging ids, replaced on each displayData and sent with the next getContent call;
     * clearIds resets the map to the keys post, user and tag.
     */
    protected Map<String, String> ids;

    /**
     * Starts true so the scroll listener cannot request a page before the first result or error
     * arrives.
     */
    private boolean loading = true;

    public static DiscoverContentFragment newInstance(DiscoverFragmentAdapter.Section type) {
        DiscoverContentFragment fragment = new DiscoverContentFragment();
        Bundle args = new Bundle();
        // Stored as a string and parsed back by getType, so the section is kept with the fragment
        // arguments when the fragment is recreated.
        args.putString(EXTRA_TYPE, type.toString());
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_content, container, false);
        ButterKnife.bind(this, view);

        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        presenter.listenToChanges();

        clearIds();
        setupRecyclerView();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // The hint can arrive before onCreateView, when presenter and adapter are still null, so
        // both are checked first.
        if (visible && presenter != null && discoverAdapter != null) {
            getContent(false);
        }
    }

    @Override
    public void displayData(DiscoverPresenter.DiscoverData data, boolean clear) {
        // When clear is false, the page is appended after the items already shown.
        if (clear) {
            discoverAdapter.clear();
        }

        prepareData(data.posts, data.users, data.tags);

        this.ids = data.ids;
        // Re-enables scroll-triggered paging now that this page has arrived.
        this.loading = false;

        swipeRefresh.setRefreshing(false);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void displayError(Throwable throwable) {
        this.loading = false;
        swipeRefresh.setRefreshing(false);

        // If the zero-state layout does not show an error state itself, the base class's onError
        // handles the throwable.
        if (!zeroStateLayout.drawErrorIfApplicable()) {
            onError(throwable);
        }
    }

    @Override
    public void updateUser(User user) {
        discoverAdapter.findAndUpdateModel(user);
    }

    @Override
    public void updatePost(Post post) {
        discoverAdapter.findAndUpdateModel(post);
    }

    @Override
    public void onPermissionSetChanged() {
        // Collects the ids of every paid post currently in the adapter, so the presenter can fetch
        // those posts again after permissions change.
        List<String> postIds = new ArrayList<>();

        for (int i = 0; i < discoverAdapter.getItemCount(); i++) {
            Model model = discoverAdapter.getItem(i);
            if (model instanceof Post && ((Post) model).isPaid()) {
                postIds.add(model.id);
            }
        }

        ((DiscoverContract.Presenter) presenter).getPosts(postIds);
    }

    public void getContent(boolean forceReload) {
        // The refresh spinner is shown only for forced reloads; paging loads keep it hidden.
        swipeRefresh.setRefreshing(forceReload);
        ((DiscoverContract.Presenter) presenter).getContent(getType(), ids, forceReload);
    }

    public DiscoverFragmentAdapter.Section getType() {
        // Requires arguments set by newInstance; without them getArguments() returns null and this
        // throws.
        return DiscoverFragmentAdapter.Section.fromString(getArguments().getString(EXTRA_TYPE));
    }

    @Override
    public void onRefresh() {
        // Resetting ids first means the forced request does not carry the ids from the last page.
        clearIds();

        getContent(true);
    }

    @Override
    public void onContentClicked(Post content, View container) {
        startActivity(IntentFactory.posts(getContext(), content.id, false, true));
    }

    @Override
    public void onFollowClicked(View view, User user) {
        presenter.followUser(user);
    }

    @Override
    public void logEvent(String event, Map<String, Object> properties) {
        ((DiscoverContract.Presenter) presenter).logEvent(event, properties);
    }

    private void setupRecyclerView() {
        discoverAdapter = new DiscoverCardAdapter(getContext(), presenter.getCachedCommunity(), presenter.getCachedUser(), this, this);

        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        zeroStateLayout.getRecyclerView().setLayoutManager(layoutManager);
        zeroStateLayout.getRecyclerView().addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.cardview_half_item_spaces)));
        zeroStateLayout.getRecyclerView().setItemAnimator(null);
        zeroStateLayout.getRecyclerView().setAdapter(discoverAdapter);
        zeroStateLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (loading) {
                    return;
                }

                // Passing null makes the layout manager allocate one first-visible position per
                // column; only the first column's position is used.
                int[] positions = layoutManager.findFirstVisibleItemPositions(null);

                // Load the next page once the visible window reaches the end of the list
                if ((positions[0] + layoutManager.getChildCount()) >= (layoutManager.getItemCount())) {
                    // Setting loading before the request stops later scroll events from firing
                    // duplicate requests. For example, a first position of 10 plus 6 attached
                    // children against 16 items gives 16 >= 16 and triggers the load.
                    loading = true;
                    getContent(false);
                }
            }
        });

        zeroStateLayout.setShimmerConfiguration();
        // Starts in the initial-loading state, using the shimmer configured on the line above.
        zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Interleaves the three lists by index in the order post, user, tag, and skips any list that
     * has run out. For example, 3 posts, 1 user and 2 tags give P0 U0 T0 P1 T1 P2.
     */
    private void prepareData(List<Post> posts, List<User> users, List<Hashtag> tags) {
        List<Model> modelList = new ArrayList<>();

        int max = Math.max(posts.size(), users.size());
        max = Math.max(tags.size(), max);

        for (int i = 0; i < max; i++) {
            if (i < posts.size()) {
                modelList.add(posts.get(i));
            }

            if (i < users.size()) {
                modelList.add(users.get(i));
            }

            if (i < tags.size()) {
                modelList.add(tags.get(i));
            }
        }

        discoverAdapter.addAll(modelList);
    }

    private void clearIds() {
        // A new map is built rather than the old one cleared, so a map received earlier through
        // displayData is left unchanged.
        ids = new HashMap<>();

        ids.put("post", "");
        ids.put("user", "");
        ids.put("tag", "");
    }

}
