/*
 * Connects AccountPickerSheetActivity's annotated fields and footer click handler to views found
 * under a given root, and undoes that on unbind. Each lookup is required and fails with the quoted
 * field or method description if the id is absent. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.EndlessRecyclerView;

public class AccountPickerSheetActivity_ViewBinding implements Unbinder {
  private AccountPickerSheetActivity target;

  /**
   * Held so unbind can remove the footer's click listener.
   */
  private View view2131363101;

  public AccountPickerSheetActivity_ViewBinding(AccountPickerSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountPickerSheetActivity_ViewBinding(final AccountPickerSheetActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_account_picker_sheet_recycler_view, "field 'recyclerView'", EndlessRecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.view_account_picker_sheet_footer_text, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_account_picker_sheet_footer, "method 'onAddAccountSelected'");
    view2131363101 = view;
    // The debouncing listener ignores a click that follows right after another, so one double tap
    // does not open the add-account screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAccountSelected();
      }
    });
  }

  @Override
  public void unbind() {
    AccountPickerSheetActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textView = null;

    view2131363101.setOnClickListener(null);
    view2131363101 = null;
  }
}
