/*
 * Looks up the video card and empty-state view of a video post header in source and stores them on
 * the holder. unbind nulls both again. The fields are usable only after the constructor has run,
 * and unbind can run only once per instance.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.VideoPostPlayerCardView;

/**
 * Binds PostHeaderVideoDelegate.PostHeaderVideoViewHolder's annotated fields to the views of its
 * item layout (delegate_post_header_video), and clears them again on unbind.
 */
public class PostHeaderVideoDelegate$PostHeaderVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the instance is already unbound.
   */
  private PostHeaderVideoDelegate.PostHeaderVideoViewHolder target;

  public PostHeaderVideoDelegate$PostHeaderVideoViewHolder_ViewBinding(PostHeaderVideoDelegate.PostHeaderVideoViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view is not a
    // VideoPostPlayerCardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_header_video_card, "field 'cardView'", VideoPostPlayerCardView.class);
    // emptyState must be a TextView or a subclass of it.
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.delegate_post_header_video_empty_state, "field 'emptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the holder reachable after this.target is cleared.
    PostHeaderVideoDelegate.PostHeaderVideoViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.emptyState = null;
  }
}
