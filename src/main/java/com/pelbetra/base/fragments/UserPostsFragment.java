/*
 * Lists a user's posts in a paged, pull-to-refresh feed. After binding and injection it attaches
 * the presenter with the user id from its arguments and requests the first page. The presenter
 * answers through displayPosts, addOrUpdatePost, onReloadComplete and onPostLoadError. Reaching
 * the end of the list triggers onLoadMore and swiping down triggers onRefresh. Card interactions
 * and post menu choices go to the presenter or open edit, live-stream or share screens.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostsAdapter;
import com.pelbetra.base.contracts.UserPostsContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @see {@link UserFragment}
 * @see {@link Post}
 */
public class UserPostsFragment extends InjectedInteractionFragment<UserPostsContract.Presenter> implements UserPostsContract.View,
        PostCardView.OnInteractionListener,
        EndlessRecyclerView.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        PostMenuExtension.OnMenuClickListener {

    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_CURRENT_USER = "extra_is_current_user";

    @BindView(R.id.fragment_user_posts_swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_user_posts_zero_state_layout)
    protected ZeroStateLayout zeroStateLayout;

    /**
     * Created in onCreateView with the cached community and this fragment as card listener; holds
     * the items shown.
     */
    private PostsAdapter adapter;

    public static UserPostsFragment newInstance(String userId, boolean isCurrentUser) {
        UserPostsFragment fragment = new UserPostsFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        args.putBoolean(EXTRA_CURRENT_USER, isCurrentUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_posts, container, false);
        ButterKnife.bind(this, v);
        getViewComponent().inject(this);
        adapter = new PostsAdapter(getContext(), presenter.getCachedCommunity(), this);
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        zeroStateLayout.setShimmerConfiguration();
        // Starts in the initial loading state until a page or an error arrives. Change animations
        // are then turned off, so items replaced in place by addOrUpdatePost redraw without the
        // default cross-fade.
        zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);
        ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        swipeRefresh.setOnRefreshListener(this);

        presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
        // The first page is fetched through the same loadMorePosts call that later paging uses.
        presenter.loadMorePosts();
        return v;
    }

    /**
     * Appends a page, ends the load-more indicator and lets the layout switch to its empty state
     * when that applies, for example a first page with no posts.
     */
    @Override
    public void displayPosts(List<Post> posts) {
        adapter.addAll(posts);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    /**
     * update returns false when the post is not already listed; the new post then goes on top and
     * the list scrolls to it.
     */
    @Override
    public void addOrUpdatePost(Post post) {
        if (!adapter.update(post)) {
            adapter.add(0, post);
            zeroStateLayout.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Empties the list and stops both the pull-to-refresh and load-more indicators.
     */
    @Override
    public void onReloadComplete() {
        adapter.clear();
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    /**
     * Collects the ids of paid posts currently listed and asks the presenter to fetch them again.
     * For example, five items of which two are paid posts send two ids. Non-post items are
     * skipped, and with no paid posts an empty list is passed.
     */
    @Override
    public void onPermissionSetChanged() {
        List<String> postIds = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Model model = adapter.getItem(i);
            if (model instanceof Post && ((Post) model).isPaid()) {
                postIds.add(model.id);
            }
        }
        presenter.getPosts(postIds);
    }

    /**
     * Stops both loading indicators; when the layout has no error state to draw, the error goes to
     * the general onError handling.
     */
    @Override
    public void onPostLoadError(Throwable throwable) {
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        if (!zeroStateLayout.drawErrorIfApplicable()) {
            onError(throwable);
        }
    }

    @Override
    public void onPostDeleted(Post post) {
        adapter.remove(post);
    }

    @Override
    public void onLoadMore() {
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
        presenter.loadMorePosts();
    }

    @Override
    public void onRefresh() {
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        swipeRefresh.setRefreshing(true);
        presenter.reload();
    }

    @Override
    public void onPostLiked(Post post) {
    }

    /**
     * Plays the like animation on the icon and tells the presenter. The icon's state is flipped
     * only when the view is a LikeIconView.
     */
    @Override
    public void onLiked(Post post, View likeIconView) {
        PostUtils.like(likeIconView);
        presenter.likePost(post);
        if (likeIconView instanceof LikeIconView) {
            ((LikeIconView) likeIconView).toggleLike();
        }
    }

    @Override
    public void onPostFlagged(Post post) {
    }

    /**
     * The menu is built from the cached user and community, and its choices return through the
     * onDeletePost to onChangePostSubscription callbacks below.
     */
    @Override
    public void onMenuClicked(Post post) {
        PostMenuExtension.showPostMenu(getActivity(), post, presenter.getCachedUser(), presenter.getCachedCommunity(), this).show();
    }

    @Override
    public void onDeletePost(Post post) {
        presenter.deletePost(post);
    }

    @Override
    public void onEditPost(Post post) {
        startActivity(IntentFactory.editPost(getActivity(), post));
    }

    @Override
    public void onSharePost(Post post) {
        onShareClicked(post);
    }

    @Override
    public void onFlagPost(Post post) {
        presenter.flagPost(post);
    }

    @Override
    public void onReconnectLive(Post post) {
        startActivity(IntentFactory.liveStreamer(getActivity(), post.getId(), ""));
    }

    @Override
    public void onToggleFeaturePost(Post post) {
        presenter.toggleFeature(post);
    }

    @Override
    public void onChangePostSubscription(Post post, boolean isSubscribing) {
        presenter.changePostSubscription(post, isSubscribing);
    }

    @Override
    public void logEvent(String eventName, Map<String, Object> parameters) {
        presenter.logEvent(eventName, parameters);
    }
}
