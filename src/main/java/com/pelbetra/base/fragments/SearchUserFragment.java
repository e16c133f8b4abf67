package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.UserSearchAdapter;
import com.pelbetra.base.contracts.SearchUserContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.SearchShimmerView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

/**
 * A {@link BaseSearchFragment} responsible for interacting with the
 * {@link com.pelbetra.base.contracts.SearchUserContract.Presenter}.
 */
public class SearchUserFragment extends BaseSearchFragment<SearchUserContract.Presenter, User>
    implements SearchUserContract.View, UserSearchAdapter.Listener {

  /**
   * Key used for specifying whether to search for verified users.
   */
  public static final String EXTRA_VERIFIED = "search_user_fragment_extra_verified";

  /**
   * {@link ZeroStateLayout} for showing different UI states.
   */
  @BindView(R.id.fragment_search_zero_state_layout)
  ZeroStateLayout zeroStateLayout;

  /**
   * The {@link UserSearchAdapter} for driving the recycler view of {@link #zeroStateLayout}.
   */
  protected UserSearchAdapter adapter;

  //region Lifecycle

  /**
   * Returns a new instance of this {@link Fragment}.
   * @param verified {@code true} indicates that the search is for verified users.
   * @return A new instance of this {@link Fragment}.
   */
  public static SearchUserFragment newInstance(boolean verified) {
    // The verified flag travels in the arguments so it is read back by getVerified on each search.
    Bundle args = new Bundle();
    args.putBoolean(EXTRA_VERIFIED, verified);
    SearchUserFragment fragment = new SearchUserFragment();
    fragment.setArguments(args);
    return fragment;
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
    // Must follow binding and injection: the adapter takes the cached user and accent color from
    // the presenter.
    setUpRecyclerView();
    return view;
  }

  //endregion

  //region SearchUserContract.View

  @Override
  public void searchStream(String query, boolean paging) {
    // Skips the search while the fragment is not added; the verified flag from the arguments goes
    // with every query.
    if (isAdded()) {
      setSearchTerm(query);
      presenter.search(query, paging, getVerified());
    }
  }

  @Override
  public void drawSearch(List<User> users, boolean paging) {
    // A fresh search clears the list and scrolls to the top; a further page is appended.
    if (!paging) {
      adapter.clear();
      zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
    }
    adapter.addAll(users);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void drawSearchError(Throwable throwable) {
    if (!zeroStateLayout.drawErrorIfApplicable()) {
      onError(throwable);
    }
  }

  @Override
  public void drawUserChange(User user) {
    // Updates one shown user in place, for example after a follow change.
    adapter.update(user);
  }

  //endregion

  //region EndlessRecyclerViewScrollListener.Listener

  @Override
  public void onLoadMore() {
    searchStream(getSearchTerm(), true);
  }

  //endregion

  //region UserSearchAdapter.Listener

  @Override
  public void onTouchUser(User user) {
    startActivity(IntentFactory.user(getContext(), user.id));
  }

  @Override
  public void onTouchFollow(User user) {
    presenter.follow(user);
  }

  //endregion

  /**
   * Sets up the {@link RecyclerView} for driving profile experiences.
   */
  @Override
  protected void setUpRecyclerView() {
    adapter = new UserSearchAdapter(getContext(), presenter.getCachedUser(), this);
    adapter.setAccentColor(presenter.getCachedCommunity().getAccentColor());
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    zeroStateLayout.setShimmerConfiguration(-1, SearchShimmerView.class);
    zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);
    ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator())
        .setSupportsChangeAnimations(false);
  }

  /**
   * Gets whether to load only verified users.
   * @return {@code true} indicates that only verified users will be loaded.
   */
  private boolean getVerified() {
    // Arguments are always set by newInstance; a fragment built another way has none and this call
    // fails.
    return getArguments().getBoolean(EXTRA_VERIFIED);
  }

}
