/*
 * Binds the view_holder_settings_section layout, a LinearLayout root holding one AppCompatTextView
 * used as the section title. inflate builds the tree, optionally attaches it, and passes it to
 * bind. bind throws with the title's resource name if the title is absent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHolderSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView viewSettingsSectionTitle;

  private ViewHolderSettingsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView viewSettingsSectionTitle) {
    this.rootView = rootView;
    this.viewSettingsSectionTitle = viewSettingsSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the parent only shapes LayoutParams. attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_holder_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSettingsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_settings_section_title;
      AppCompatTextView viewSettingsSectionTitle = (AppCompatTextView) rootView.findViewById(id);
      if (viewSettingsSectionTitle == null) {
        break missingId;
      }

      // Reached only after the title lookup succeeded. The cast to LinearLayout throws
      // ClassCastException if the root has another type.
      return new ViewHolderSettingsSectionBinding((LinearLayout) rootView, viewSettingsSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
