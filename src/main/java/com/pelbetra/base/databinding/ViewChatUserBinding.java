/*
 * Inflates the view_chat_user layout and binds a rounded image view and a nested RelativeLayout,
 * both required. Both inflate overloads end in bind, which resolves the ids under the root in a
 * fixed order. bind either builds a holder of final references or throws NullPointerException
 * naming the first id it could not find.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class ViewChatUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRoundedImageView viewChatUserIcon;

  @NonNull
  public final RelativeLayout viewChatUserStatus;

  private ViewChatUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRoundedImageView viewChatUserIcon,
      @NonNull RelativeLayout viewChatUserStatus) {
    this.rootView = rootView;
    this.viewChatUserIcon = viewChatUserIcon;
    this.viewChatUserStatus = viewChatUserStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatUserBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Icon is searched before status, so if both are missing the message names the icon id.
    missingId: {
      id = R.id.view_chat_user_icon;
      AppCompatRoundedImageView viewChatUserIcon = rootView.findViewById(id);
      if (viewChatUserIcon == null) {
        break missingId;
      }

      id = R.id.view_chat_user_status;
      // A view of another class under this id throws ClassCastException here instead of taking the
      // missing-view path.
      RelativeLayout viewChatUserStatus = rootView.findViewById(id);
      if (viewChatUserStatus == null) {
        break missingId;
      }

      // The root is cast unchecked to RelativeLayout, so any other root class fails here.
      return new ViewChatUserBinding((RelativeLayout) rootView, viewChatUserIcon,
          viewChatUserStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
