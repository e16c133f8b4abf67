/*
 * Looks up the icon, title, body and button views of a feed banner row by id in source and stores
 * them on the holder. unbind nulls those fields so the holder drops its view references. Fields
 * are valid only after construction, and a second unbind throws because target is cleared first.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds FeedBannerDelegate.BannerViewHolder's annotated fields to the views of its item layout
 * (delegate_feed_banner), and clears them again on unbind.
 */
public class FeedBannerDelegate$BannerViewHolder_ViewBinding implements Unbinder {
  /**
   * This field is null only after unbind has run.
   */
  private FeedBannerDelegate.BannerViewHolder target;

  public FeedBannerDelegate$BannerViewHolder_ViewBinding(FeedBannerDelegate.BannerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has an incompatible
    // type. The icon must be an AppCompatImageView and the button an AppCompatImageButton.
    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_feed_banner_icon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.delegate_feed_banner_title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.delegate_feed_banner_body, "field 'body'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.delegate_feed_banner_button, "field 'button'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    // The holder is kept in a local so its fields can be cleared after this.target is nulled.
    FeedBannerDelegate.BannerViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.body = null;
    target.button = null;
  }
}
