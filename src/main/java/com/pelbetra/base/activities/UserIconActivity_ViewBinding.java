/*
 * Connects UserIconActivity's rootView and image fields to its layout and sends taps on the root
 * view to onTouch. unbind clears those fields and the click listener.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserIconActivity_ViewBinding implements Unbinder {
  private UserIconActivity target;

  private View rootViewClickable;

  public UserIconActivity_ViewBinding(UserIconActivity target) {
    // Lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserIconActivity_ViewBinding(final UserIconActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_user_icon_root_view, "field 'rootView' and method 'onTouch'");
    target.rootView = Utils.castView(view, R.id.activity_user_icon_root_view, "field 'rootView'", RelativeLayout.class);
    // The clickable view is kept in its own field so unbind can remove its listener after the
    // target's fields are nulled.
    rootViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTouch();
      }
    });
    // The image must exist with type AppCompatRoundedImageView, or the lookup fails with the
    // quoted description.
    target.image = Utils.findRequiredViewAsType(source, R.id.activity_user_icon_image, "field 'image'", AppCompatRoundedImageView.class);
  }

  @Override
  public void unbind() {
    UserIconActivity target = this.target;
    // A repeated unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.image = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    rootViewClickable.setOnClickListener(null);
    rootViewClickable = null;
  }
}
