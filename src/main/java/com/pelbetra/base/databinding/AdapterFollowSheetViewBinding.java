/*
 * Binds adapter_follow_sheet_view, a RelativeLayout row with a button image, a rounded user icon
 * and two text views. inflate builds the tree and passes it to bind, which finds all four children
 * in a fixed order. The binding is constructed only if every child exists. The resulting object
 * cannot change, because each view reference is final and is set once in the constructor.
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

public final class AdapterFollowSheetViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Because the field is typed as AppCompatImageView, the view with this ID must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView adapterFollowSheetViewButton;

  @NonNull
  public final UserViewRounded adapterFollowSheetViewUserIcon;

  @NonNull
  public final AppCompatTextView adapterFollowSheetViewUserName;

  @NonNull
  public final AppCompatTextView adapterFollowSheetViewUserUsername;

  private AdapterFollowSheetViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView adapterFollowSheetViewButton,
      @NonNull UserViewRounded adapterFollowSheetViewUserIcon,
      @NonNull AppCompatTextView adapterFollowSheetViewUserName,
      @NonNull AppCompatTextView adapterFollowSheetViewUserUsername) {
    this.rootView = rootView;
    this.adapterFollowSheetViewButton = adapterFollowSheetViewButton;
    this.adapterFollowSheetViewUserIcon = adapterFollowSheetViewUserIcon;
    this.adapterFollowSheetViewUserName = adapterFollowSheetViewUserName;
    this.adapterFollowSheetViewUserUsername = adapterFollowSheetViewUserUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFollowSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFollowSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split, so the parent is used only for layout parameters, and
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_follow_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFollowSheetViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order and stop at the first miss. For example, if the button
    // and icon exist but the name view does not, id holds the name's ID when the block breaks, and
    // the username is never looked up.
    missingId: {
      id = R.id.adapter_follow_sheet_view_button;
      AppCompatImageView adapterFollowSheetViewButton = rootView.findViewById(id);
      if (adapterFollowSheetViewButton == null) {
        break missingId;
      }

      id = R.id.adapter_follow_sheet_view_user_icon;
      UserViewRounded adapterFollowSheetViewUserIcon = rootView.findViewById(id);
      if (adapterFollowSheetViewUserIcon == null) {
        break missingId;
      }

      id = R.id.adapter_follow_sheet_view_user_name;
      AppCompatTextView adapterFollowSheetViewUserName = rootView.findViewById(id);
      if (adapterFollowSheetViewUserName == null) {
        break missingId;
      }

      id = R.id.adapter_follow_sheet_view_user_username;
      AppCompatTextView adapterFollowSheetViewUserUsername = rootView.findViewById(id);
      if (adapterFollowSheetViewUserUsername == null) {
        break missingId;
      }

      return new AdapterFollowSheetViewBinding((RelativeLayout) rootView,
          adapterFollowSheetViewButton, adapterFollowSheetViewUserIcon,
          adapterFollowSheetViewUserName, adapterFollowSheetViewUserUsername);
    }
    // Reached only through a break, where getResourceName turns the integer ID into its readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
