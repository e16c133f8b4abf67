/*
 * Fills ForgotPasswordFragment's view fields by id from the inflated layout: the keyboard-aware
 * root, the navigation bar, both inputs, the footer and the action button. Clicks on the action
 * view are routed to onClickAction. unbind nulls every field and detaches the click listener, and
 * a second call throws.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * The action view is kept so that unbind can remove the listener it was given.
   */
  private View view2131362573;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, with the field name in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_nav, "field 'navBar'", HoneyNavigationView.class);
    target.inpEmail = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_email, "field 'inpEmail'", HoneyInputView.class);
    target.inpSlug = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_slug, "field 'inpSlug'", HoneyInputView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_footer, "field 'footer'", RelativeLayout.class);
    // One lookup supplies both the btnAction field and the click handler.
    view = Utils.findRequiredView(source, R.id.fragment_forgot_password_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_forgot_password_action, "field 'btnAction'", HoneyActionView.class);
    view2131362573 = view;
    // Rapid repeat clicks are debounced, so a double tap does not send two reset requests through
    // onClickAction.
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
    ForgotPasswordFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.navBar = null;
    target.inpEmail = null;
    target.inpSlug = null;
    target.footer = null;
    target.btnAction = null;

    // Detaching the listener stops clicks on the view from reaching the fragment once its fields
    // are null.
    view2131362573.setOnClickListener(null);
    view2131362573 = null;
  }
}
