/*
 * Binds the top-level settings layout: a FrameLayout root holding one RecyclerView. Both inflate
 * overloads end in bind, which finds the RecyclerView by id and returns a binding with non-null
 * fields, or throws if the RecyclerView is not in the tree.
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView activitySettingsRecyclerView;

  private ActivitySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView activitySettingsRecyclerView) {
    this.rootView = rootView;
    this.activitySettingsRecyclerView = activitySettingsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attach, so the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, skipping the return.
    missingId: {
      id = R.id.activity_settings_recycler_view;
      RecyclerView activitySettingsRecyclerView = rootView.findViewById(id);
      if (activitySettingsRecyclerView == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root element is one.
      return new ActivitySettingsBinding((FrameLayout) rootView, activitySettingsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
