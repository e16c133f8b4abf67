/*
 * Looks up the single text card view of a text post row in source and stores it on the holder.
 * unbind nulls it again. The field is available only after construction, and unbind works only
 * once.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.TextPostCardView;

/**
 * Binds PostTextDelegate.PostTextViewHolder's annotated fields to the views of its item layout
 * (delegate_post_text), and clears them again on unbind.
 */
public class PostTextDelegate$PostTextViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind has run.
   */
  private PostTextDelegate.PostTextViewHolder target;

  public PostTextDelegate$PostTextViewHolder_ViewBinding(PostTextDelegate.PostTextViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TextPostCardView.
    target.textPostCardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_text_card, "field 'textPostCardView'", TextPostCardView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared after this.target is nulled.
    PostTextDelegate.PostTextViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPostCardView = null;
  }
}
