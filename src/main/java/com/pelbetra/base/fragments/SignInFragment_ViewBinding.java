/*
 * Connects a SignInFragment to its inflated layout. The constructor looks up eight views by id,
 * stores them in the fragment's fields, and attaches click handlers to the two buttons that call
 * onClickForgotPassword and onClickAction. The two clickable views are also kept here so that
 * unbind can detach their listeners. unbind may run only once; it clears every field it set and
 * drops the fragment reference.
 */
package com.pelbetra.base.fragments;

import android.view.View;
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

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View subActionView;

  private View actionView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_nav, "field 'navBar'", HoneyNavigationView.class);
    target.inpEmail = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_email, "field 'inpEmail'", HoneyInputView.class);
    target.inpPassword = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_password, "field 'inpPassword'", HoneyInputView.class);
    target.inpSlug = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_slug, "field 'inpSlug'", HoneyInputView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_footer, "field 'footer'", RelativeLayout.class);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method so that failure points at what could not be bound.
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_sub_action, "field 'btnSubAction' and method 'onClickForgotPassword'");
    target.btnSubAction = Utils.castView(view, R.id.fragment_sign_in_sub_action, "field 'btnSubAction'", TextView.class);
    subActionView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap calls onClickForgotPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_sign_in_action, "field 'btnAction'", HoneyActionView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // Moving the field into a local and nulling it first makes a second unbind throw at once
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.navBar = null;
    target.inpEmail = null;
    target.inpPassword = null;
    target.inpSlug = null;
    target.footer = null;
    target.btnSubAction = null;
    target.btnAction = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the fragment.
    subActionView.setOnClickListener(null);
    subActionView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
