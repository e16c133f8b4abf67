/*
 * Wraps one inflated settings-title layout, a LinearLayout root holding an image button, a
 * subtitle and a title, and hands out typed references to those three children. Callers can
 * inflate the layout through either inflate overload or pass an already inflated root to bind.
 * Both paths end in bind, which looks up each child by id once and fails fast if any is absent.
 * The references are final, so a binding stays tied to the views it found when it was created.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHolderSettingsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView viewSettingsTitleButton;

  @NonNull
  public final AppCompatTextView viewSettingsTitleSubtitle;

  @NonNull
  public final AppCompatTextView viewSettingsTitleTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that none of the
   * three children is null.
   */
  private ViewHolderSettingsTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView viewSettingsTitleButton,
      @NonNull AppCompatTextView viewSettingsTitleSubtitle,
      @NonNull AppCompatTextView viewSettingsTitleTitle) {
    this.rootView = rootView;
    this.viewSettingsTitleButton = viewSettingsTitleButton;
    this.viewSettingsTitleSubtitle = viewSettingsTitleSubtitle;
    this.viewSettingsTitleTitle = viewSettingsTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Adding happens below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_settings_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSettingsTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.view_settings_title_button;
      AppCompatImageView viewSettingsTitleButton = rootView.findViewById(id);
      if (viewSettingsTitleButton == null) {
        break missingId;
      }

      id = R.id.view_settings_title_subtitle;
      AppCompatTextView viewSettingsTitleSubtitle = rootView.findViewById(id);
      if (viewSettingsTitleSubtitle == null) {
        break missingId;
      }

      id = R.id.view_settings_title_title;
      AppCompatTextView viewSettingsTitleTitle = rootView.findViewById(id);
      if (viewSettingsTitleTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewHolderSettingsTitleBinding((LinearLayout) rootView, viewSettingsTitleButton,
          viewSettingsTitleSubtitle, viewSettingsTitleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
