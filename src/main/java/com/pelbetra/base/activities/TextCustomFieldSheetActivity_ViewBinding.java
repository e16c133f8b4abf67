/*
 * Connects TextCustomFieldSheetActivity's inputEditText and doneButton fields to views in its
 * layout and sends Done clicks to onDone. unbind undoes each step so the views stop referencing
 * the activity.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class TextCustomFieldSheetActivity_ViewBinding implements Unbinder {
  private TextCustomFieldSheetActivity target;

  private View doneButtonView;

  public TextCustomFieldSheetActivity_ViewBinding(TextCustomFieldSheetActivity target) {
    // With no explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TextCustomFieldSheetActivity_ViewBinding(final TextCustomFieldSheetActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails, using the quoted description in its message, when the id is missing
    // or the view has another type.
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.activity_text_custom_field_input, "field 'inputEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_custom_field_sheet_footer_done, "field 'doneButton' and method 'onDone'");
    target.doneButton = Utils.castView(view, R.id.view_custom_field_sheet_footer_done, "field 'doneButton'", Button.class);
    doneButtonView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so onDone runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    TextCustomFieldSheetActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEditText = null;
    target.doneButton = null;

    // The listener holds the target, so clearing it stops the view from keeping the activity
    // alive.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
