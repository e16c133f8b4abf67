/*
 * Fills the nine view fields of a TextPostCardView from its layout, and unbind clears them. No
 * listeners are attached, so unbind has only fields to null. A second unbind throws
 * IllegalStateException.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class TextPostCardView_ViewBinding implements Unbinder {
  private TextPostCardView target;

  public TextPostCardView_ViewBinding(TextPostCardView target) {
    this(target, target);
  }

  public TextPostCardView_ViewBinding(TextPostCardView target, View source) {
    this.target = target;

    // processingView and divider are declared as plain View, so they are looked up without a type
    // check. The other fields are cast to their declared class.
    target.processingView = Utils.findRequiredView(source, R.id.view_text_post_card_processing, "field 'processingView'");
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_container, "field 'cardContainer'", CardView.class);
    // The featured tag and image use ids without the view_text_post_card prefix. They still must
    // exist in the inflated layout, or the lookup fails.
    target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_user_view, "field 'userView'", PostUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_text_view, "field 'postTextView'", PostTextView.class);
    target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_url, "field 'postUrlView'", UrlView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_action_view, "field 'actionView'", PostActionView.class);
  }

  @Override
  public void unbind() {
    TextPostCardView target = this.target;
    // This check rejects a second unbind, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processingView = null;
    target.cardContainer = null;
    target.featuredTag = null;
    target.featuredImage = null;
    target.userView = null;
    target.postTextView = null;
    target.postUrlView = null;
    target.divider = null;
    target.actionView = null;
  }
}
