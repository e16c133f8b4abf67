/*
 * Looks up the user icon, hashtag and description views of a half-width hashtag row by id in
 * source and stores them on the holder. unbind nulls them again. Fields can be read only after
 * construction, and unbind works only once per instance.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

/**
 * Binds HalfHashtagDelegate.ViewHolder's annotated fields to the views of its item layout
 * (delegate_half_hashtag), and clears them again on unbind.
 */
public class HalfHashtagDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is set at construction and nulled by unbind, which is how a repeated unbind is detected.
   */
  private HalfHashtagDelegate.ViewHolder target;

  public HalfHashtagDelegate$ViewHolder_ViewBinding(HalfHashtagDelegate.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field. userIcon must be an
    // AppCompatRoundedImageView.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.delegate_half_hashtag_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.hashtag = Utils.findRequiredViewAsType(source, R.id.delegate_half_hashtag_hashtag, "field 'hashtag'", TextView.class);
    // The field is named descriptionText while the id says description; the lookup goes by the id.
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.delegate_half_hashtag_description, "field 'descriptionText'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the holder reachable once this.target is cleared.
    HalfHashtagDelegate.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.hashtag = null;
    target.descriptionText = null;
  }
}
