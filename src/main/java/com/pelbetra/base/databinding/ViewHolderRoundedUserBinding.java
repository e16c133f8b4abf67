/*
 * Wraps the view_holder_rounded_user layout: an image button, a rounded icon, and two
 * AppCompatTextViews for a name and a username. The inflate overloads create the tree and hand its
 * root to bind, attaching it to a parent only when asked. bind checks the four required children
 * in a fixed order and throws on the first one that is absent. Callers then use the final fields
 * directly, and getRoot returns the RelativeLayout root.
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

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class ViewHolderRoundedUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatImageView even though it is named a button. Click handling, if any, is set
   * by callers on this view.
   */
  @NonNull
  public final AppCompatImageView viewHolderRoundedUserButton;

  @NonNull
  public final AppCompatRoundedImageView viewHolderRoundedUserIcon;

  @NonNull
  public final AppCompatTextView viewHolderRoundedUserName;

  @NonNull
  public final AppCompatTextView viewHolderRoundedUserUsername;

  private ViewHolderRoundedUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView viewHolderRoundedUserButton,
      @NonNull AppCompatRoundedImageView viewHolderRoundedUserIcon,
      @NonNull AppCompatTextView viewHolderRoundedUserName,
      @NonNull AppCompatTextView viewHolderRoundedUserUsername) {
    this.rootView = rootView;
    this.viewHolderRoundedUserButton = viewHolderRoundedUserButton;
    this.viewHolderRoundedUserIcon = viewHolderRoundedUserIcon;
    this.viewHolderRoundedUserName = viewHolderRoundedUserName;
    this.viewHolderRoundedUserUsername = viewHolderRoundedUserUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderRoundedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderRoundedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so that the layout is sized for the parent
    // while the optional addView below decides attachment. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_holder_rounded_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderRoundedUserBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup breaks out it already names the failing
    // view, for example the name view when the button and icon were found.
    missingId: {
      id = R.id.view_holder_rounded_user_button;
      AppCompatImageView viewHolderRoundedUserButton = (AppCompatImageView) rootView.findViewById(id);
      if (viewHolderRoundedUserButton == null) {
        break missingId;
      }

      id = R.id.view_holder_rounded_user_icon;
      AppCompatRoundedImageView viewHolderRoundedUserIcon = (AppCompatRoundedImageView) rootView.findViewById(id);
      if (viewHolderRoundedUserIcon == null) {
        break missingId;
      }

      id = R.id.view_holder_rounded_user_name;
      AppCompatTextView viewHolderRoundedUserName = (AppCompatTextView) rootView.findViewById(id);
      if (viewHolderRoundedUserName == null) {
        break missingId;
      }

      id = R.id.view_holder_rounded_user_username;
      AppCompatTextView viewHolderRoundedUserUsername = (AppCompatTextView) rootView.findViewById(id);
      if (viewHolderRoundedUserUsername == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout. The four children
      // are only passed once all were found non-null.
      return new ViewHolderRoundedUserBinding((RelativeLayout) rootView, viewHolderRoundedUserButton,
          viewHolderRoundedUserIcon, viewHolderRoundedUserName, viewHolderRoundedUserUsername);
    }
    // Turning the ID into its resource name gives an error message such as the package-qualified
    // id name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
