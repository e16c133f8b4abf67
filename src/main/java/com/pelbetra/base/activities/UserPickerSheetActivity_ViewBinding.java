/*
 * Connects UserPickerSheetActivity's textSearch, zeroStateLayout and startButton fields to its
 * layout and sends Start clicks to onClickStart. unbind nulls those fields and removes the
 * listener, so the views no longer reference the activity.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pchmn.materialchips.ChipsInput;
import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class UserPickerSheetActivity_ViewBinding implements Unbinder {
  private UserPickerSheetActivity target;

  private View startButtonView;

  public UserPickerSheetActivity_ViewBinding(UserPickerSheetActivity target) {
    // Views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserPickerSheetActivity_ViewBinding(final UserPickerSheetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, if the id is absent or has the wrong
    // type.
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.activity_user_picker_sheet_search, "field 'textSearch'", ChipsInput.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.activity_user_picker_sheet_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
    view = Utils.findRequiredView(source, R.id.view_user_picker_sheet_footer_start, "field 'startButton' and method 'onClickStart'");
    target.startButton = Utils.castView(view, R.id.view_user_picker_sheet_footer_start, "field 'startButton'", Button.class);
    startButtonView = view;
    // The debouncing listener keeps a quick double tap from running onClickStart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStart();
      }
    });
  }

  @Override
  public void unbind() {
    UserPickerSheetActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSearch = null;
    target.zeroStateLayout = null;
    target.startButton = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
