/*
 * Assigns ToggleView's label, switch and progress bar from lookups by id in a source view,
 * checking each against its expected type, and sets all three back to null on unbind. The fields
 * must not be private for this class to write them, and the target should not use them after
 * unbind.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds ToggleView's annotated fields to the views it inflates (view_toggle), and clears them again
 * on unbind.
 */
public class ToggleView_ViewBinding implements Unbinder {
  private ToggleView target;

  public ToggleView_ViewBinding(ToggleView target) {
    // Uses the target as the source, so it must already hold its inflated layout.
    this(target, target);
  }

  public ToggleView_ViewBinding(ToggleView target, View source) {
    this.target = target;

    // The first lookup that fails throws with its quoted field name, and the fields after it stay
    // unassigned.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.view_toggle_label, "field 'labelView'", TextView.class);
    target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.view_toggle_switch, "field 'toggleSwitch'", SwitchCompat.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_toggle_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ToggleView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing drops only the references; the views stay in the hierarchy.
    target.labelView = null;
    target.toggleSwitch = null;
    target.progressBar = null;
  }
}
