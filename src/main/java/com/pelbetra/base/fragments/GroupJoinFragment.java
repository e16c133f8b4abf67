/*
 * A form for joining a group. The user writes a short bio and, for groups that need one, an
 * application, then submits. onCreateView attaches the presenter with the group id and asks it for
 * the group and the current user. onGroupLoaded tints the buttons with the group color, chooses
 * between the apply form and the plain join form, and starts a reactive check that enables submit
 * only while the input is valid. A successful request logs an event and finishes the activity with
 * RESULT_OK. The validity subscription is disposed in onDestroy.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.GroupJoinContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupJoinFragment extends InjectedFragment<GroupJoinContract.Presenter> implements GroupJoinContract.View {
  public static final String TAG = GroupJoinFragment.class.getSimpleName();

  private static final String EXTRA_GROUP_ID = TAG + ".extra_group_id";

  /**
   * Maximum bio length in characters. Characters past it are colored red and keep the submit
   * button disabled.
   */
  private static final int CHARACTER_LIMIT_BIO = 90;

  @BindView(R.id.fragment_group_join_back)
  protected ImageView backButton;
  @BindView(R.id.fragment_group_join_header)
  protected TextView header;
  @BindView(R.id.fragment_group_join_info)
  protected TextView headerInfo;
  @BindView(R.id.fragment_group_join_profile_header)
  protected TextView headerProfile;
  @BindView(R.id.fragment_group_join_username)
  protected TextView username;
  @BindView(R.id.fragment_group_join_bio_text)
  protected TextView bioText;
  @BindView(R.id.fragment_group_join_character_count_remaining)
  protected TextView charactersRemaining;
  @BindView(R.id.fragment_group_join_application)
  protected LinearLayout applicationContainer;
  @BindView(R.id.fragment_group_join_application_text)
  protected TextView applicationText;
  @BindView(R.id.fragment_group_join_submit)
  protected Button submitButton;

  private Disposable validityDisposable;

  public static GroupJoinFragment newInstance(String groupId) {
    GroupJoinFragment result = new GroupJoinFragment();
    Bundle args = new Bundle();
    args.putString(EXTRA_GROUP_ID, groupId);
    result.setArguments(args);
    return result;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View result = inflater.inflate(R.layout.fragment_group_join, container, false);
    ButterKnife.bind(this, result);
    getViewComponent().inject(this);
    // A missing id falls back to an empty string, but the arguments bundle itself must exist.
    presenter.onViewAttached(this, getArguments().getString(EXTRA_GROUP_ID, ""));
    // The group and the user are requested separately. Their callbacks fill different views, so
    // they may arrive in either order.
    presenter.loadGroup();
    presenter.loadUser();
    return result;
  }

  @Override
  public void onDestroy() {
    RxUtils.dispose(validityDisposable);
    super.onDestroy();
  }

  @Override
  public void onGroupLoaded(Group group) {
    // setUpForm calls getApplication, which throws for RESTRICTED groups. This fragment must
    // therefore only be shown for other group types.
    setUpButtons(group);
    setUpForm(group);
    setUpInput(group);
  }

  @Override
  public void onUserLoaded(User user) {
    setUpUser(user);
  }

  @Override
  public void onGroupJoinRequested(String groupId, GroupJoinRequest request) {
    mixpanelGroupJoin(groupId, request);
    // RESULT_OK tells the calling activity that the join request went through.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @OnClick(R.id.fragment_group_join_submit)
  public void onSubmit(View v) {
    // Submits only while the validity check has left the button enabled. Both texts are passed
    // even when the application field is hidden.
    if (submitButton.isEnabled()) {
      String application = applicationText.getText().toString();
      String bio = bioText.getText().toString();
      presenter.requestJoinGroup(bio, application);
    }
  }

  private void setUpButtons(Group group) {
    backButton.setOnClickListener(v -> getActivity().finish());
    // mutate() gives this button its own copy of the background drawable, so the tint does not
    // reach other views that share the same drawable.
    submitButton.getBackground().mutate().setColorFilter(group.getColor(), PorterDuff.Mode.SRC_IN);
    submitButton.setTextColor(ColorUtils.getTextColorForBackground(group.getColor()));
  }

  private void setUpForm(Group group) {
    // Despite its name, getApplication reports whether the group requires an application: true for
    // GATED and CLOSED. Those groups get the apply header, a visible application field and the
    // apply button label. Other types get the bio-only join form.
    if (getApplication(group)) {
      header.setText(getString(R.string.fragment_group_join_apply));
      headerInfo.setText(getString(R.string.fragment_group_join_info, group.getName()));
      applicationContainer.setVisibility(View.VISIBLE);
      applicationText.setVisibility(View.VISIBLE);
      submitButton.setText(getString(R.string.fragment_group_join_button_apply));
    } else {
      header.setText(getString(R.string.fragment_group_join_bio));
      headerInfo.setText(getString(R.string.fragment_group_join_info_bio, group.getName()));
      applicationContainer.setVisibility(View.GONE);
      applicationText.setVisibility(View.GONE);
      submitButton.setText(getString(R.string.fragment_group_join_button_join));
    }

    headerProfile.setText(getString(R.string.fragment_group_join_profile_header, group.getName()));
    // A single-line text input type keeps a Next key on the keyboard for the bio and a Done key
    // for the application.
    bioText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    bioText.setRawInputType(InputType.TYPE_CLASS_TEXT);
    applicationText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    applicationText.setRawInputType(InputType.TYPE_CLASS_TEXT);
  }

  private void setUpUser(User user) {
    username.setText(getString(R.string.fragment_group_join_user, user.getName(), user.getUsernameDisplay()));
  }

  private void setUpInput(Group group) {
    // One span instance is reused for every change. Setting a span that is already attached moves
    // it instead of adding another.
    ForegroundColorSpan spannable = new ForegroundColorSpan(Color.RED);
    // combineLatest emits only after both text streams have emitted. startWith(false) keeps submit
    // disabled until that first combined value arrives.
    validityDisposable = Observable
        .combineLatest(
          RxTextView.textChanges(bioText)
                    .map(CharSequence::length)
                    .doOnNext(l -> {
                      // For example, 95 characters gives remaining = 90 - 95 = -5, shown in red.
                      // At 90 or fewer the count is shown in black.
                      int remaining = CHARACTER_LIMIT_BIO - l;
                      charactersRemaining.setText(String.valueOf(remaining));
                      if (remaining < 0) {
                        charactersRemaining.setTextColor(Color.RED);
                      } else {
                        charactersRemaining.setTextColor(Color.BLACK);
                      }
                    })
                    .doOnNext(l -> {
                      // For example, 95 characters gives difference 5, and the span colors indices
                      // 90 to 95 red.
                      int difference = l - CHARACTER_LIMIT_BIO;
                      if (difference > 0) {
                        bioText.getEditableText().setSpan(spannable, CHARACTER_LIMIT_BIO, l, Spanned.SPAN_POINT_MARK);
                      }
                    })
                    .map(l -> l <= CHARACTER_LIMIT_BIO),
          RxTextView.textChanges(applicationText).map(text -> !TextUtils.isEmpty(text) || !getApplication(group)),
          (validBio, validApplication) -> validBio && validApplication)
        .startWith(false)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(valid -> {
          // A disabled button is also faded to 30% opacity.
          submitButton.setEnabled(valid);
          submitButton.setAlpha(valid ? 1f : 0.3f);
        }, Throwable::printStackTrace);
  }

  /**
   * Maps the group type to "application required". RESTRICTED throws, GATED and CLOSED return
   * true, and every other type returns false.
   */
  private boolean getApplication(Group group) {
    switch (group.getGroupType()) {
      case RESTRICTED:
        throw new IllegalArgumentException("Group of this type should not have access to join fragment");
      case GATED:
      case CLOSED:
        return true;
      default:
        return false;
    }
  }

  /**
   * Logs a "group_join" event through the presenter, with the group id and the name of the
   * returned request's state.
   */
  private void mixpanelGroupJoin(String id, GroupJoinRequest request) {
    Map<String, Object> props = new HashMap<>();
    props.put("group_id", id);
    props.put("group_join_request", request.getState().name());
    presenter.logEvent("group_join", props);
  }
}
