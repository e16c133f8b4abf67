/*
 * Binds ArrayCustomFieldSheetActivity's radio group, multi-select container and Done button from a
 * root view, and routes Done clicks to onDone; unbind clears them again. The one-argument
 * constructor searches the activity window's decor view, and each lookup fails with its quoted
 * description if the id is missing.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ArrayCustomFieldSheetActivity_ViewBinding implements Unbinder {
  private ArrayCustomFieldSheetActivity target;

  private View view2131363191;

  public ArrayCustomFieldSheetActivity_ViewBinding(ArrayCustomFieldSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArrayCustomFieldSheetActivity_ViewBinding(final ArrayCustomFieldSheetActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.activity_array_custom_field_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.multiGroup = Utils.findRequiredViewAsType(source, R.id.activity_array_custom_field_multi_group, "field 'multiGroup'", LinearLayout.class);
    // The Done view is looked up once and serves both as the doneButton field, after a checked
    // cast to Button, and as the click source.
    view = Utils.findRequiredView(source, R.id.view_custom_field_sheet_footer_done, "field 'doneButton' and method 'onDone'");
    target.doneButton = Utils.castView(view, R.id.view_custom_field_sheet_footer_done, "field 'doneButton'", Button.class);
    view2131363191 = view;
    // Rapid repeated taps are debounced, so onDone, which sets the result and finishes, does not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    ArrayCustomFieldSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.multiGroup = null;
    target.doneButton = null;

    // The listener is removed from the kept view so it no longer calls into the cleared target.
    view2131363191.setOnClickListener(null);
    view2131363191 = null;
  }
}
