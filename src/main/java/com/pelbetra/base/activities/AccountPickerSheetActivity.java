/*
 * Presents a draggable bottom sheet that lists users paired with their communities, so the user
 * can switch account or go add another. onCreateSheet injects, binds views, builds the adapter
 * from the root community, wires the recycler and footer text, then attaches to the presenter.
 * Every onStart asks the presenter for users, and displayPairs replaces the list with the pairs it
 * is given. Picking a row hands that user to the presenter, and tapping the footer closes the
 * sheet and opens the account-actions screen.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AccountPickerSheetAdapter;
import com.pelbetra.base.contracts.AccountPickerSheetContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.EndlessRecyclerView;

import java.util.List;

public class AccountPickerSheetActivity extends HoneySheet<AccountPickerSheetContract.Presenter>
  implements AccountPickerSheetContract.View, AccountPickerSheetAdapter.Listener {
  /**
   * Peek height in dp; getPeekHeight converts it to pixels for the current screen density.
   */
  private static final int PEEK_HEIGHT = 392;

  protected AccountPickerSheetAdapter adapter;

  @BindView(R.id.activity_account_picker_sheet_recycler_view) protected EndlessRecyclerView recyclerView;
  @BindView(R.id.view_account_picker_sheet_footer_text) protected TextView textView;

  @Override
  public boolean getDraggable() {
    return true;
  }

  @Override
  public int getPeekHeight() {
    return AndroidUtils.dpToPx(PEEK_HEIGHT);
  }

  @Override
  public int getLayout() {
    return R.layout.activity_account_picker_sheet;
  }

  @Override
  public int getFooterLayout() {
    return R.layout.view_account_picker_sheet_footer;
  }

  @Override
  public void onCreateSheet(Bundle savedInstanceState) {
    // Injection comes first because the adapter and the footer both read the presenter's root
    // community, and the adapter must exist before the recycler is given it.
    getViewComponent().inject(this);
    ButterKnife.bind(this);
    setUpAdapter();
    setUpRecycler();
    setUpFooter();
    presenter.onViewAttached(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on each start, not only on creation, so the list is reloaded whenever the sheet comes
    // back into view.
    presenter.getUsers();
  }

  @Override
  public void onUserSelected(User user) {
    presenter.setCurrentUser(user);
  }

  @OnClick(R.id.view_account_picker_sheet_footer) public void onAddAccountSelected() {
    animateOut();
    startActivity(IntentFactory.accountActions(this));
  }

  @Override
  public void displayPairs(List<Pair<User, Community>> pairs) {
    // Clearing first makes each call replace the rows, so repeated loads from onStart do not
    // duplicate entries.
    adapter.clear();
    adapter.addAll(pairs);
  }

  private void setUpAdapter() {
    adapter = new AccountPickerSheetAdapter(this, this, presenter.getRootCommunity());
  }

  private void setUpRecycler() {
    recyclerView.setAdapter(adapter);
  }

  private void setUpFooter() {
    Community community = presenter.getRootCommunity();
    String text;

    switch (community.getNetworkType()) {
      case MULTI:
        // For MULTI the footer text takes the community name lower-cased, so a community named
        // "Oak Park" is inserted as "oak park".
        text = getString(R.string.activity_account_picker_sheet_text_multi, community.getName().toLowerCase());
        break;
      case CLOSED:
        text = getString(R.string.activity_account_picker_sheet_text_closed);
        break;
      case OPEN:
      default:
        text = getString(R.string.activity_account_picker_sheet_text_open);
        break;
    }

    textView.setText(text);
  }
}
