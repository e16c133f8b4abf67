/*
 * Butter Knife binder that connects HalfUserView's icon, username and description fields to views
 * found in the source, and disconnects them on unbind. By default the view itself is the source.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

/**
 * Binds HalfUserView's annotated fields to the views it inflates (view_half_user), and clears them
 * again on unbind.
 */
public class HalfUserView_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which is how unbind detects a repeated call.
   */
  private HalfUserView target;

  public HalfUserView_ViewBinding(HalfUserView target) {
    this(target, target);
  }

  public HalfUserView_ViewBinding(HalfUserView target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the quoted field name
    // appears in that error.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.view_half_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_half_user_username, "field 'username'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.view_half_user_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    HalfUserView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields below are nulled only after the binder has let go of the target.
    this.target = null;

    target.userIcon = null;
    target.username = null;
    target.description = null;
  }
}
