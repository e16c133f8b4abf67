/*
 * Binds the view_holder_settings_divider layout, whose single required child is a plain divider
 * View inside a LinearLayout root. inflate builds the tree, optionally attaches it, and passes it
 * to bind. bind fails with the divider's resource name if that child is absent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHolderSettingsDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewSettingsDividerLine;

  private ViewHolderSettingsDividerBinding(@NonNull LinearLayout rootView,
      @NonNull View viewSettingsDividerLine) {
    this.rootView = rootView;
    this.viewSettingsDividerLine = viewSettingsDividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_settings_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSettingsDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_settings_divider_line;
      // No cast is needed, since the field is typed as a plain View. Any view type with this ID
      // satisfies the lookup.
      View viewSettingsDividerLine = rootView.findViewById(id);
      if (viewSettingsDividerLine == null) {
        break missingId;
      }

      // The only cast is the root to LinearLayout, which throws ClassCastException if the layout's
      // root is another type.
      return new ViewHolderSettingsDividerBinding((LinearLayout) rootView, viewSettingsDividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
