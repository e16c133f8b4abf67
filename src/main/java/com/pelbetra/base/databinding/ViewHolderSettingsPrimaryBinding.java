/*
 * Wraps the view_holder_settings_primary layout: two AppCompatImageViews, one a detail icon and
 * one a leading icon, plus a title AppCompatTextView. The inflate overloads build the tree, attach
 * it only on request, and call bind. bind finds the three children in a fixed order and throws on
 * the first missing one. The two image fields share a type, so only their IDs keep them apart.
 * getRoot returns the RelativeLayout root.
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

public final class ViewHolderSettingsPrimaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView viewSettingsPrimaryDetailIcon;

  @NonNull
  public final AppCompatImageView viewSettingsPrimaryIcon;

  @NonNull
  public final AppCompatTextView viewSettingsPrimaryTitle;

  private ViewHolderSettingsPrimaryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView viewSettingsPrimaryDetailIcon,
      @NonNull AppCompatImageView viewSettingsPrimaryIcon,
      @NonNull AppCompatTextView viewSettingsPrimaryTitle) {
    this.rootView = rootView;
    this.viewSettingsPrimaryDetailIcon = viewSettingsPrimaryDetailIcon;
    this.viewSettingsPrimaryIcon = viewSettingsPrimaryIcon;
    this.viewSettingsPrimaryTitle = viewSettingsPrimaryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only, and attachment happens in the optional addView. A
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_holder_settings_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSettingsPrimaryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is detail icon, icon, title. With several IDs absent, the message names the
    // first of them in that order.
    missingId: {
      id = R.id.view_settings_primary_detail_icon;
      AppCompatImageView viewSettingsPrimaryDetailIcon = (AppCompatImageView) rootView.findViewById(id);
      if (viewSettingsPrimaryDetailIcon == null) {
        break missingId;
      }

      id = R.id.view_settings_primary_icon;
      AppCompatImageView viewSettingsPrimaryIcon = (AppCompatImageView) rootView.findViewById(id);
      if (viewSettingsPrimaryIcon == null) {
        break missingId;
      }

      id = R.id.view_settings_primary_title;
      AppCompatTextView viewSettingsPrimaryTitle = (AppCompatTextView) rootView.findViewById(id);
      if (viewSettingsPrimaryTitle == null) {
        break missingId;
      }

      // Argument order matters here, because the detail icon and icon have the same type. Swapping
      // them would compile and bind each field to the other view.
      return new ViewHolderSettingsPrimaryBinding((RelativeLayout) rootView,
          viewSettingsPrimaryDetailIcon, viewSettingsPrimaryIcon, viewSettingsPrimaryTitle);
    }
    // id is the ID of the lookup that broke out, converted to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
