/*
 * Gives SignInFlowActivity its one bound view, the pager of the sign-in steps, and takes it back
 * on unbind. Lookup happens once, in the constructor.
 */
package com.pelbetra.base.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds SignInFlowActivity's annotated fields to the views of its content layout
 * (activity_sign_in_flow), and clears them again on unbind.
 */
public class SignInFlowActivity_ViewBinding implements Unbinder {
  private SignInFlowActivity target;

  public SignInFlowActivity_ViewBinding(SignInFlowActivity target) {
    // Finds the pager through the window's decor view, so the content layout has to be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public SignInFlowActivity_ViewBinding(SignInFlowActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_sign_in_flow_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SignInFlowActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
