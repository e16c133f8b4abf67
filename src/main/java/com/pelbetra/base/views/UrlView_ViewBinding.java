/*
 * Assigns UrlView's eight view fields from lookups by id in a source view, checking each against
 * its expected type, and sets them all back to null on unbind. Whichever of the two layouts is
 * inflated must contain every one of the eight ids with matching types, because each lookup is
 * required. The fields must not be private for this class to write them.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds UrlView's annotated fields to the views it inflates (view_url_small / view_url), and clears
 * them again on unbind.
 */
public class UrlView_ViewBinding implements Unbinder {
  private UrlView target;

  public UrlView_ViewBinding(UrlView target) {
    // Searches the target's own hierarchy, so its layout must be inflated before the binder is
    // made.
    this(target, target);
  }

  public UrlView_ViewBinding(UrlView target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws at once, naming the quoted field in the message,
    // and the fields after it stay unassigned.
    target.urlContainer = Utils.findRequiredViewAsType(source, R.id.view_url_container, "field 'urlContainer'", RelativeLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.view_url_image_container, "field 'imageContainer'", FrameLayout.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.view_url_image_placeholder, "field 'placeholder'", TextView.class);
    // image must be an ImageView, while placeholder is a TextView in the same image container.
    target.image = Utils.findRequiredViewAsType(source, R.id.view_url_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_url_title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.view_url_body, "field 'body'", TextView.class);
    target.bottomDetail = Utils.findRequiredViewAsType(source, R.id.view_url_bottom_detail, "field 'bottomDetail'", RelativeLayout.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.view_url_bottom_text, "field 'bottomText'", TextView.class);
  }

  @Override
  public void unbind() {
    UrlView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops only the references; the views stay attached.
    target.urlContainer = null;
    target.imageContainer = null;
    target.placeholder = null;
    target.image = null;
    target.title = null;
    target.body = null;
    target.bottomDetail = null;
    target.bottomText = null;
  }
}
