/*
 * Fills FlowCompletedFragment's annotated view fields from the inflated layout by id and connects
 * clicks on the action view to onClickAction. unbind undoes both steps and may run only once per
 * instance.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

public class FlowCompletedFragment_ViewBinding implements Unbinder {
  private FlowCompletedFragment target;

  /**
   * The action view is kept so unbind can remove its click listener.
   */
  private View view2131362567;

  @UiThread
  public FlowCompletedFragment_ViewBinding(final FlowCompletedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_flow_completed_nav, "field 'navBar'", HoneyNavigationView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.fragment_flow_completed_header, "field 'txtHeader'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fragment_flow_completed_info, "field 'txtInfo'", TextView.class);
    target.btnSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_flow_completed_sub_action, "field 'btnSubAction'", TextView.class);
    // One lookup serves both the btnAction field and the click handler.
    view = Utils.findRequiredView(source, R.id.fragment_flow_completed_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_flow_completed_action, "field 'btnAction'", HoneyActionView.class);
    view2131362567 = view;
    // Debouncing drops extra clicks that arrive in quick succession, so onClickAction is not run
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowCompletedFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.txtHeader = null;
    target.txtInfo = null;
    target.btnSubAction = null;
    target.btnAction = null;

    // Removing the listener keeps the view from calling back into the fragment after it is
    // unbound.
    view2131362567.setOnClickListener(null);
    view2131362567 = null;
  }
}
