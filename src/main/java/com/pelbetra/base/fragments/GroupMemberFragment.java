/*
 * Lists a group's members, with a search box and a verified-only toggle that live in the list
 * adapter, and pages through results with endless scrolling. After binding and injection, the
 * presenter is attached and the adapter is built. Once the recycler has laid out, the fragment
 * subscribes to the adapter's search text and runs an initial empty search. Every search passes
 * the term, a pagination flag, the verified filter and the adapter's max id to the presenter.
 * Results return through drawSearch, which either replaces the list or appends to it. searchTerm
 * remembers the last query so that load-more continues it.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.contracts.GroupMemberContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupMemberFragment extends InjectedFragment<GroupMemberContract.Presenter>
    implements GroupMemberContract.View,
    GroupMemberSearchAdapter.OnSearchInteraction,
    GroupMemberSearchAdapter.OnRowClickListener,
    EndlessRecyclerView.OnLoadMoreListener
{
  public static final String EXTRA_GROUP_ID = GroupMemberFragment.class.getSimpleName()
      + ".extra_group_id";
  public static final String EXTRA_GROUP_COLOR = GroupMemberFragment.class.getSimpleName()
      + ".extra_group_color";

  private static final String TAG = GroupMemberFragment.class.getSimpleName();

  @BindView(R.id.fragment_group_member_zero_state_layout)
  protected ZeroStateLayout zeroStateLayout;

  protected GroupMemberSearchAdapter adapter;

  /**
   * Flipped by onTouchVerifiedFilter and sent with every search.
   */
  protected boolean verifiedSearch;

  /**
   * The last query sent. It starts empty to match the initial search, and onLoadMore reuses it.
   */
  private String searchTerm = "";
  /**
   * Guards setUpSearchView against running more than once. The global layout listener fires on
   * every layout pass and is not removed.
   */
  private boolean setupSearch;

  public static GroupMemberFragment newInstance(String id, @ColorInt int groupColor) {
    Bundle args = new Bundle();
    args.putString(EXTRA_GROUP_ID, id);
    args.putInt(EXTRA_GROUP_COLOR, groupColor);
    GroupMemberFragment fragment = new GroupMemberFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View result = inflater.inflate(R.layout.fragment_group_member, container, false);
    ButterKnife.bind(this, result);
    getViewComponent().inject(this);
    // The presenter is attached before setUpRecyclerView reads its cached user and community.
    presenter.onViewAttached(this, getGroupId());
    setUpRecyclerView();
    return result;
  }

  /**
   * Scrolls the list to the top and asks the adapter to show the keyboard.
   */
  public void startSearch() {
    zeroStateLayout.getRecyclerView().smoothToTop();
    adapter.drawKeyboard();
  }

  /**
   * A fresh search (pagination false) resets the adapter's max id to null, so results start from
   * the first page. Paging keeps the max id as the cursor. For example, typing "ann" leads to
   * presenter.search("ann", false, verifiedSearch, null).
   */
  public void searchStream(String terms, boolean pagination) {
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    if (!pagination) {
      adapter.setMaxId(null);
    }
    searchTerm = terms;
    presenter.search(terms, pagination, getVerified(), adapter.getMaxId());
  }

  @Override
  public void onGroupLoaded(Group group) {
    // Same access rule as the feed: members, or OPEN and GATED groups. Here it only sets the
    // zero-state message and state. Searching is started by setUpSearchView either way.
    boolean allowView = group.isMember() ||
        group.getGroupType() == Group.Type.OPEN ||
        group.getGroupType() == Group.Type.GATED;

    zeroStateLayout.setEmptyMessage(allowView ? getString(R.string.fragment_group_member_no_users) : getString(R.string.fragment_group_member_no_access, group.getName()));
    zeroStateLayout.setState(allowView ? ZeroStateLayout.State.INITIAL_LOADING : ZeroStateLayout.State.EMPTY);
  }

  @Override
  public void drawSearch(List<GroupUser> data, boolean pagination) {
    // A fresh search clears the list first, and later pages are appended.
    if (!pagination) {
      adapter.clear();
    }
    adapter.addAll(data);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void drawUserChange(User user) {
    adapter.update(user);
  }

  @Override
  public void onLoadMore() {
    searchStream(searchTerm, true);
  }

  @Override
  public void onTouchVerifiedFilter() {
    // Flips the filter and updates the adapter's filter label with the community's "verifieds"
    // translation for the current locale. The current term is then searched again from the first
    // page.
    verifiedSearch = !verifiedSearch;
    adapter.toggleVerifiedFilter(
        verifiedSearch,
        presenter.getCachedCommunity().getTranslation("verifieds", getResources().getConfiguration().locale)
    );
    adapter.setMaxId(null);
    searchStream(searchTerm, false);
  }

  @Override
  public void onTouchUser(User user) {
    startActivity(IntentFactory.user(getContext(), user.id));
  }

  @Override
  public void onTouchFollow(User user) {
    presenter.follow(user);
  }

  protected void setUpRecyclerView() {
    adapter = new GroupMemberSearchAdapter(
        getContext(),
        presenter.getCachedUser(),
        presenter.getCachedCommunity().getAccentColor(),
        getGroupColor(),
        this,
        this
    );
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    // The flag is reset, so search wiring happens once after the next layout of this recycler.
    setupSearch = false;
    zeroStateLayout.getRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      if (!setupSearch) {
        setUpSearchView();
      }
    });
  }

  protected void setUpSearchView() {
    setupSearch = true;
    // Drops earlier subscriptions before adding the new text subscription.
    clearDisposables();
    adapter.setVerifiedVisibility(presenter.getCachedCommunity().getAllowVerifiedUsers() ? View.VISIBLE :
        View.INVISIBLE);
    // Searching as you type is wired only if the adapter exposes a text observable.
    if (adapter.getTextObservable() != null) {
      // The 250 ms debounce collapses fast typing. For example, "a", "an" and "ann" typed within
      // 250 ms trigger a single search for "ann". An error shows a toast and ends the
      // subscription.
      addDisposable(adapter.getTextObservable()
          .debounce(250, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              textChanged -> {
                searchStream(textChanged.toString(), false);
              },
              err -> {
                showToast(err.getMessage());
              }));
    }
    // Loads the first unfiltered page.
    searchStream("", false);
  }

  private boolean getVerified() {
    return verifiedSearch;
  }

  private String getGroupId() {
    // A missing id falls back to an empty string, and a missing color to 0.
    return getArguments().getString(EXTRA_GROUP_ID, "");
  }

  private int getGroupColor() {
    return getArguments().getInt(EXTRA_GROUP_COLOR, 0);
  }
}
