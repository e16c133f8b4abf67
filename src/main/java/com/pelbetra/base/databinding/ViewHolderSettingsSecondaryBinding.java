/*
 * Binds the view_holder_settings_secondary layout to a detail icon and a title under a
 * RelativeLayout root. Unlike the primary row, it has no leading icon. inflate creates the tree,
 * attaches it to a parent only when asked, and hands the root to bind. bind resolves the detail
 * icon first and then the title, failing with the resource name of whichever is missing first.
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

public final class ViewHolderSettingsSecondaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView viewSettingsSecondaryDetailIcon;

  @NonNull
  public final AppCompatTextView viewSettingsSecondaryTitle;

  private ViewHolderSettingsSecondaryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView viewSettingsSecondaryDetailIcon,
      @NonNull AppCompatTextView viewSettingsSecondaryTitle) {
    this.rootView = rootView;
    this.viewSettingsSecondaryDetailIcon = viewSettingsSecondaryDetailIcon;
    this.viewSettingsSecondaryTitle = viewSettingsSecondaryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root LayoutParams suited to that parent
    // without adding it. addView below does the attaching and needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.view_holder_settings_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSettingsSecondaryBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break always leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.view_settings_secondary_detail_icon;
      AppCompatImageView viewSettingsSecondaryDetailIcon = (AppCompatImageView) rootView.findViewById(id);
      if (viewSettingsSecondaryDetailIcon == null) {
        break missingId;
      }

      id = R.id.view_settings_secondary_title;
      AppCompatTextView viewSettingsSecondaryTitle = (AppCompatTextView) rootView.findViewById(id);
      if (viewSettingsSecondaryTitle == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout at the top of the layout. Any other root type
      // throws ClassCastException here instead of reaching callers.
      return new ViewHolderSettingsSecondaryBinding((RelativeLayout) rootView,
          viewSettingsSecondaryDetailIcon, viewSettingsSecondaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
