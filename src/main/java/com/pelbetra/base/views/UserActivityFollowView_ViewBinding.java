/*
 * Assigns UserActivityFollowView's eight view fields from lookups by id in a source view, and sets
 * them all back to null on unbind. Six of the lookups also check the view's type; element and line
 * are looked up as plain Views, so any view type is accepted under those two ids. The fields must
 * not be private for this class to write them, and the target should not use them after unbind.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

/**
 * Binds UserActivityFollowView's annotated fields to the views it inflates
 * (view_user_activity_follow), and clears them again on unbind.
 */
public class UserActivityFollowView_ViewBinding implements Unbinder {
  private UserActivityFollowView target;

  public UserActivityFollowView_ViewBinding(UserActivityFollowView target) {
    // Uses the target as the source, so its layout must already be inflated.
    this(target, target);
  }

  public UserActivityFollowView_ViewBinding(UserActivityFollowView target, View source) {
    this.target = target;

    // The first lookup that fails throws with its quoted field name in the message, and the fields
    // after it stay unassigned.
    target.cover = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_cover, "field 'cover'", AppCompatImageView.class);
    // No type check here, so element is only required to exist.
    target.element = Utils.findRequiredView(source, R.id.view_user_activity_follow_element, "field 'element'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_username, "field 'username'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.view_user_activity_follow_line, "field 'line'");
    // biography must be this package's LinkedTextView, not a plain TextView.
    target.biography = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_biography, "field 'biography'", LinkedTextView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_no_content, "field 'noContent'", TextView.class);
  }

  @Override
  public void unbind() {
    UserActivityFollowView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are cleared; the views remain in the hierarchy.
    target.cover = null;
    target.element = null;
    target.icon = null;
    target.name = null;
    target.username = null;
    target.line = null;
    target.biography = null;
    target.noContent = null;
  }
}
