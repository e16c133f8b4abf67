/*
 * Lists the users who liked one post, with pull-to-refresh and paging. onCreateView injects,
 * binds, attaches the presenter with the post id from the arguments, and requests the first page
 * with a null cursor. displayLikes appends each page. onRefresh clears the list and reloads with
 * null, and onLoadMore asks for more using the adapter's smallest id. Errors show the base toast
 * and then stop both loading indicators.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.LikesAdapter;
import com.pelbetra.base.contracts.LikesContract;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

public class LikesFragment extends InjectedFragment<LikesContract.Presenter> implements LikesContract.View,
        LikesAdapter.Listener, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.OnLoadMoreListener {

    private static final String TAG = "LikesFragment";
    private static final String EXTRA_POST_ID = "LikesFragment.post_id";

    @BindView(R.id.swipe_refresh) protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_likes_zero_state_layout) protected ZeroStateLayout zeroStateLayout;

    protected LikesAdapter adapter;

    /**
     * The post id reaches the fragment only through these arguments; onCreateView reads
     * getArguments() without a null check, so a fragment built without them throws there.
     */
    public static LikesFragment newInstance(String postId) {
        LikesFragment fragment = new LikesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_POST_ID, postId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_likes, container, false);
        // Injection must come before the adapter is built, because the adapter needs
        // presenter.getCachedCommunity().
        getViewComponent().inject(this);
        ButterKnife.bind(this, view);

        adapter = new LikesAdapter(getContext(), presenter.getCachedCommunity());
        adapter.setListener(this);

        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        zeroStateLayout.getRecyclerView().setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(this);

        presenter.onViewAttached(this, getArguments().getString(EXTRA_POST_ID));
        // Same null cursor that onRefresh uses, for the first load.
        presenter.listLikes(null);

        return view;
    }

    @Override
    public void displayLikes(List<Like> likes) {
        swipeRefresh.setRefreshing(false);
        // Pages are appended, so a reload depends on onRefresh clearing the adapter first.
        adapter.addAll(likes);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        // Runs after the add, so the empty state reflects the updated list.
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override
    public void user(User user) {
        startActivity(IntentFactory.user(getContext(), user.id));
    }

    @Override
    public void onRefresh() {
        adapter.clear();
        swipeRefresh.setRefreshing(true);
        presenter.listLikes(null);
    }

    @Override
    public void onLoadMore() {
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
        // The smallest id already loaded is the cursor for the next page.
        presenter.listLikes(adapter.getMinId());
    }
}
