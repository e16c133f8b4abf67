/*
 * Connects a UserHeaderView to its child views: the constructor looks each view up by id in the
 * source hierarchy, assigns it to the matching field and installs click handlers that call the
 * header's methods, and unbind undoes all of it. Each view that gets a handler is also kept in a
 * field here so unbind can remove that handler later. Every lookup is required, so the header's
 * layout must contain all these ids, including the container ids that live inside the follow and
 * edit button layouts.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserHeaderView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserHeaderView target;

  private View menuButtonView;
  private View followersView;
  private View followingView;
  private View followButtonView;
  private View editButtonView;
  private View notificationsButtonView;
  private View chatButtonView;
  private View settingsButtonView;
  private View userIconView;
  private View followButtonContainerView;
  private View editButtonContainerView;

  /**
   * Searches the header itself, which works because the header inflates its layout into itself.
   */
  public UserHeaderView_ViewBinding(UserHeaderView target) {
    this(target, target);
  }

  public UserHeaderView_ViewBinding(final UserHeaderView target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with a message naming the field, so a
    // layout change shows up at bind time rather than at first use.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.view_user_header_cover_image, "field 'coverImage'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_user_header_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_user_header_handle, "field 'username'", TextView.class);
    // One local is reused for each view that also needs a click handler: find it, cast it to the
    // field's type, remember it for unbind, then attach the handler.
    View view;
    view = Utils.findRequiredView(source, R.id.view_user_header_menu, "field 'menuButton' and method 'menu'");
    target.menuButton = Utils.castView(view, R.id.view_user_header_menu, "field 'menuButton'", Button.class);
    menuButtonView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap calls menu once; the clicked view is cast back to Button to
    // match menu's parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu(Utils.castParam(p0, "doClick", 0, "menu", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user_header_followers, "field 'userFollowers' and method 'followers'");
    target.userFollowers = Utils.castView(view, R.id.view_user_header_followers, "field 'userFollowers'", TextView.class);
    followersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followers();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user_header_following, "field 'userFollowing' and method 'following'");
    target.userFollowing = Utils.castView(view, R.id.view_user_header_following, "field 'userFollowing'", TextView.class);
    followingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.following();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user_header_follow_button, "field 'followButton' and method 'follow'");
    target.followButton = Utils.castView(view, R.id.view_user_header_follow_button, "field 'followButton'", UserFollowButtonView.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user_header_edit_button, "field 'editButton' and method 'edit'");
    target.editButton = Utils.castView(view, R.id.view_user_header_edit_button, "field 'editButton'", UserEditButtonView.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user_header_notifications_button, "field 'notificationsButton' and method 'notifications'");
    target.notificationsButton = Utils.castView(view, R.id.view_user_header_notifications_button, "field 'notificationsButton'", AppCompatImageButton.class);
    notificationsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user_header_chat_button, "field 'chatButton' and method 'chat'");
    target.chatButton = Utils.castView(view, R.id.view_user_header_chat_button, "field 'chatButton'", AppCompatImageButton.class);
    chatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user_header_settings_button, "field 'settingsButton' and method 'settings'");
    target.settingsButton = Utils.castView(view, R.id.view_user_header_settings_button, "field 'settingsButton'", AppCompatImageButton.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
    // These two views have no handler, so they are only assigned and not kept for unbind.
    target.verifiedSlant = Utils.findRequiredView(source, R.id.view_user_header_verified_slant, "field 'verifiedSlant'");
    target.memberBox = Utils.findRequiredView(source, R.id.view_user_header_member_box, "field 'memberBox'");
    view = Utils.findRequiredView(source, R.id.view_user_header_icon, "field 'userIcon' and method 'zoomProfile'");
    target.userIcon = Utils.castView(view, R.id.view_user_header_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    userIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomProfile();
      }
    });
    // The follow and edit containers get handlers but no header field, so only the view reference
    // is kept; a tap on a container calls the same method as a tap on its button.
    view = Utils.findRequiredView(source, R.id.view_user_follow_button_container, "method 'follow'");
    followButtonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user_edit_button_container, "method 'edit'");
    editButtonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  /**
   * Call at most once: target is cleared first, so a second call throws instead of touching the
   * views again.
   */
  @Override
  public void unbind() {
    UserHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the header's references to its views; the click handlers are
    // removed next so the views no longer call back into the header.
    target.coverImage = null;
    target.name = null;
    target.username = null;
    target.menuButton = null;
    target.userFollowers = null;
    target.userFollowing = null;
    target.followButton = null;
    target.editButton = null;
    target.notificationsButton = null;
    target.chatButton = null;
    target.settingsButton = null;
    target.verifiedSlant = null;
    target.memberBox = null;
    target.userIcon = null;

    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    followersView.setOnClickListener(null);
    followersView = null;
    followingView.setOnClickListener(null);
    followingView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    notificationsButtonView.setOnClickListener(null);
    notificationsButtonView = null;
    chatButtonView.setOnClickListener(null);
    chatButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    userIconView.setOnClickListener(null);
    userIconView = null;
    followButtonContainerView.setOnClickListener(null);
    followButtonContainerView = null;
    editButtonContainerView.setOnClickListener(null);
    editButtonContainerView = null;
  }
}
