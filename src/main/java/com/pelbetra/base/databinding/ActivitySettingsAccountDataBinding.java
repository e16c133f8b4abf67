/*
 * Binds the account data settings layout, whose FrameLayout root holds a single RecyclerView.
 * inflate builds the tree and passes its root to bind. bind either returns a binding holding both
 * views or throws NullPointerException naming the missing id.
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

public final class ActivitySettingsAccountDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView activitySettingsAccountDataRecyclerView;

  private ActivitySettingsAccountDataBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView activitySettingsAccountDataRecyclerView) {
    this.rootView = rootView;
    this.activitySettingsAccountDataRecyclerView = activitySettingsAccountDataRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAccountDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation, but the view joins the parent only
   * through addView, and only when attachToParent is true.
   */
  @NonNull
  public static ActivitySettingsAccountDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_account_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAccountDataBinding bind(@NonNull View rootView) {
    int id;
    // There is just one lookup, so a null result always reports the RecyclerView's id.
    missingId: {
      id = R.id.activity_settings_account_data_recycler_view;
      RecyclerView activitySettingsAccountDataRecyclerView = rootView.findViewById(id);
      if (activitySettingsAccountDataRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after the lookup
      // has already succeeded.
      return new ActivitySettingsAccountDataBinding((FrameLayout) rootView,
          activitySettingsAccountDataRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
