/*
 * Assigns PostVideoThumbnailView's seven view fields by looking each one up by id in a source
 * view, checking each against its declared type. unbind clears the same seven fields and forgets
 * the target. Between these two calls the fields are non-null; before the constructor finishes or
 * after unbind they must not be used. The fields must not be private for this class to reach them.
 */
package com.pelbetra.base.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds PostVideoThumbnailView's annotated fields to the views it inflates
 * (view_post_video_thumbnail), and clears them again on unbind.
 */
public class PostVideoThumbnailView_ViewBinding implements Unbinder {
  private PostVideoThumbnailView target;

  public PostVideoThumbnailView_ViewBinding(PostVideoThumbnailView target) {
    // Searches the target's own hierarchy, so the target must be inflated first.
    this(target, target);
  }

  public PostVideoThumbnailView_ViewBinding(PostVideoThumbnailView target, View source) {
    this.target = target;

    // The first failing lookup throws with its quoted field name in the message, and the fields
    // after it are left unassigned.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_thumb, "field 'thumbnail'", AppCompatImageView.class);
    target.buttonPlay = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_play_button, "field 'buttonPlay'", AppCompatImageView.class);
    // buttonPlayChild is filled from the comments_button id.
    target.buttonPlayChild = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_comments_button, "field 'buttonPlayChild'", AppCompatImageView.class);
    target.sponsorView = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_sponsor_view, "field 'sponsorView'", AppCompatImageView.class);
    // iconView, liveBadge and premiumPill must be this package's own view classes in the layout,
    // or the type check throws.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_multi_icon, "field 'iconView'", MultiMediaIconView.class);
    target.liveBadge = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_live_badge, "field 'liveBadge'", LiveBadgeView.class);
    target.premiumPill = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_premium_pill, "field 'premiumPill'", PremiumPillView.class);
  }

  @Override
  public void unbind() {
    PostVideoThumbnailView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing drops only the references; the views remain in the hierarchy.
    target.thumbnail = null;
    target.buttonPlay = null;
    target.buttonPlayChild = null;
    target.sponsorView = null;
    target.iconView = null;
    target.liveBadge = null;
    target.premiumPill = null;
  }
}
