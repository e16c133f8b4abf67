/*
 * Binds the notifications settings layout: a FrameLayout root holding a RelativeLayout progress
 * view and a RecyclerView. Both inflate overloads hand the inflated root to bind. bind looks up
 * the two children by id, progress first, and constructs the binding only when both exist.
 * Otherwise it throws NullPointerException naming the first missing id.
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

public final class ActivitySettingsNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both child fields are final and never null, since bind checks each view before calling the
   * constructor.
   */
  @NonNull
  public final RelativeLayout activitySettingsNotificationsProgress;

  @NonNull
  public final RecyclerView activitySettingsNotificationsRecyclerView;

  private ActivitySettingsNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout activitySettingsNotificationsProgress,
      @NonNull RecyclerView activitySettingsNotificationsRecyclerView) {
    this.rootView = rootView;
    this.activitySettingsNotificationsProgress = activitySettingsNotificationsProgress;
    this.activitySettingsNotificationsRecyclerView = activitySettingsNotificationsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no parent-derived layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the layout root. A parent is added to only
    // through addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.activity_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // break missingId leaves this block without reaching the return, so the code after the block
    // sees the failing id.
    missingId: {
      // The progress view is checked before the RecyclerView, so if both are missing the message
      // names the progress id.
      id = R.id.activity_settings_notifications_progress;
      RelativeLayout activitySettingsNotificationsProgress = rootView.findViewById(id);
      if (activitySettingsNotificationsProgress == null) {
        break missingId;
      }

      id = R.id.activity_settings_notifications_recycler_view;
      RecyclerView activitySettingsNotificationsRecyclerView = rootView.findViewById(id);
      if (activitySettingsNotificationsRecyclerView == null) {
        break missingId;
      }

      // Reached only with both views found. The FrameLayout cast throws ClassCastException for any
      // other root type.
      return new ActivitySettingsNotificationsBinding((FrameLayout) rootView,
          activitySettingsNotificationsProgress, activitySettingsNotificationsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
