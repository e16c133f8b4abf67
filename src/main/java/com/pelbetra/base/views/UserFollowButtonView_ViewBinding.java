/*
 * Looks up the three follow-button views in a source view and writes them straight into the
 * target's fields, and nulls the same fields on unbind. The target is kept only so unbind can
 * reach those fields. It is cleared first, so unbind works once per binding.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds UserFollowButtonView's annotated fields to the views it inflates (view_user_follow_button),
 * and clears them again on unbind.
 */
public class UserFollowButtonView_ViewBinding implements Unbinder {
  private UserFollowButtonView target;

  /**
   * The view serves as its own source, so the search covers the children it inflated itself.
   */
  public UserFollowButtonView_ViewBinding(UserFollowButtonView target) {
    this(target, target);
  }

  public UserFollowButtonView_ViewBinding(UserFollowButtonView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // goes into that error message, and the lookups after it never run.
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.view_user_follow_button_icon, "field 'actionIcon'", ImageView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.view_user_follow_button_text, "field 'actionText'", TextView.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.view_user_follow_button_container, "field 'actionContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserFollowButtonView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionIcon = null;
    target.actionText = null;
    target.actionContainer = null;
  }
}
