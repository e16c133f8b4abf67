/*
 * Looks up the single image card view of an image post row in source and stores it on the holder.
 * unbind nulls it again. The field is set only once construction is done, and unbind works once
 * per instance.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ImagePostCardView;

/**
 * Binds PostImageDelegate.PostImageViewHolder's annotated fields to the views of its item layout
 * (delegate_post_image), and clears them again on unbind.
 */
public class PostImageDelegate$PostImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind.
   */
  private PostImageDelegate.PostImageViewHolder target;

  public PostImageDelegate$PostImageViewHolder_ViewBinding(PostImageDelegate.PostImageViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not an ImagePostCardView.
    target.imagePostCardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_image_card, "field 'imagePostCardView'", ImagePostCardView.class);
  }

  @Override
  public void unbind() {
    // The holder is kept in a local so its field can be cleared after this.target is nulled.
    PostImageDelegate.PostImageViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePostCardView = null;
  }
}
