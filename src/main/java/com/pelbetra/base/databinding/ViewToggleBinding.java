/*
 * Gives typed access to the label, progress bar and switch of the toggle layout. Inflating
 * R.layout.view_toggle and binding an existing view both end in bind. bind requires all three
 * views by id and throws, naming the first one that is missing. Only when all three are present
 * does the private constructor store them, with the root as a RelativeLayout.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewToggleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView viewToggleLabel;

  @NonNull
  public final ProgressBar viewToggleProgress;

  @NonNull
  public final SwitchCompat viewToggleSwitch;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private ViewToggleBinding(@NonNull RelativeLayout rootView, @NonNull TextView viewToggleLabel,
      @NonNull ProgressBar viewToggleProgress, @NonNull SwitchCompat viewToggleSwitch) {
    this.rootView = rootView;
    this.viewToggleLabel = viewToggleLabel;
    this.viewToggleProgress = viewToggleProgress;
    this.viewToggleSwitch = viewToggleSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only shapes the root's layout params
    // here, and a true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.view_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToggleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if view_toggle_progress is missing, the label is found, id is left at
    // view_toggle_progress, and the switch is never looked up.
    missingId: {
      id = R.id.view_toggle_label;
      TextView viewToggleLabel = rootView.findViewById(id);
      if (viewToggleLabel == null) {
        break missingId;
      }

      id = R.id.view_toggle_progress;
      ProgressBar viewToggleProgress = rootView.findViewById(id);
      if (viewToggleProgress == null) {
        break missingId;
      }

      id = R.id.view_toggle_switch;
      // The lookup result is cast to SwitchCompat, so a different view class under this id raises
      // ClassCastException instead of reaching the null check.
      SwitchCompat viewToggleSwitch = rootView.findViewById(id);
      if (viewToggleSwitch == null) {
        break missingId;
      }

      return new ViewToggleBinding((RelativeLayout) rootView, viewToggleLabel, viewToggleProgress,
          viewToggleSwitch);
    }
    // The resource name, not the raw integer, goes into the message so the missing id can be read
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
