/*
 * Finds two required views in the given root and assigns them straight to the activity's navBar
 * and container fields. The one-argument constructor searches the window's decor view, so it must
 * run after the content view is set. unbind clears both fields and drops the stored activity
 * reference.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyNavigationView;

/**
 * Binds AccountActionsActivity's annotated fields to the views of its content layout
 * (activity_account_actions), and clears them again on unbind.
 */
public class AccountActionsActivity_ViewBinding implements Unbinder {
  private AccountActionsActivity target;

  public AccountActionsActivity_ViewBinding(AccountActionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActionsActivity_ViewBinding(AccountActionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field both when the id is
    // absent from source and when the view found there has another type.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.activity_account_actions_nav, "field 'navBar'", HoneyNavigationView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.activity_account_actions_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AccountActionsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared only after this.target is nulled, so the guard above already holds if
    // anything here fails.
    target.navBar = null;
    target.container = null;
  }
}
