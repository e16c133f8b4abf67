/*
 * Holds typed references to the view_user_direct_messaging_settings layout: an icon with a
 * circular CircleView container plus info, name and username text views under a RelativeLayout
 * root. Callers get an instance from either inflate overload or from bind on an existing tree;
 * inflate only creates the views and defers to bind. bind checks the five children in declaration
 * order and stops at the first absent one, so it either returns a fully populated holder or throws
 * naming that ID.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;

public final class ViewUserDirectMessagingSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView viewUserDirectMessagingSettingsIcon;

  /**
   * Resolved separately from the icon; bind only requires both IDs to exist somewhere under the
   * root, not that one encloses the other.
   */
  @NonNull
  public final CircleView viewUserDirectMessagingSettingsIconContainer;

  @NonNull
  public final AppCompatTextView viewUserDirectMessagingSettingsInfo;

  @NonNull
  public final AppCompatTextView viewUserDirectMessagingSettingsName;

  @NonNull
  public final AppCompatTextView viewUserDirectMessagingSettingsUsername;

  /**
   * Private, so a holder cannot be built with unchecked or null views.
   */
  private ViewUserDirectMessagingSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView viewUserDirectMessagingSettingsIcon,
      @NonNull CircleView viewUserDirectMessagingSettingsIconContainer,
      @NonNull AppCompatTextView viewUserDirectMessagingSettingsInfo,
      @NonNull AppCompatTextView viewUserDirectMessagingSettingsName,
      @NonNull AppCompatTextView viewUserDirectMessagingSettingsUsername) {
    this.rootView = rootView;
    this.viewUserDirectMessagingSettingsIcon = viewUserDirectMessagingSettingsIcon;
    this.viewUserDirectMessagingSettingsIconContainer = viewUserDirectMessagingSettingsIconContainer;
    this.viewUserDirectMessagingSettingsInfo = viewUserDirectMessagingSettingsInfo;
    this.viewUserDirectMessagingSettingsName = viewUserDirectMessagingSettingsName;
    this.viewUserDirectMessagingSettingsUsername = viewUserDirectMessagingSettingsUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserDirectMessagingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserDirectMessagingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the RelativeLayout root itself; when attaching is
    // requested it happens on the next lines, after inflation.
    View root = inflater.inflate(R.layout.view_user_direct_messaging_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserDirectMessagingSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands on the throw after this block with id naming the lookup that returned
    // null; later IDs in the sequence are not checked.
    missingId: {
      id = R.id.view_user_direct_messaging_settings_icon;
      AppCompatImageView viewUserDirectMessagingSettingsIcon = rootView.findViewById(id);
      if (viewUserDirectMessagingSettingsIcon == null) {
        break missingId;
      }

      // Searched after the icon, so a missing container is only reported when the icon was found.
      id = R.id.view_user_direct_messaging_settings_icon_container;
      CircleView viewUserDirectMessagingSettingsIconContainer = rootView.findViewById(id);
      if (viewUserDirectMessagingSettingsIconContainer == null) {
        break missingId;
      }

      id = R.id.view_user_direct_messaging_settings_info;
      AppCompatTextView viewUserDirectMessagingSettingsInfo = rootView.findViewById(id);
      if (viewUserDirectMessagingSettingsInfo == null) {
        break missingId;
      }

      id = R.id.view_user_direct_messaging_settings_name;
      AppCompatTextView viewUserDirectMessagingSettingsName = rootView.findViewById(id);
      if (viewUserDirectMessagingSettingsName == null) {
        break missingId;
      }

      id = R.id.view_user_direct_messaging_settings_username;
      AppCompatTextView viewUserDirectMessagingSettingsUsername = rootView.findViewById(id);
      if (viewUserDirectMessagingSettingsUsername == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // instead of the missing-view exception.
      return new ViewUserDirectMessagingSettingsBinding((RelativeLayout) rootView,
          viewUserDirectMessagingSettingsIcon, viewUserDirectMessagingSettingsIconContainer,
          viewUserDirectMessagingSettingsInfo, viewUserDirectMessagingSettingsName,
          viewUserDirectMessagingSettingsUsername);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
