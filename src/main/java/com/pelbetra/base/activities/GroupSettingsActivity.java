/*
 * Lets a member change settings for one group and their bio in it. onCreate attaches the presenter
 * with the group id, wires the toggles and the bio counter, shows the progress bar, then asks for
 * the group and the member record, which arrive as onGroupLoaded and onGroupUserLoaded. Each
 * toggle change goes to the presenter together with its ToggleView, which comes back through
 * onToggleSuccess or onToggleError so that exact switch is confirmed or put back. Saving sends the
 * bio and then saveUser; every successful change sets RESULT_OK, and leaving also finishes.
 */
package com.pelbetra.base.activities;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.GroupSettingsContract;
import com.pelbetra.base.databinding.ActivityGroupSettingsBinding;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.views.ToggleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * A member's settings for one group: keep it on the home menu, post notifications, show it on the
 * profile, the bio shown in the group, and leaving the group. A change sets RESULT_OK so the group
 * screen can reload.
 */
public class GroupSettingsActivity extends InjectedActivity<GroupSettingsContract.Presenter>
    implements GroupSettingsContract.View {

  // Extras
  public static final String EXTRA_GROUP_ID = "GroupSettingsActivity.extra_group_id";

  /**
   * Same limit as the bio asked for when joining (GroupJoinFragment).
   */
  private static final int CHARACTER_LIMIT_BIO = 90;

  protected ActivityGroupSettingsBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getViewComponent().inject(this);
    // Returns before inflating, so no presenter, listener or load is started for an unauthorized
    // user.
    if (!isAuthorized()) return;

    binding = ActivityGroupSettingsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_GROUP_ID));
    // Logged on create, before either load has finished, with only the group id extra as its
    // property.
    presenter.logEvent("group_settings_viewed", groupProperties());
    setUpView();
    // Toggle and text listeners are in place before the loads start, so they exist before any
    // loaded value is written.
    setUpToggles();
    setUpBio();

    // Hidden again by onGroupLoaded or onError, not by onGroupUserLoaded.
    binding.activityGroupSettingsProgressBar.setVisibility(View.VISIBLE);
    // Two separate requests; this code does not fix which answer arrives first.
    presenter.loadGroup();
    presenter.loadGroupUser();
  }

  // --------------------------------------- //
  //         GroupSettingsContract.View      //
  // --------------------------------------- //

  @Override
  public void onGroupLoaded(Group group) {
    binding.activityGroupSettingsProgressBar.setVisibility(View.GONE);
    binding.activityGroupSettingsTitle.setText(getString(R.string.activity_group_settings_title, group.getName()));
    binding.activityGroupSettingsInfo.setText(getString(R.string.activity_group_settings_info, group.getName()));

    // The loaded values are applied without publishing them back as changes.
    binding.activityGroupSettingsFollow.setState(group.hasFollow());
    // A blocked follow still shows its current state but cannot be switched.
    binding.activityGroupSettingsFollow.setEnabled(!group.getFollowBlocked());
    binding.activityGroupSettingsPostNotifications.setState(group.isSubscribed());

    // The profile, bio and leave parts only concern members.
    int memberVisibility = group.isMember() ? View.VISIBLE : View.GONE;
    binding.activityGroupSettingsProfileLayout.setVisibility(memberVisibility);
    binding.activityGroupSettingsProfile.setVisibility(memberVisibility);
    binding.activityGroupSettingsContainerBio.setVisibility(memberVisibility);
    binding.activityGroupSettingsBioText.setVisibility(memberVisibility);
    binding.activityGroupSettingsCharacterCountRemaining.setVisibility(memberVisibility);
    binding.activityGroupSettingsPrivateText.setVisibility(memberVisibility);
    binding.activityGroupSettingsSave.setVisibility(memberVisibility);
    binding.activityGroupSettingsLeave.setVisibility(memberVisibility);

    int color = group.getColor();
    binding.activityGroupSettingsSave.setBackgroundColor(color);
    // The text color is picked for contrast against the group's color.
    binding.activityGroupSettingsSave.setTextColor(ColorUtils.getTextColorForBackground(color));
  }

  @Override
  public void onGroupUserLoaded(GroupUser groupUser) {
    // Boolean.TRUE.equals treats a null visibility as hidden instead of unboxing null.
    binding.activityGroupSettingsProfile.setState(Boolean.TRUE.equals(groupUser.isVisible()));
    // Setting the text fires the bio counter, so the remaining count reflects the loaded bio.
    binding.activityGroupSettingsBioText.setText(groupUser.getBio());
  }

  @Override
  public void onGroupLeave() {
    presenter.logEvent("group_leave", groupProperties());
    // The result is set before finish so the calling screen receives it.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onUserSaved() {
    // Re-enables the button disabled in save.
    binding.activityGroupSettingsSave.setEnabled(true);
    setResult(RESULT_OK);
    showToast(R.string.activity_group_settings_saved);
  }

  @Override
  public void onToggleSuccess(boolean isChecked, ToggleView toggleView) {
    toggleView.setChecked(isChecked);
    // Nothing here resets the result later, so RESULT_OK stays even if a following call fails.
    setResult(RESULT_OK);
  }

  @Override
  public void onToggleError(boolean isChecked, ToggleView toggleView, Throwable error) {
    // Puts the switch back without sending that back as a change.
    toggleView.setState(isChecked);
    onError(error);
  }

  @Override
  public void onError(Throwable error) {
    super.onError(error);
    // A failed load or save leaves the progress bar hidden and the save button usable again.
    binding.activityGroupSettingsProgressBar.setVisibility(View.GONE);
    binding.activityGroupSettingsSave.setEnabled(true);
  }

  // --------------------------------------- //
  //                  EVENTS                 //
  // --------------------------------------- //

  protected void save() {
    // Disabled while the request runs to block a second submission; onUserSaved or onError enables
    // it again.
    binding.activityGroupSettingsSave.setEnabled(false);
    // updateBio is called before saveUser, keeping the current text in the presenter ahead of the
    // save.
    presenter.updateBio(binding.activityGroupSettingsBioText.getText().toString());
    presenter.saveUser();
  }

  protected void leave() {
    new AlertDialog.Builder(this)
        .setTitle(R.string.activity_group_settings_leave_title)
        .setMessage(R.string.activity_group_settings_leave_message)
        .setPositiveButton(R.string.activity_group_settings_leave, (dialog, which) -> presenter.leaveGroup())
        .setNegativeButton(R.string.menu_extension_cancel, null)
        .show();
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private void setUpView() {
    binding.activityGroupSettingsBack.setImageResource(R.drawable.ic_arrow_back_light);
    binding.activityGroupSettingsBack.setOnClickListener(v -> finish());

    binding.activityGroupSettingsFollow.setLabel(R.string.activity_group_settings_follow);
    binding.activityGroupSettingsPostNotifications.setLabel(R.string.activity_group_settings_post_notifications);
    binding.activityGroupSettingsProfile.setLabel(R.string.activity_group_settings_profile);
    binding.activityGroupSettingsContainerBioHeader.setText(R.string.activity_group_settings_bio_header);
    binding.activityGroupSettingsPrivateText.setText(R.string.activity_group_settings_private);

    binding.activityGroupSettingsLeave.setText(R.string.activity_group_settings_leave);
    binding.activityGroupSettingsLeave.setTextColor(Color.RED);
    binding.activityGroupSettingsLeave.setOnClickListener(v -> leave());

    binding.activityGroupSettingsSave.setText(R.string.activity_group_settings_save);
    binding.activityGroupSettingsSave.setOnClickListener(v -> save());
  }

  private void setUpToggles() {
    // Each change goes to the presenter with its toggle, which answers through onToggleSuccess or
    // onToggleError.
    addDisposable(binding.activityGroupSettingsFollow.subscribeToSubject(new BaseObserver<Boolean>() {
      @Override
      public void onNext(Boolean isChecked) {
        presenter.setAddToHome(isChecked, binding.activityGroupSettingsFollow);
      }
    }));
    addDisposable(binding.activityGroupSettingsPostNotifications.subscribeToSubject(new BaseObserver<Boolean>() {
      @Override
      public void onNext(Boolean isChecked) {
        presenter.setSubscribe(isChecked, binding.activityGroupSettingsPostNotifications);
      }
    }));
    addDisposable(binding.activityGroupSettingsProfile.subscribeToSubject(new BaseObserver<Boolean>() {
      @Override
      public void onNext(Boolean isChecked) {
        presenter.setProfileVisible(isChecked, binding.activityGroupSettingsProfile);
      }
    }));
  }

  private void setUpBio() {
    // Counts down the characters left; save is offered only within the limit.
    addDisposable(RxTextView.textChanges(binding.activityGroupSettingsBioText)
        .map(CharSequence::length)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(length -> {
          // Example: with the limit of 90, a bio of 95 chars gives -5, drawn red, with save
          // disabled; exactly 90 gives 0, drawn black, with save enabled.
          int remaining = CHARACTER_LIMIT_BIO - length;
          binding.activityGroupSettingsCharacterCountRemaining.setText(String.valueOf(remaining));
          binding.activityGroupSettingsCharacterCountRemaining.setTextColor(remaining < 0 ? Color.RED : Color.BLACK);
          binding.activityGroupSettingsSave.setEnabled(remaining >= 0);
        }));
  }

  private Map<String, Object> groupProperties() {
    // A new map on each call, so callers can add properties without touching other events.
    Map<String, Object> properties = new HashMap<>();
    properties.put("group_id", getIntent().getStringExtra(EXTRA_GROUP_ID));
    return properties;
  }
}
