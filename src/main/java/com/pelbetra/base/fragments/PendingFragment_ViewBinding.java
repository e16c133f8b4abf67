/*
 * Connects PendingFragment's annotated fields to views found in a layout and sends clicks on the
 * action view to onClickAction; unbind undoes both. Each lookup throws if the id is missing or the
 * view has the wrong type, and the quoted field name appears in the message. unbind works only
 * once and throws on a second call.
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

public class PendingFragment_ViewBinding implements Unbinder {
  private PendingFragment target;

  /**
   * Kept so unbind can remove the click listener from the action view.
   */
  private View view2131362611;

  public PendingFragment_ViewBinding(final PendingFragment target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_pending_nav, "field 'navBar'", HoneyNavigationView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.fragment_pending_header, "field 'txtHeader'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fragment_pending_info, "field 'txtInfo'", TextView.class);
    target.btnSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_pending_sub_action, "field 'btnSubAction'", TextView.class);
    // The action view is looked up once and serves both as the btnAction field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.fragment_pending_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_pending_action, "field 'btnAction'", HoneyActionView.class);
    view2131362611 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive straight after one it has
    // handled, so one tap calls onClickAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  public void unbind() {
    PendingFragment target = this.target;
    // A second call fails fast instead of clearing the fields again. Clearing target first records
    // that unbinding has taken place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.txtHeader = null;
    target.txtInfo = null;
    target.btnSubAction = null;
    target.btnAction = null;

    view2131362611.setOnClickListener(null);
    view2131362611 = null;
  }
}
