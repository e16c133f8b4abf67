/*
 * Binds the view_holder_settings_footer layout to a LinearLayout brand container and a version
 * TextView under a LinearLayout root. Either inflate overload creates the tree, optionally
 * attaches it, and passes the root to bind. bind resolves both children in order, brand container
 * first. If either is missing it throws with that view's resource name, and otherwise it builds an
 * immutable holder of the two.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHolderSettingsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewSettingsFooterContainerBrand;

  @NonNull
  public final TextView viewSettingsFooterVersion;

  private ViewHolderSettingsFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewSettingsFooterContainerBrand,
      @NonNull TextView viewSettingsFooterVersion) {
    this.rootView = rootView;
    this.viewSettingsFooterContainerBrand = viewSettingsFooterContainerBrand;
    this.viewSettingsFooterVersion = viewSettingsFooterVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. The explicit addView below attaches the view,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_settings_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSettingsFooterBinding bind(@NonNull View rootView) {
    int id;
    // The brand container is checked first. If both children are missing, the error names the
    // brand container, not the version text.
    missingId: {
      id = R.id.view_settings_footer_container_brand;
      LinearLayout viewSettingsFooterContainerBrand = (LinearLayout) rootView.findViewById(id);
      if (viewSettingsFooterContainerBrand == null) {
        break missingId;
      }

      id = R.id.view_settings_footer_version;
      TextView viewSettingsFooterVersion = (TextView) rootView.findViewById(id);
      if (viewSettingsFooterVersion == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field can be null.
      return new ViewHolderSettingsFooterBinding((LinearLayout) rootView,
          viewSettingsFooterContainerBrand, viewSettingsFooterVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
