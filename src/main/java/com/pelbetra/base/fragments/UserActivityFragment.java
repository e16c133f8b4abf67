/*
 * Lists a user's activity as a pull-to-refresh feed of post groups that loads more pages as the
 * user scrolls. onCreateView sets up the adapter and listeners, shows the initial shimmer state,
 * attaches the presenter with the user id and requests the first page. Scrolling asks for more
 * through onLoadMore and a swipe calls reload. Results return through displayActivity,
 * onReloadComplete and onActivityLoadError, which reset the loading indicators, while post card
 * and post menu actions go to the presenter or open an activity.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.UserActivityAdapter;
import com.pelbetra.base.contracts.UserActivityContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;
import java.util.Map;

public class UserActivityFragment extends InjectedInteractionFragment<UserActivityContract.Presenter>
  implements UserActivityContract.View, PostCardView.OnInteractionListener,
  EndlessRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
  PostMenuExtension.OnMenuClickListener {
  private static final String TAG = "UserActivityFragment";
  private static final String EXTRA_USER_ID =
    "UserActivityFragment.extra_user_id";

  @BindView(R.id.fragment_user_activity_swipe_refresh)
  protected SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.fragment_user_activity_zero_state_layout)
  protected ZeroStateLayout zeroStateLayout;

  private UserActivityAdapter adapter;

  public static UserActivityFragment newInstance(String userId) {
    UserActivityFragment fragment = new UserActivityFragment();

    Bundle args = new Bundle();
    args.putString(EXTRA_USER_ID, userId);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    @Nullable ViewGroup container,
    Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_user_activity, container, false);
    ButterKnife.bind(this, view);

    getViewComponent().inject(this);

    // Injection must come first because the adapter takes the presenter's cached community, and
    // the adapter must exist before it is set on the recycler view.
    adapter =
      new UserActivityAdapter(getActivity(), presenter.getCachedCommunity(), this);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.setShimmerConfiguration();
    zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);
    swipeRefresh.setOnRefreshListener(this);

    // The first page is requested here instead of waiting for a scroll, so the INITIAL_LOADING
    // state set above has a load that ends it.
    presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
    presenter.loadMoreActivity();

    return view;
  }

  @Override
  public void displayActivity(List<UserActivityGroup> userActivity) {
    // Pages are appended, not replaced; drawEmptyIfApplicable then decides whether the zero state
    // shows.
    adapter.addAll(userActivity);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void onReloadComplete() {
    // Drops the items already shown, so activity delivered through displayActivity after a reload
    // lands in an empty list instead of duplicating rows.
    adapter.clear();
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }

  @Override
  public void onActivityLoadError(Throwable e) {
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);

    // The zero-state layout gets the first chance to show the error; only when it declines does
    // the generic onError handler run.
    if (!zeroStateLayout.drawErrorIfApplicable()) {
      onError(e);
    }
  }

  @Override
  public void onLoadMore() {
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.loadMoreActivity();
  }

  @Override
  public void onRefresh() {
    swipeRefresh.setRefreshing(true);
    presenter.reload();
  }

  @Override
  public void onLiked(Post post, View interactionView) {
    // The like animation and presenter call run for any view, but only a LikeIconView also flips
    // its icon state.
    PostUtils.like(interactionView);
    presenter.likePost(post);
    if (interactionView instanceof LikeIconView) {
      ((LikeIconView) interactionView).toggleLike();
    }
  }

  @Override
  public void onMenuClicked(Post post) {
    PostMenuExtension
      .showPostMenu(
        getActivity(),
        post,
        presenter.getCachedUser(),
        presenter.getCachedCommunity(),
        this
      )
      .show();
  }

  @Override
  public void onPostLiked(Post post) {
    // not used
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
  public void onPostFlagged(Post post) {
    // not used
  }

  @Override
  public void onPostDeleted(Post post) {
    // not used
  }

  @Override
  public void onReconnectLive(Post post) {
    // Opens the live streamer screen for the post's id, with an empty string as the third
    // argument.
    startActivity(IntentFactory.liveStreamer(getActivity(), post.getId(), ""));
  }

  @Override
  public void onToggleFeaturePost(Post post) {
    presenter.toggleFeature(post);
  }

  @Override
  public void onChangePostSubscription(Post post, boolean unsubscribe) {
    presenter.changePostSubscription(post, unsubscribe);
  }

  @Override
  public void logEvent(String eventName, Map<String, Object> params) {
    presenter.logEvent(eventName, params);
  }
}
