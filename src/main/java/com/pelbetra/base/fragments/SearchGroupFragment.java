package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupSearchAdapter;
import com.pelbetra.base.contracts.SearchGroupContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.SearchShimmerView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link BaseSearchFragment} responsible for interacting with the
 * {@link com.pelbetra.base.contracts.SearchGroupContract.Presenter}.
 */
public class SearchGroupFragment extends BaseSearchFragment<SearchGroupContract.Presenter, Group>
    implements SearchGroupContract.View, GroupSearchAdapter.Listener {

  /**
   * {@link ZeroStateLayout} for showing different UI states.
   */
  @BindView(R.id.fragment_search_zero_state_layout)
  protected ZeroStateLayout zeroStateLayout;

  /**
   * The {@link GroupSearchAdapter} to drive data for the recycler view of {@link #zeroStateLayout}.
   */
  protected GroupSearchAdapter adapter;

  //region Lifecycle

  /**
   * Builds a new instance of this {@link Fragment}.
   * @return The new instance of this {@link Fragment}.
   */
  public static SearchGroupFragment newInstance() {
    return new SearchGroupFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search, container, false);
    ButterKnife.bind(this, view);
    getViewComponent().inject(this);
    // Injection runs before this call, so the presenter is set before the view attaches to it.
    presenter.onViewAttached(this);
    // Must run after injection and binding: the adapter reads the cached community's accent color
    // from the presenter and attaches to the bound layout.
    setUpRecyclerView();
    return view;
  }

  //endregion

  //region SearchGroupContract.View

  @Override
  public void searchStream(String query, boolean paging) {
    // Skips the search while the fragment is not added, so neither the search term nor the
    // presenter changes for a detached view.
    if (isAdded()) {
      setSearchTerm(query);
      presenter.search(query, paging);
    }
  }

  @Override
  public void drawSearch(List<Group> groups, boolean paging) {
    // A fresh search, rather than a further page, replaces the results and scrolls back to the
    // top; pages are appended.
    if (!paging) {
      adapter.clear();
      zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
    }
    adapter.addAll(groups);
    // Runs after the items are added so the empty state reflects the final list.
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void drawSearchError(Throwable throwable) {
    // The generic error handler runs only when the layout does not show its own error state.
    if (!zeroStateLayout.drawErrorIfApplicable()) {
      onError(throwable);
    }
  }

  //endregion

  //region EndlessRecyclerViewScrollListener.Listener

  @Override
  public void onLoadMore() {
    // Loading more repeats the last stored term as a further page.
    searchStream(getSearchTerm(), true);
  }

  //endregion

  //region BaseFeedAdapter.Listener

  @Override
  public void onPermissionSetChanged() {
    // Re-run the current search from the start when the permission set changes.
    presenter.search(getSearchTerm(), false);
  }

  //endregion

  //region GroupSearchAdapter.Listener

  @Override
  public void onTouchGroup(Group group) {
    // The group screen opens before the event is logged; the event records the group id with
    // "search" as its origin.
    startActivity(IntentFactory.group(getContext(), group.id, null));
    Map<String, Object> props = new HashMap<>();
    props.put("group_id", group.id);
    props.put("origin", "search");
    presenter.logEvent("group_open", props);
  }

  @Override
  public boolean canAccess(String hrnVerb, HRN collection, Object payload) {
    // Only groups are accessible; free groups skip the presenter's access check.
    return payload instanceof Group
        && (((Group) payload).isFree() || presenter.canAccess(hrnVerb, collection, payload));
  }

  //endregion

  /**
   * Sets up the {@link RecyclerView} for paging group search results.
   */
  @Override
  protected void setUpRecyclerView() {
    adapter = new GroupSearchAdapter(getContext(),
        presenter.getCachedCommunity().getAccentColor(), this);
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    // The loading state is set here so a shimmer shows until the first results arrive.
    zeroStateLayout.setShimmerConfiguration(-1, SearchShimmerView.class);
    zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);
    ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator())
        .setSupportsChangeAnimations(false);
  }

}
