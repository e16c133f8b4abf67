/*
 * Bar shown only in multi-pick mode that counts the selected files against a limit of 10 and
 * offers an action to pick more. actualize shows or hides it, updates the counter text, and colors
 * and enables the action by whether the limit has been reached. setUp connects the action's clicks
 * to a Listener.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

public class CreatePickerView extends RelativeLayout {

  @BindView(R.id.view_create_picker_counter)
  protected TextView pickerCounter;
  @BindView(R.id.view_create_picker_action)
  protected TextView pickerAction;

  /**
   * Both colors and the add icon are resolved once in the constructor; the same drawable is tinted
   * again on every actualize.
   */
  private int colorLink;
  private int colorGray;
  private Drawable drawable;

  public CreatePickerView(Context context) {
    this(context, null);
  }

  public CreatePickerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CreatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_create_picker, this, true);

    ButterKnife.bind(this, this);

    colorLink = ContextCompat.getColor(getContext(), R.color.link);
    colorGray = ContextCompat.getColor(getContext(), R.color.text_gray);
    drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_multi_media_add);
    // Starts hidden until actualize is called with multi-pick enabled.
    setVisibility(GONE);
  }

  public void setUp(Listener listener) {
    // A null listener makes the action do nothing when clicked.
    pickerAction.setOnClickListener(v -> {
      if (listener != null) {
        listener.pickMoreItems();
      }
    });
  }

  public void actualize(boolean isMultiPick, int selectedFiles) {
    if (isMultiPick) {
      setVisibility(VISIBLE);
      // The action stays enabled below 10 files: 9 selected gives the link color, and 10 or more
      // gives gray with clicks disabled.
      boolean isEnabled = selectedFiles < 10;
      int color = isEnabled ? colorLink : colorGray;

      // getDrawable can return null, and the icon is then just left out of the action.
      if (drawable != null) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      }

      // The counter string gets the selected count and the fixed limit of 10 as its two arguments.
      pickerCounter.setText(getContext().getString(R.string.view_create_picker_limit, selectedFiles, 10));
      pickerAction.setTextColor(color);
      pickerAction.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      pickerAction.setCompoundDrawablePadding(AndroidUtils.dpToPx(8));
      pickerAction.setEnabled(isEnabled);
    } else {
      setVisibility(GONE);
    }
  }

  public interface Listener {

    void pickMoreItems();
  }
}
