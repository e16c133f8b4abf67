/*
 * Looks up DataPolicyActivity's title, subtitle, action and policy text views under a root view,
 * which defaults to the window's decor view. Clicks on the action view go to target.action()
 * through a debouncing listener. Each lookup throws if its view is missing or is not a TextView,
 * so the layout and these ids must agree. unbind reverses the work: it nulls the four fields and
 * detaches the listener.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds DataPolicyActivity's annotated fields and click handlers to the views of its content layout
 * (activity_data_policy), and clears them again on unbind.
 */
public class DataPolicyActivity_ViewBinding implements Unbinder {
  private DataPolicyActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f0a003c;

  public DataPolicyActivity_ViewBinding(DataPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataPolicyActivity_ViewBinding(final DataPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_data_policy_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.activity_data_policy_subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_data_policy_action, "field 'actionButton' and method 'action'");
    target.actionButton = Utils.castView(view, R.id.activity_data_policy_action, "field 'actionButton'", TextView.class);
    // The one view found here serves as both the actionButton field and the click source.
    view7f0a003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
    target.dataText = Utils.findRequiredViewAsType(source, R.id.activity_data_policy_policy, "field 'dataText'", TextView.class);
  }

  @Override
  public void unbind() {
    DataPolicyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.actionButton = null;
    target.dataText = null;

    view7f0a003c.setOnClickListener(null);
    view7f0a003c = null;
  }
}
