/*
 * Binds the connected accounts settings layout: a FrameLayout root holding a RelativeLayout
 * progress view and a RecyclerView. inflate creates the tree and passes its root to bind. bind
 * finds both children by id in a fixed order and builds the binding only if both exist; otherwise
 * it throws NullPointerException with the resource name of the first missing view.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivitySettingsConnectedAccountsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both child fields are final and are guaranteed non-null by the checks in bind before
   * construction.
   */
  @NonNull
  public final RelativeLayout activitySettingsConnectedAccountsProgress;

  @NonNull
  public final RecyclerView activitySettingsConnectedAccountsRecyclerView;

  private ActivitySettingsConnectedAccountsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout activitySettingsConnectedAccountsProgress,
      @NonNull RecyclerView activitySettingsConnectedAccountsRecyclerView) {
    this.rootView = rootView;
    this.activitySettingsConnectedAccountsProgress = activitySettingsConnectedAccountsProgress;
    this.activitySettingsConnectedAccountsRecyclerView = activitySettingsConnectedAccountsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsConnectedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent-derived layout params and stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsConnectedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned view is the layout root. Attaching happens
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings_connected_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsConnectedAccountsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The progress view is looked up first, so when both views are absent, the exception names the
    // progress id, not the RecyclerView's.
    missingId: {
      id = R.id.activity_settings_connected_accounts_progress;
      RelativeLayout activitySettingsConnectedAccountsProgress = rootView.findViewById(id);
      if (activitySettingsConnectedAccountsProgress == null) {
        break missingId;
      }

      id = R.id.activity_settings_connected_accounts_recycler_view;
      RecyclerView activitySettingsConnectedAccountsRecyclerView = rootView.findViewById(id);
      if (activitySettingsConnectedAccountsRecyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups return views. The FrameLayout cast throws
      // ClassCastException for any other root type.
      return new ActivitySettingsConnectedAccountsBinding((FrameLayout) rootView,
          activitySettingsConnectedAccountsProgress, activitySettingsConnectedAccountsRecyclerView);
    }
    // id still holds the id of the lookup that returned null, and here it is turned into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
