/*
 * Shows hashtag search results, or a trending and featured list, in the recycler view of a
 * ZeroStateLayout. onCreateView binds views, injects and attaches the presenter, then builds the
 * adapter. searchStream stores the query and asks the presenter to search, and the presenter
 * answers through drawSearch, drawSearchError or drawTrendingAndFeatured. onLoadMore sends the
 * stored term again with paging set, so the next page is appended.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.TagSearchAdapter;
import com.pelbetra.base.contracts.SearchTagContract;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A {@link BaseSearchFragment} responsible for interacting with the
 * {@link com.pelbetra.base.contracts.SearchTagContract.Presenter}.
 */
public class SearchTagFragment extends BaseSearchFragment<SearchTagContract.Presenter, Hashtag>
    implements SearchTagContract.View, TagSearchAdapter.Listener {

  /**
   * {@link ZeroStateLayout} for showing different UI states.
   */
  @BindView(R.id.fragment_search_zero_state_layout)
  ZeroStateLayout zeroStateLayout;

  /**
   * The {@link TagSearchAdapter} for driving the recycler view of {@link #zeroStateLayout}.
   */
  protected TagSearchAdapter adapter;

  //region Lifecycle

  /**
   * Builds a new instance of this {@link Fragment}.
   * @return A new instance of this {@link Fragment}.
   */
  public static SearchTagFragment newInstance() {
    return new SearchTagFragment();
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
    // The presenter must be injected before onViewAttached and before setUpRecyclerView, which
    // reads presenter.getCachedCommunity() and the bound zeroStateLayout.
    getViewComponent().inject(this);
    presenter.onViewAttached(this);
    setUpRecyclerView();
    return view;
  }

  //endregion

  //region SearchTagContract.View

  @Override
  public void searchStream(String query, boolean paging) {
    // When the fragment is not attached, the call does nothing: the stored term is not changed and
    // no search starts.
    if (isAdded()) {
      setSearchTerm(query);
      presenter.search(query, paging);
    }
  }

  @Override
  public void drawSearch(List<Hashtag> hashtags, boolean paging) {
    // A fresh search (paging false) replaces the rows and scrolls to the top. A page (paging true)
    // is added after the rows already shown.
    if (!paging) {
      adapter.clear();
      zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
    }

    adapter.addSearchSection(hashtags);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void drawSearchError(Throwable throwable) {
    // When drawErrorIfApplicable returns false, the error goes to onError instead.
    if (!zeroStateLayout.drawErrorIfApplicable()) {
      onError(throwable);
    }
  }

  @Override
  public void drawTrendingAndFeatured(Map<String, List<Hashtag>> hashtags) {
    // Always replaces the current rows, whatever paging state came before. Unlike drawSearch, it
    // does not call drawEmptyIfApplicable.
    adapter.clear();
    adapter.addTrendingAndFeaturedSection(hashtags);
    zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
  }

  //endregion

  //region EndlessRecyclerViewScrollListener.Listener

  @Override
  public void onLoadMore() {
    // Goes through searchStream, so the isAdded guard also applies to paging.
    searchStream(getSearchTerm(), true);
  }

  //endregion

  //region TagSearchAdapter.Listener

  @Override
  public void onTouchHashtag(Hashtag hashtag) {
    startActivity(IntentFactory.hashtag(getContext(), hashtag.tag, true));
  }

  //endregion

  /**
   * Sets up the {@link RecyclerView} for driving interactions with hashtags.
   */
  @Override
  protected void setUpRecyclerView() {
    // The adapter starts with an empty list. The accent colour comes from the presenter's cached
    // community. Turning off change animations means rows updated in place are not animated.
    adapter = new TagSearchAdapter(getContext(), this, new ArrayList<>());
    adapter.setAccentColor(presenter.getCachedCommunity().getAccentColor());
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator())
        .setSupportsChangeAnimations(false);
  }

}
