/*
 * Connects the child post view's fields to views found by id and disconnects them later. The
 * constructor looks up every view at once, and unbind() nulls the same fields, so the view must
 * not use them after unbinding. It follows ButterKnife's Unbinder contract.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds AbstractChildPostView's annotated fields to the views it inflates (view_post_reply_item /
 * view_post_comment_item), and clears them again on unbind.
 */
public class AbstractChildPostView_ViewBinding implements Unbinder {
  private AbstractChildPostView target;

  public AbstractChildPostView_ViewBinding(AbstractChildPostView target) {
    // The one-argument form searches the target view itself for the ids.
    this(target, target);
  }

  public AbstractChildPostView_ViewBinding(AbstractChildPostView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted description names the field in that error.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.view_child_post_content, "field 'contentView'", FrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.view_child_post_text, "field 'textView'", PostTextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_child_post_action, "field 'actionView'", PostActionView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_child_post_user_view, "field 'userView'", PostUserView.class);
    target.urlView = Utils.findRequiredViewAsType(source, R.id.view_child_post_url_view, "field 'urlView'", UrlView.class);
    target.processingView = Utils.findRequiredView(source, R.id.view_child_post_processing, "field 'processingView'");
  }

  @Override
  public void unbind() {
    AbstractChildPostView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls the fields through the local copy.
    this.target = null;

    target.contentView = null;
    target.textView = null;
    target.actionView = null;
    target.userView = null;
    target.urlView = null;
    target.processingView = null;
  }
}
