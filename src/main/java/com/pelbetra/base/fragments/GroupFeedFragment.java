/*
 * Shows a group's posts in a two-column staggered grid with pull-to-refresh and endless scrolling,
 * with a presenter doing the loading. onCreateView binds the views, injects the presenter, builds
 * the recycler and then attaches to the presenter with the group id from the arguments. The
 * presenter answers with onGroupLoaded, which asks for the first page only when the viewer may see
 * the feed. Pages come back through displayPosts and are appended, and onReloadComplete empties
 * the list after a pull-to-refresh. Errors, and the end of a reload, switch off both the refresh
 * spinner and the load-more flag.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupFeedAdapter;
import com.pelbetra.base.contracts.GroupFeedContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.EndlessStaggeredGridLayoutManager;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.SpacesItemDecoration;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupFeedFragment extends InjectedInteractionFragment<GroupFeedContract.Presenter>
    implements GroupFeedContract.View,
    PostCardView.OnInteractionListener,
    EndlessRecyclerView.OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener
{
  private static final String TAG = GroupFeedFragment.class.getSimpleName();
  /**
   * Bundle key for the group id, prefixed with the class's simple name.
   */
  private static final String EXTRA_GROUP_ID = TAG + ".extra_group_id";

  @BindView(R.id.fragment_group_feed_swipe_refresh)
  protected SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.fragment_group_feed_zero_state_layout)
  protected ZeroStateLayout zeroStateLayout;

  protected GroupFeedAdapter adapter;

  /**
   * Build the fragment through this factory so that onCreateView finds a non-null arguments bundle
   * holding the group id.
   */
  public static GroupFeedFragment newInstance(String id) {
    GroupFeedFragment fragment = new GroupFeedFragment();
    Bundle args = new Bundle();
    args.putString(EXTRA_GROUP_ID, id);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View result = inflater.inflate(R.layout.fragment_group_feed, container, false);
    // Order matters here. Views must be bound and the presenter injected before setupRecycler,
    // which reads presenter.getCachedCommunity(). The presenter is attached last, so its callbacks
    // find the adapter and views ready.
    ButterKnife.bind(this, result);
    getViewComponent().inject(this);
    setupRecycler();
    presenter.onViewAttached(this, getArguments().getString(EXTRA_GROUP_ID));
    return result;
  }

  @Override
  public void onGroupLoaded(Group group) {
    // Members can always view the feed, and anyone can view OPEN and GATED groups. For example, a
    // non-member of a CLOSED group gets allowView false. No posts are requested, pull-to-refresh
    // is disabled and the EMPTY state shows the no-access message with the group's name.
    boolean allowView = group.isMember() ||
                        group.getGroupType() == Group.Type.OPEN ||
                        group.getGroupType() == Group.Type.GATED;

    if (allowView) presenter.loadMorePosts();

    swipeRefresh.setEnabled(allowView);
    zeroStateLayout.setEmptyMessage(allowView ? getString(R.string.fragment_group_feed_no_posts) : getString(R.string.fragment_group_feed_no_access, group.getName()));
    zeroStateLayout.setState(allowView ? ZeroStateLayout.State.INITIAL_LOADING : ZeroStateLayout.State.EMPTY);
  }

  @Override
  public void displayPosts(List<Post> posts) {
    adapter.addAll(posts);
    // Clearing the loading flag lets the endless scroll ask for the next page again.
    // drawEmptyIfApplicable then lets the zero-state layout decide whether to show its empty
    // message.
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void addOrUpdatePost(Post post) {
    // update returns false when the post is not already in the adapter. In that case it is treated
    // as new, inserted at the top and scrolled into view.
    boolean successful = adapter.update(post);
    if (!successful) {
      adapter.add(0, post);
      zeroStateLayout.getRecyclerView().scrollToPosition(0);
    }
  }

  @Override
  public void onReloadComplete() {
    // Empties the list and stops both the refresh spinner and the load-more indicator.
    adapter.clear();
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }

  @Override
  public void onPermissionSetChanged() {
    // Collects the ids of only the paid posts currently in the adapter, so that after a permission
    // change the presenter re-requests just those.
    List<String> paidPostIds = new ArrayList<>();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      Model item = adapter.getItem(i);
      if (item instanceof Post && ((Post) item).isPaid()) paidPostIds.add(item.id);
    }

    presenter.getPosts(paidPostIds);
  }

  @Override
  public void onError(Throwable e) {
    // The superclass handles the error itself. This override also stops both spinners so the user
    // can retry.
    super.onError(e);
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }

  @Override
  public void onContentClicked(Post post, View v) {
    startActivity(IntentFactory.posts(getContext(), post, false));
  }

  @Override
  public void onMenuClicked(Post post) {
    // no-op
  }

  @Override
  public void logEvent(String eventName, Map<String, Object> props) {
    presenter.logEvent(eventName, props);
  }

  @Override
  public void onLoadMore() {
    // The loading flag is set before the request, and displayPosts or onError clears it.
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.loadMorePosts();
  }

  @Override
  public void onRefresh() {
    // The load-more listener is registered again before reloading, and the spinner is shown until
    // onReloadComplete or onError.
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    swipeRefresh.setRefreshing(true);
    presenter.reload();
  }

  private void setupRecycler() {
    swipeRefresh.setOnRefreshListener(this);
    adapter = new GroupFeedAdapter(getContext(), presenter.getCachedCommunity(), this);
    // Two columns, scrolling vertically.
    zeroStateLayout.getRecyclerView().setLayoutManager(new EndlessStaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    // Item spacing comes from a dimension resource, truncated to whole pixels.
    zeroStateLayout.getRecyclerView().addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.cardview_half_item_spaces)));
    // Removing the animator means items are inserted, updated and removed without animation.
    zeroStateLayout.getRecyclerView().setItemAnimator(null);
  }
}
