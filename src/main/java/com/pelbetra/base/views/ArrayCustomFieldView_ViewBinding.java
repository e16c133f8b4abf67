package com.pelbetra.base.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds the input text view and sends its clicks to onFocus, debounced so a fast double tap opens
 * the sheet only once.
 */
public class ArrayCustomFieldView_ViewBinding implements Unbinder {
  private ArrayCustomFieldView target;

  private View inputView;

  public ArrayCustomFieldView_ViewBinding(ArrayCustomFieldView target) {
    this(target, target);
  }

  public ArrayCustomFieldView_ViewBinding(final ArrayCustomFieldView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_custom_field_input, "field 'inputTextView' and method 'onFocus'");
    target.inputTextView = Utils.castView(view, R.id.view_custom_field_input, "field 'inputTextView'", TextView.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFocus();
      }
    });
  }

  @Override
  public void unbind() {
    ArrayCustomFieldView target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTextView = null;

    // The listener is removed so the view no longer keeps the target alive.
    inputView.setOnClickListener(null);
    inputView = null;
  }
}
