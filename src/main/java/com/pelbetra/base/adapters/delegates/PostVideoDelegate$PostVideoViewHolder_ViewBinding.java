/*
 * Looks up the thumbnail card of a video post row in source and stores it on the holder. unbind
 * nulls it again. The field is usable only after construction, and unbind can run once per
 * instance.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.VideoPostThumbnailCardView;

/**
 * Binds PostVideoDelegate.PostVideoViewHolder's annotated fields to the views of its item layout
 * (delegate_post_video), and clears them again on unbind.
 */
public class PostVideoDelegate$PostVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind.
   */
  private PostVideoDelegate.PostVideoViewHolder target;

  public PostVideoDelegate$PostVideoViewHolder_ViewBinding(PostVideoDelegate.PostVideoViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a
    // VideoPostThumbnailCardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_video_card, "field 'cardView'", VideoPostThumbnailCardView.class);
  }

  @Override
  public void unbind() {
    // The holder is kept in a local so its field can be cleared after this.target is nulled.
    PostVideoDelegate.PostVideoViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
  }
}
