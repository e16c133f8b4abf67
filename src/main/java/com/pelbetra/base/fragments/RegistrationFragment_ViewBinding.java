/*
 * Connects RegistrationFragment's annotated fields to views in the inflated layout by id. Clicks
 * on the legal text go to onClickLegal and clicks on the action button go to onClickAction. Every
 * lookup is required, so a missing view or a view of the wrong type fails while the binding is
 * being constructed. unbind reverses all of it and may be called only once.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  /**
   * Holds the legal text view so unbind can detach its click listener after the fragment's field
   * has been cleared.
   */
  private View view2131362642;

  /**
   * Holds the action button view for the same reason.
   */
  private View view2131362634;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_registration_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_registration_nav, "field 'navBar'", HoneyNavigationView.class);
    target.inpFirstName = Utils.findRequiredViewAsType(source, R.id.fragment_registration_first_name, "field 'inpFirstName'", HoneyInputView.class);
    target.inpLastName = Utils.findRequiredViewAsType(source, R.id.fragment_registration_last_name, "field 'inpLastName'", HoneyInputView.class);
    target.inpEmail = Utils.findRequiredViewAsType(source, R.id.fragment_registration_email, "field 'inpEmail'", HoneyInputView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_registration_footer, "field 'footer'", RelativeLayout.class);
    target.checkBoxTOS = Utils.findRequiredViewAsType(source, R.id.fragment_registration_radio, "field 'checkBoxTOS'", CheckBox.class);
    // One lookup serves both the txtSubAction field and the click handler, and the description
    // string names both for the error message.
    view = Utils.findRequiredView(source, R.id.fragment_registration_sub_action, "field 'txtSubAction' and method 'onClickLegal'");
    target.txtSubAction = Utils.castView(view, R.id.fragment_registration_sub_action, "field 'txtSubAction'", TextView.class);
    view2131362642 = view;
    // A debouncing listener, so taps that arrive together reach onClickLegal only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLegal();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_registration_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_registration_action, "field 'btnAction'", HoneyActionView.class);
    view2131362634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.navBar = null;
    target.inpFirstName = null;
    target.inpLastName = null;
    target.inpEmail = null;
    target.footer = null;
    target.checkBoxTOS = null;
    target.txtSubAction = null;
    target.btnAction = null;

    // Listeners are removed through the saved views because the target's fields were already
    // cleared above.
    view2131362642.setOnClickListener(null);
    view2131362642 = null;
    view2131362634.setOnClickListener(null);
    view2131362634 = null;
  }
}
