/*
 * Binds ResetSuccessFragment's three view fields by id and sends action button clicks to
 * onClickAction through a debouncing listener. unbind clears the fields and the listener, and
 * throws if it is called a second time.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

public class ResetSuccessFragment_ViewBinding implements Unbinder {
  private ResetSuccessFragment target;

  /**
   * Kept so unbind can remove the button's listener after the fragment's fields are cleared.
   */
  private View view2131362643;

  public ResetSuccessFragment_ViewBinding(final ResetSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_reset_success_nav, "field 'navBar'", HoneyNavigationView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fragment_reset_success_info, "field 'txtInfo'", TextView.class);
    // A single lookup both fills btnAction and receives the click handler.
    view = Utils.findRequiredView(source, R.id.fragment_reset_success_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_reset_success_action, "field 'btnAction'", HoneyActionView.class);
    view2131362643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  public void unbind() {
    ResetSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.txtInfo = null;
    target.btnAction = null;

    view2131362643.setOnClickListener(null);
    view2131362643 = null;
  }
}
