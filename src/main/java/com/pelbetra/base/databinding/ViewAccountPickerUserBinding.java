/*
 * Binds the account picker user row layout to typed references. Both inflate overloads build the
 * RelativeLayout root from R.layout.view_account_picker_user and pass it to bind. bind looks up
 * the detail image, the UserViewRounded icon and the name and username text views under that root,
 * then stores them in final fields through the private constructor. The one-argument inflate
 * passes no parent, so the row comes back detached. bind can also be called on a root inflated
 * elsewhere, but it throws rather than return a binding that lacks any of the four views.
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
import com.pelbetra.base.views.UserViewRounded;

/**
 * Instances come only from bind through the private constructor, so every public field is assigned
 * once and stays non-null for as long as the binding lives.
 */
public final class ViewAccountPickerUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView viewAccountPickerUserDetailImage;

  @NonNull
  public final UserViewRounded viewAccountPickerUserIcon;

  @NonNull
  public final AppCompatTextView viewAccountPickerUserName;

  @NonNull
  public final AppCompatTextView viewAccountPickerUserUsername;

  private ViewAccountPickerUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView viewAccountPickerUserDetailImage,
      @NonNull UserViewRounded viewAccountPickerUserIcon,
      @NonNull AppCompatTextView viewAccountPickerUserName,
      @NonNull AppCompatTextView viewAccountPickerUserUsername) {
    this.rootView = rootView;
    this.viewAccountPickerUserDetailImage = viewAccountPickerUserDetailImage;
    this.viewAccountPickerUserIcon = viewAccountPickerUserIcon;
    this.viewAccountPickerUserName = viewAccountPickerUserName;
    this.viewAccountPickerUserUsername = viewAccountPickerUserUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountPickerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params
   * for the root, and this method adds the root itself; attachToParent true needs a non-null
   * parent because addView is called on it.
   */
  @NonNull
  public static ViewAccountPickerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_account_picker_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountPickerUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when both the icon and the name are missing, the exception
    // names the icon id.
    missingId: {
      id = R.id.view_account_picker_user_detail_image;
      AppCompatImageView viewAccountPickerUserDetailImage = rootView.findViewById(id);
      if (viewAccountPickerUserDetailImage == null) {
        break missingId;
      }

      id = R.id.view_account_picker_user_icon;
      UserViewRounded viewAccountPickerUserIcon = rootView.findViewById(id);
      if (viewAccountPickerUserIcon == null) {
        break missingId;
      }

      id = R.id.view_account_picker_user_name;
      AppCompatTextView viewAccountPickerUserName = rootView.findViewById(id);
      if (viewAccountPickerUserName == null) {
        break missingId;
      }

      id = R.id.view_account_picker_user_username;
      AppCompatTextView viewAccountPickerUserUsername = rootView.findViewById(id);
      if (viewAccountPickerUserUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // all four children were found.
      return new ViewAccountPickerUserBinding((RelativeLayout) rootView,
          viewAccountPickerUserDetailImage, viewAccountPickerUserIcon, viewAccountPickerUserName,
          viewAccountPickerUserUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
