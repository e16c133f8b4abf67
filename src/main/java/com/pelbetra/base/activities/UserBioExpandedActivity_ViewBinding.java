/*
 * Binds UserBioExpandedActivity's bio text box and the footer's done button, wiring that button's
 * click to onDone. Unbind nulls the field and removes the click listener. The done button is kept
 * in its own field only so unbind can reach it again.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds UserBioExpandedActivity's annotated fields and click handlers to the views of its content
 * layout (activity_user_bio_expanded / view_user_bio_expanded_footer), and clears them again on
 * unbind.
 */
public class UserBioExpandedActivity_ViewBinding implements Unbinder {
  private UserBioExpandedActivity target;

  private View view7f0a047a;

  public UserBioExpandedActivity_ViewBinding(UserBioExpandedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserBioExpandedActivity_ViewBinding(final UserBioExpandedActivity target, View source) {
    this.target = target;

    View view;
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.activity_user_bio_expanded_input, "field 'inputEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_user_bio_expanded_footer_done, "method 'onDone'");
    // Kept so unbind can remove the listener; the activity itself has no field for this button.
    view7f0a047a = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a double tap
    // runs onDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    UserBioExpandedActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEditText = null;

    // Removing the listener stops the button from reaching the activity after unbind.
    view7f0a047a.setOnClickListener(null);
    view7f0a047a = null;
  }
}
