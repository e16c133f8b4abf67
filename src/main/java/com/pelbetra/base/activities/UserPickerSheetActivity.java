/*
 * A bottom sheet for picking users, with a chips input used both to search and to show the picks.
 * Typed text goes into searchSubject, where it is debounced and deduplicated. Each surviving query
 * clears the list, shows a loading state and asks the presenter, which answers through
 * onSearchLoaded. Picks stay in sync both ways: adapter callbacks add or remove chips, and
 * removing a chip drops its id from the adapter's picked set and refreshes the Start button. The
 * result is set to an empty id list on create and overwritten when Start is tapped, so closing the
 * sheet any other way returns RESULT_OK with no ids.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.model.ChipInterface;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.UserPickerSheetAdapter;
import com.pelbetra.base.contracts.UserPickerSheetContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.UserChip;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.ZeroStateLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserPickerSheetActivity extends HoneySheet<UserPickerSheetContract.Presenter> implements UserPickerSheetContract.View,
        UserPickerSheetAdapter.InteractionListener, ChipsInput.ChipsListener {

    private static final String TAG = "UserPickerSheetActivity";
    private static final int PEEK_HEIGHT = 1000;

    /**
     * Result key for the ArrayList<String> of picked user ids.
     */
    public static final String USER_IDS = "UserPickerSheetActivity.extra_user_ids";

    @BindView(R.id.activity_user_picker_sheet_zero_state_layout) protected ZeroStateLayout zeroStateLayout;
    @BindView(R.id.activity_user_picker_sheet_search) protected ChipsInput textSearch;
    @BindView(R.id.view_user_picker_sheet_footer_start) protected Button startButton;

    @Inject protected PresenceClient presence;

    protected UserPickerSheetAdapter adapter;
    /**
     * A PublishSubject delivers only to current subscribers, so setUpSearch must subscribe before
     * any text is typed.
     */
    protected PublishSubject<String> searchSubject = PublishSubject.create();

    @Override
    public int getPeekHeight() {
        return AndroidUtils.dpToPx(PEEK_HEIGHT);
    }

    @Override
    public void onCreateSheet(Bundle savedInstanceState) {
        // The order matters: views are bound and presenter and presence injected before the
        // presenter is attached, and setUpRecycler needs all three.
        ButterKnife.bind(this, this);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpSearch();
        setUpRecycler();
        // The empty default result means a dismissal without Start still returns RESULT_OK with an
        // empty list.
        setUpResult(new ArrayList<>());
        setUpKeyboardListener();
        // The initial empty query goes straight to the presenter, skipping the debounce, so the
        // list loads at once.
        presenter.search("");
    }

    @OnClick(R.id.view_user_picker_sheet_footer_start)
    public void onClickStart() {
        // Only a tap on Start overwrites the default empty result, using the adapter's picked ids,
        // before the sheet animates out.
        setUpResult(adapter.getPickedUserIds());
        animateOut();
    }

    @Override
    public void onSearchLoaded(List<User> users) {
        // Results replace the list contents entirely, then the zero-state layout decides whether
        // to show its empty view.
        adapter.clear();
        adapter.addAll(users);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onSelectionUpdated() {
        // need to update the button state
        Boolean hasUsers = !adapter.getPickedUserIds().isEmpty();
        // For example, with 3 picked ids the button is enabled and shows the count string
        // formatted with 3. With none, it is disabled and shows the plain label.
        String buttonText = getString(R.string.view_user_picker_sheet_footer_start);
        if (hasUsers) {
            buttonText = getString(R.string.view_user_picker_sheet_footer_start_count, adapter.getPickedUserIds().size());
        }
        startButton.setEnabled(hasUsers);
        startButton.setText(buttonText);
    }

    @Override
    public void onUserPicked(User user) {
        // Chips are added by wrapping the picked user in a UserChip.
        textSearch.addChip(new UserChip(user));
    }

    @Override
    public void onUserUnpicked(User user) {
        // The chip is found by the user's id, which must match the id the UserChip was created
        // with.
        textSearch.removeChipById(user.getId());
    }

    @Override
    public void onChipAdded(ChipInterface chipInterface, int newSize) {

    }

    @Override
    public void onChipRemoved(ChipInterface chip, int newSize) {
        // chip.getId() is compared as a string against the picked ids. The collection returned by
        // getPickedUserIds is changed in place, and the adapter is then told to redraw its rows.
        adapter.getPickedUserIds().remove(chip.getId().toString());
        adapter.notifyDataSetChanged();
        onSelectionUpdated();
    }

    @Override
    public void onTextChanged(CharSequence text) {
        searchSubject.onNext(text.toString());
    }

    private void setUpSearch() {
        // A 250 ms debounce turns quick typing of "ann" into one query. distinctUntilChanged then
        // drops a query equal to the last one emitted, for example typing "anna" and deleting the
        // final letter within the window, which yields "ann" again.
        searchSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);
                    presenter.search(s);
                });

        // Registers this activity for chip added, chip removed and text changed callbacks from the
        // chips input.
        textSearch.addChipsListener(this);
    }

    private void setUpRecycler() {
        // Guards against replacing an existing adapter and its picked ids if this setup runs
        // again.
        if (adapter == null) {
            adapter = new UserPickerSheetAdapter(this, presence, presenter.getCachedCommunity(), presenter.getCachedUser(), this);
            zeroStateLayout.getRecyclerView().setAdapter(adapter);
        }
    }

    private void setUpResult(Collection<String> userIds) {
        Intent resultIntent = new Intent();
        // putStringArrayListExtra needs an ArrayList, so whatever collection is passed in is
        // copied into one.
        ArrayList<String> userIdsArray = new ArrayList<>(userIds);
        resultIntent.putStringArrayListExtra(USER_IDS, userIdsArray);
        setResult(RESULT_OK, resultIntent);
    }

    private void setUpKeyboardListener() {
        EditText searchEditText = textSearch.getEditText();

        searchEditText.setOnFocusChangeListener((view, hasFocus) -> {
            // The cursor is shown only while the search field has focus.
            searchEditText.setCursorVisible(searchEditText.hasFocus());
            if(hasFocus) {
                // expand the sheet
                this.setSheetState(3);
            }
        });
    }

    @Override
    public boolean getDraggable() {
        return false;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.view_user_picker_sheet_footer;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_picker_sheet;
    }
}
