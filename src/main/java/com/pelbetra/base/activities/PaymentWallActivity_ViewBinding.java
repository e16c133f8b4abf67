/*
 * Connects PaymentWallActivity to its layout by finding each of its seven views by id in a source
 * view and storing them in the activity's fields. unbind clears those fields again. The binder
 * remembers its target so that a second unbind can be detected.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public class PaymentWallActivity_ViewBinding implements Unbinder {
  private PaymentWallActivity target;

  public PaymentWallActivity_ViewBinding(PaymentWallActivity target) {
    // Looks views up in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentWallActivity_ViewBinding(PaymentWallActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted field name is used in
    // that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_root, "field 'root'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_container, "field 'container'", RoundRectView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_image, "field 'imgView'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_title, "field 'txtTitle'", TextView.class);
    target.txtBody = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_body, "field 'txtBody'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_link, "field 'txtInfo'", TextView.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.activity_payment_wall_button_container, "field 'btnContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentWallActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.container = null;
    target.imgView = null;
    target.txtTitle = null;
    target.txtBody = null;
    target.txtInfo = null;
    target.btnContainer = null;
  }
}
