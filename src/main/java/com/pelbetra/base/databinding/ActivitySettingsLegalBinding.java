/*
 * Binds the legal settings layout, a FrameLayout root with one RecyclerView. inflate passes the
 * new tree's root to bind. bind returns a binding only if the RecyclerView is found, and otherwise
 * throws NullPointerException with its resource name.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivitySettingsLegalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView activitySettingsLegalRecyclerView;

  private ActivitySettingsLegalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView activitySettingsLegalRecyclerView) {
    this.rootView = rootView;
    this.activitySettingsLegalRecyclerView = activitySettingsLegalRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without parent-derived layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root. The optional attach step
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsLegalBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup here, so any failure reports the RecyclerView's id.
    missingId: {
      id = R.id.activity_settings_legal_recycler_view;
      RecyclerView activitySettingsLegalRecyclerView = rootView.findViewById(id);
      if (activitySettingsLegalRecyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and otherwise throws ClassCastException.
      return new ActivitySettingsLegalBinding((FrameLayout) rootView,
          activitySettingsLegalRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
