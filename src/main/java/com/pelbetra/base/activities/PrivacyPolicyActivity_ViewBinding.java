/*
 * Binds PrivacyPolicyActivity's four text views and wires the action view's click to
 * target.action(). unbind nulls the fields and removes that listener.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  /**
   * Holds the action view so unbind can detach its click listener.
   */
  private View view7f0a00f2;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_privacy_policy_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.activity_privacy_policy_subtitle, "field 'subtitle'", TextView.class);
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.activity_privacy_policy_policy, "field 'privacyText'", TextView.class);
    // A single lookup serves both the actionButton field and the click handler.
    view = Utils.findRequiredView(source, R.id.activity_privacy_policy_action, "field 'actionButton' and method 'action'");
    target.actionButton = Utils.castView(view, R.id.activity_privacy_policy_action, "field 'actionButton'", TextView.class);
    view7f0a00f2 = view;
    // DebouncingOnClickListener ignores taps that arrive too quickly in a row, so action() is not
    // run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.privacyText = null;
    target.actionButton = null;

    // Detaching the listener stops the view from calling back into a released target.
    view7f0a00f2.setOnClickListener(null);
    view7f0a00f2 = null;
  }
}
