/*
 * Connects CFOnboardingFragment's annotated view fields to views in its layout and sends clicks on
 * the action button to onClickAction. The constructor looks up each required view by id and type.
 * unbind clears the same fields and the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class CFOnboardingFragment_ViewBinding implements Unbinder {
  private CFOnboardingFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view that received it.
   */
  private View actionView;

  @UiThread
  public CFOnboardingFragment_ViewBinding(final CFOnboardingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_nav, "field 'navBar'", HoneyNavigationView.class);
    target.containerFields = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_fields, "field 'containerFields'", LinearLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_footer, "field 'footer'", RelativeLayout.class);
    target.txtSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_cf_onboarding_sub_action, "field 'txtSubAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_cf_onboarding_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_cf_onboarding_action, "field 'btnAction'", HoneyActionView.class);
    actionView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // which limits repeated submissions.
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
    CFOnboardingFragment target = this.target;
    // Clearing target before the fields makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.navBar = null;
    target.containerFields = null;
    target.footer = null;
    target.txtSubAction = null;
    target.btnAction = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
