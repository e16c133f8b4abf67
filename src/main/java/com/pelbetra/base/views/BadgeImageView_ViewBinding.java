package com.pelbetra.base.views;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;

/**
 * Looks up the icon and badge by id; a missing or wrongly typed view throws during binding.
 */
public class BadgeImageView_ViewBinding implements Unbinder {
  private BadgeImageView target;

  public BadgeImageView_ViewBinding(BadgeImageView target) {
    this(target, target);
  }

  public BadgeImageView_ViewBinding(BadgeImageView target, View source) {
    this.target = target;

    target.imageButton = Utils.findRequiredViewAsType(
        source, R.id.view_badge_image_image, "field 'imageButton'", ImageButton.class);
    target.bubble = Utils.findRequiredViewAsType(
        source, R.id.view_badge_image_bubble, "field 'bubble'", CircleView.class);
  }

  @Override
  public void unbind() {
    // Unbinding a second time throws instead of passing quietly.
    BadgeImageView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields lets the views be freed even while the target object stays alive.
    target.imageButton = null;
    target.bubble = null;
  }
}
