/*
 * Shows a conversation's settings for the user ids it was started with. onCreate sets the static
 * labels and subscribes to the two toggles before attaching the presenter, which answers with
 * onChatLoaded. Toggle flips go to the presenter along with the toggle and come back as
 * onToggleSuccess or onToggleError. The leave button disables itself and calls archiveChat, which
 * ends in onArchived or onArchivedFailed.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.DirectMessagingSettingsContract;
import com.pelbetra.base.databinding.ActivityDirectMessagingSettingsBinding;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ToggleView;
import com.pelbetra.base.views.UserDirectMessagingSettingsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one direct message conversation: the people in it, whether messages and
 * notifications are on, and leaving (archiving) it.
 */
public class DirectMessagingSettingsActivity extends InjectedActivity<DirectMessagingSettingsContract.Presenter>
    implements DirectMessagingSettingsContract.View, UserDirectMessagingSettingsView.Listener {

  // Extras
  public static final String EXTRA_USER_IDS = "DirectMessagingSettingsActivity.extra_user_ids";

  /**
   * Key of the notifications entry in the conversation's settings map.
   */
  private static final String SETTING_NOTIFICATIONS = "notifications";

  protected ActivityDirectMessagingSettingsBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getViewComponent().inject(this);
    // Without authorization onCreate stops before the layout exists, so there is no binding and no
    // presenter attach.
    if (!isAuthorized()) return;

    binding = ActivityDirectMessagingSettingsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Toggles are subscribed before the attach, so they are already listening when onChatLoaded
    // sets their first state.
    setUpView();
    setUpToggles();

    // Attaching loads the conversation of these users; onChatLoaded fills the screen.
    presenter.onViewAttached(this, getUserIds());
    // Logged on every creation of the screen, recreation included.
    presenter.logEvent("direct_message_settings_viewed");
  }

  // --------------------------------------- //
  //   DirectMessagingSettingsContract.View  //
  // --------------------------------------- //

  @Override
  public void onChatLoaded(ChatUser chatUser) {
    // The loaded values are applied without publishing them back as changes.
    binding.activityDirectMessagingSettingsToggleMessaging.setState(chatUser.allowMessaging());
    Boolean notifications = chatUser.getSettings().get(SETTING_NOTIFICATIONS);
    // An absent entry counts as on: null gives true, and only a stored false turns the toggle off.
    binding.activityDirectMessagingSettingsToggleNotifications.setState(notifications == null || notifications);

    // Everyone in the conversation but the current user, each opening their profile.
    LinearLayout users = binding.activityDirectMessagingSettingsUsers;
    // Cleared first so that a repeated load replaces the rows instead of adding a second set.
    users.removeAllViews();
    if (chatUser.getChat() != null && chatUser.getChat().getUsers() != null) {
      List<User> others = new ArrayList<>(chatUser.getChat().getUsers());
      // Removes the first entry equal to the cached user, per User.equals. The list is a copy, so
      // the chat's own list is untouched.
      others.remove(presenter.getCachedUser());
      // Every row gets the community's accent colour.
      int color = presenter.getCachedCommunity().getAccentColor();
      for (User user : others) {
        UserDirectMessagingSettingsView view = new UserDirectMessagingSettingsView(this);
        view.setUp(user, color, this);
        users.addView(view);
      }
    }
  }

  @Override
  public void onArchived() {
    presenter.logEvent("direct_message_archived");
    // The archive is also published on ChatUser.stream, which closes the conversation screen.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onArchivedFailed(Throwable failure) {
    // Re-enables the leave button that its click disabled, so the user can try again.
    binding.activityDirectMessagingSettingsLeave.setEnabled(true);
    onError(failure);
  }

  @Override
  public void onToggleSuccess(boolean isChecked, ToggleView toggleView) {
    // The presenter confirmed the change, so the toggle keeps the new value.
    toggleView.setChecked(isChecked);
  }

  @Override
  public void onToggleError(boolean isChecked, ToggleView toggleView) {
    // isChecked is already the previous value; it is put back without being sent again.
    toggleView.setState(isChecked);
    showToast(toggleView.getErrorText());
  }

  // --------------------------------------- //
  //     UserDirectMessagingSettingsView     //
  // --------------------------------------- //

  @Override
  public void user(User user) {
    // Opens the profile of the tapped row's user.
    startActivity(IntentFactory.user(this, user.getId()));
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private List<String> getUserIds() {
    List<String> userIds = getIntent().getStringArrayListExtra(EXTRA_USER_IDS);
    // A missing extra becomes an empty list, so the presenter is never handed null.
    return userIds != null ? userIds : new ArrayList<>();
  }

  private void setUpView() {
    binding.activityDirectMessagingSettingsBack.setImageResource(R.drawable.ic_arrow_back_light);
    // Back only finishes, with no result set, unlike after archiving.
    binding.activityDirectMessagingSettingsBack.setOnClickListener(v -> finish());

    binding.activityDirectMessagingSettingsToggleMessaging.setLabel(R.string.activity_direct_messaging_settings_messaging);
    binding.activityDirectMessagingSettingsToggleNotifications.setLabel(R.string.activity_direct_messaging_settings_notifications);
    binding.activityDirectMessagingSettingsInfo.setText(R.string.activity_direct_messaging_settings_info);
    binding.activityDirectMessagingSettingsSubtitleMessaging.setText(R.string.activity_direct_messaging_settings_messaging_detail);
    binding.activityDirectMessagingSettingsSubtitleNotifications.setText(R.string.activity_direct_messaging_settings_notifications_detail);

    binding.activityDirectMessagingSettingsLeave.setText(R.string.activity_direct_messaging_settings_leave);
    // The leave text takes the community's accent colour, read from the presenter before it is
    // attached.
    binding.activityDirectMessagingSettingsLeave.setTextColor(presenter.getCachedCommunity().getAccentColor());
    binding.activityDirectMessagingSettingsLeave.setOnClickListener(v -> {
      // Disabled so the archive request is sent once; a failure enables it again.
      v.setEnabled(false);
      presenter.archiveChat();
    });
  }

  private void setUpToggles() {
    // Each emitted value reaches the presenter with the toggle that produced it. The presenter
    // passes that toggle back in the success or error callback.
    addDisposable(binding.activityDirectMessagingSettingsToggleMessaging.subscribeToSubject(new BaseObserver<Boolean>() {
      @Override
      public void onNext(Boolean isChecked) {
        presenter.toggleMessaging(isChecked, binding.activityDirectMessagingSettingsToggleMessaging);
      }
    }));
    addDisposable(binding.activityDirectMessagingSettingsToggleNotifications.subscribeToSubject(new BaseObserver<Boolean>() {
      @Override
      public void onNext(Boolean isChecked) {
        presenter.toggleNotifications(isChecked, binding.activityDirectMessagingSettingsToggleNotifications);
      }
    }));
  }
}
