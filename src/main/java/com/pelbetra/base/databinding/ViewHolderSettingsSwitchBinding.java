/*
 * Binds the view_holder_settings_switch layout to a SwitchCompat and its title AppCompatTextView
 * under a RelativeLayout root. inflate creates the tree, attaches it when requested, and calls
 * bind on its root. bind finds the switch first and then the title, and throws with the resource
 * name of the first one missing. Callers read the switch state and set listeners through the final
 * field.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHolderSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat viewSettingsSwitchSwitch;

  @NonNull
  public final AppCompatTextView viewSettingsSwitchTitle;

  private ViewHolderSettingsSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat viewSettingsSwitchSwitch,
      @NonNull AppCompatTextView viewSettingsSwitchTitle) {
    this.rootView = rootView;
    this.viewSettingsSwitchSwitch = viewSettingsSwitchSwitch;
    this.viewSettingsSwitchTitle = viewSettingsSwitchTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so that LayoutParams match it, while attaching is left to the addView
    // below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_holder_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSettingsSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_settings_switch_switch;
      // The cast assumes the view with this ID is a SwitchCompat. A different widget type throws
      // ClassCastException instead of reaching the null check.
      SwitchCompat viewSettingsSwitchSwitch = (SwitchCompat) rootView.findViewById(id);
      if (viewSettingsSwitchSwitch == null) {
        break missingId;
      }

      id = R.id.view_settings_switch_title;
      AppCompatTextView viewSettingsSwitchTitle = (AppCompatTextView) rootView.findViewById(id);
      if (viewSettingsSwitchTitle == null) {
        break missingId;
      }

      // Both children are non-null at this point, since each null lookup broke out of the block
      // first.
      return new ViewHolderSettingsSwitchBinding((RelativeLayout) rootView,
          viewSettingsSwitchSwitch, viewSettingsSwitchTitle);
    }
    // If both views are absent, id still names the switch, because its lookup runs and breaks
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
