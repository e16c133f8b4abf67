package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;

/**
 * Icon button with a round badge; clicks on the container, icon and badge all go to the same
 * listener.
 */
public class BadgeImageView extends RelativeLayout {

  @BindView(R.id.view_badge_image_image)
  public ImageButton imageButton;

  @BindView(R.id.view_badge_image_bubble)
  public CircleView bubble;

  public BadgeImageView(Context context) {
    this(context, null);
  }

  public BadgeImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.view_badge_image, this, true);
    ButterKnife.bind(this, this);
  }

  @Override
  public void setOnClickListener(@Nullable OnClickListener l) {
    super.setOnClickListener(l);
    // The child views take their own clicks, so the listener is set on each of them as well as on
    // the container.
    imageButton.setOnClickListener(l);
    bubble.setOnClickListener(l);
  }

  public void setImage(@DrawableRes int image) {
    // Without a colour the icon is tinted light grey.
    setImage(image, Color.LTGRAY);
  }

  public void setImage(@DrawableRes int image, @ColorInt int color) {
    imageButton.setImageResource(image);
    imageButton.setColorFilter(color);
  }

  /**
   * Only shows or hides the badge; the count itself is not drawn, and any non-zero value, negative
   * too, shows it.
   */
  public void drawMessagesCount(final int messagesCount) {
    bubble.setVisibility(messagesCount == 0 ? View.GONE : View.VISIBLE);
  }
}
