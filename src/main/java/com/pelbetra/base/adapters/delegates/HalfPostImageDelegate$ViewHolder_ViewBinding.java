/*
 * Connects the five child views of an image-post row to the fields of
 * HalfPostImageDelegate.ViewHolder, and detaches them again later. The constructor looks up each
 * view by id inside the row and assigns it. unbind releases those references and can run only
 * once, because it clears its own target first.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HalfPostTextView;
import com.pelbetra.base.views.HalfUserView;
import com.pelbetra.base.views.MultiMediaIconView;
import com.pelbetra.base.views.PremiumPillView;

public class HalfPostImageDelegate$ViewHolder_ViewBinding implements
    Unbinder {
  private HalfPostImageDelegate.ViewHolder target;

  public HalfPostImageDelegate$ViewHolder_ViewBinding(HalfPostImageDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not the stated type; the
    // quoted text names the field in that error.
    target.multiBadge = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_image_multi_badge, "field 'multiBadge'", MultiMediaIconView.class);
    target.premiumPill = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_image_premium_pill, "field 'premiumPill'", PremiumPillView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_image_image, "field 'image'", AppCompatImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_image_user_view, "field 'userView'", HalfUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_image_text_view, "field 'postTextView'", HalfPostTextView.class);
  }

  @Override
  public void unbind() {
    HalfPostImageDelegate.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiBadge = null;
    target.premiumPill = null;
    target.image = null;
    target.userView = null;
    target.postTextView = null;
  }
}
