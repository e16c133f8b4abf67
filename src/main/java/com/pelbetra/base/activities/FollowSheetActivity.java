/*
 * Shows a paged list of users tied to one user id inside a draggable bottom sheet. onCreateSheet
 * injects, builds the adapter, sets the zero-state list to initial loading and only then hands the
 * user id and type extras to the presenter. The presenter answers through onUserLoaded for the
 * title, onLoaded for each page and onUserChanged to redraw one row. Scrolling near the end raises
 * the load-more flag and asks the presenter for the next page; onLoaded or onError lowers it
 * again.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.FollowSheetAdapter;
import com.pelbetra.base.contracts.FollowSheetContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

/**
 * Draggable sheet listing a user's followers or the users they follow, a page at a time, with a
 * follow toggle on each row.
 */
public class FollowSheetActivity extends HoneySheet<FollowSheetContract.Presenter>
    implements FollowSheetContract.View, FollowSheetAdapter.Listener {

  private static final String TAG = "FollowSheetActivity";
  /**
   * Collapsed sheet height before dpToPx turns it into pixels in getPeekHeight.
   */
  private static final int PEEK_HEIGHT = 500;

  // Extras
  public static final String EXTRA_USER_ID = TAG + ".extra_user_id";
  /**
   * "followers" or "following".
   */
  public static final String EXTRA_TYPE = TAG + ".extra_type";

  protected TextView title;
  protected ZeroStateLayout zeroStateLayout;
  protected FollowSheetAdapter adapter;

  @Override
  public boolean getDraggable() {
    return true;
  }

  @Override
  public int getFooterLayout() {
    return -1;
  }

  @Override
  public int getLayout() {
    return R.layout.activity_follow_sheet;
  }

  @Override
  public int getPeekHeight() {
    return AndroidUtils.dpToPx(PEEK_HEIGHT);
  }

  @Override
  public void onCreateSheet(Bundle savedInstanceState) {
    getViewComponent().inject(this);

    title = findViewById(R.id.activity_follow_sheet_title);
    zeroStateLayout = findViewById(R.id.activity_follow_sheet_zero_state);

    // The adapter reads the community from the presenter, so it is built after injection.
    adapter = new FollowSheetAdapter(this, presenter.getCommunity());
    adapter.setListener(this);
    // The empty message uses the same followers-or-following choice as the title, so both wordings
    // always agree.
    zeroStateLayout.setEmptyMessage(getString(isFollowers()
        ? R.string.activity_follow_sheet_no_followers
        : R.string.activity_follow_sheet_no_following));
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(() -> {
      zeroStateLayout.getRecyclerView().setLoadingMore(true);
      presenter.loadMore();
    });
    // Set before the presenter is attached, so the loading state is on screen before any callback
    // can arrive.
    zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);

    // The extras go to the presenter as they are; either is null when the caller left it out.
    presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_USER_ID), getIntent().getStringExtra(EXTRA_TYPE));
  }

  @Override
  public void onUserLoaded(User user) {
    title.setText(getString(isFollowers()
        ? R.string.activity_follow_sheet_title_followers
        : R.string.activity_follow_sheet_title_following, user.getUsernameDisplay()));
  }

  @Override
  public void onLoaded(List<User> users) {
    // Each page is appended to what the adapter already holds; nothing on this screen clears the
    // list.
    adapter.addAll(users);
    // Lowers the flag raised in the load-more listener, then lets the zero-state layout decide
    // whether the empty message applies.
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void onUserChanged(User user) {
    adapter.update(user);
  }

  @Override
  public void onError(Throwable error) {
    super.onError(error);
    // Also lowers the load-more flag on failure, so the spinner at the list's end does not stay
    // up.
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawErrorIfApplicable();
  }

  @Override
  public void onUserSelected(User user) {
    startActivity(IntentFactory.user(this, user.getId()));
  }

  @Override
  public void onFollowChange(User user) {
    // Only forwards the user; this screen changes the row only when the presenter calls
    // onUserChanged.
    presenter.followChange(user);
  }

  /**
   * Any other value, a missing extra included, counts as the following list, so the title and
   * empty message fall back to the following wording.
   */
  private boolean isFollowers() {
    return "followers".equals(getIntent().getStringExtra(EXTRA_TYPE));
  }
}
