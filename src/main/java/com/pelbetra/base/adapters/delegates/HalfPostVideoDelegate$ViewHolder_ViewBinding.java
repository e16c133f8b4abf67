/*
 * Connects the six child views of a video-post row, including the live badge and thumbnail, to
 * HalfPostVideoDelegate.ViewHolder, and clears them again on unbind. unbind may run only once; a
 * second call finds target already null and throws.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HalfPostTextView;
import com.pelbetra.base.views.HalfUserView;
import com.pelbetra.base.views.LiveBadgeView;
import com.pelbetra.base.views.MultiMediaIconView;
import com.pelbetra.base.views.PremiumPillView;

public class HalfPostVideoDelegate$ViewHolder_ViewBinding implements
    Unbinder {
  private HalfPostVideoDelegate.ViewHolder target;

  public HalfPostVideoDelegate$ViewHolder_ViewBinding(HalfPostVideoDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the found view is not the requested class; the
    // quoted string names the field in that message.
    target.liveBadge = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_video_live_badge, "field 'liveBadge'", LiveBadgeView.class);
    target.multiBadge = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_video_multi_badge, "field 'multiBadge'", MultiMediaIconView.class);
    target.premiumPill = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_video_premium_pill, "field 'premiumPill'", PremiumPillView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_video_thumbnail, "field 'image'", AppCompatImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_video_user_view, "field 'userView'", HalfUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_video_text_view, "field 'postTextView'", HalfPostTextView.class);
  }

  @Override
  public void unbind() {
    HalfPostVideoDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast rather than touch a
    // released holder.
    this.target = null;

    target.liveBadge = null;
    target.multiBadge = null;
    target.premiumPill = null;
    target.image = null;
    target.userView = null;
    target.postTextView = null;
  }
}
