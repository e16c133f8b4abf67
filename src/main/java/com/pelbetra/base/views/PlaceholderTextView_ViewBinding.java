/*
 * Writes PlaceholderTextView's root field from a lookup by id in a source view and sets it back to
 * null on unbind. The field is therefore non-null only between this binder's construction and its
 * unbind, and it must not be private for this class to assign it.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds PlaceholderTextView's annotated fields to the views it inflates (view_placeholder_text),
 * and clears them again on unbind.
 */
public class PlaceholderTextView_ViewBinding implements Unbinder {
  private PlaceholderTextView target;

  /**
   * Uses the target itself as the source, so its layout must already be inflated when this runs.
   */
  public PlaceholderTextView_ViewBinding(PlaceholderTextView target) {
    this(target, target);
  }

  public PlaceholderTextView_ViewBinding(PlaceholderTextView target, View source) {
    this.target = target;

    // Throws if no view with this id exists under the source or if it is not a LinearLayout; the
    // quoted field name appears in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.view_placeholder_text_root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaceholderTextView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
