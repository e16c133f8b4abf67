/*
 * Fills an inflated bar with a title and color chosen by the caller, an optional icon button and a
 * newly built row of step dots. All title setters end in the String overload, which sets the text
 * and the color together. setIndicators rebuilds its container from scratch on each call, so the
 * dots reflect only the latest total and active values.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewHoneyNavigationBinding;
import com.pelbetra.base.utils.AndroidUtils;

/**
 * Top bar of the sign-in and creation flows: an icon button, a title in the accent color and a
 * row of dots showing the step of the flow.
 */
public class HoneyNavigationView extends RelativeLayout {

    private final ViewHoneyNavigationBinding binding;

    public HoneyNavigationView(Context context) {
        this(context, null);
    }

    public HoneyNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoneyNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewHoneyNavigationBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(int color, @StringRes int title) {
        // Resolves the resource first, so every overload shares one path that also applies the
        // color.
        setTitle(color, getContext().getString(title));
    }

    public void setTitle(int color, @StringRes int title, String argument) {
        setTitle(color, getContext().getString(title, argument));
    }

    public void setTitle(int color, String title) {
        binding.viewHoneyNavigationTitle.setText(title);
        binding.viewHoneyNavigationTitle.setTextColor(color);
    }

    /**
     * Shows total dots, of which the first active ones are in the color, e.g. total 5 and active
     * 2 give two colored and three grey dots. Each call replaces the dots of the previous one.
     */
    public void setIndicators(int color, int total, int active) {
        binding.viewHoneyNavigationContainer.removeAllViews();

        // One LayoutParams object is shared by all dots and gives each 4 dp on both sides, so
        // neighbouring dots sit 8 dp apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(AndroidUtils.dpToPx(4), 0, AndroidUtils.dpToPx(4), 0);

        // A total of zero or less adds no dots. An active value above total colors every dot.
        for (int index = 0; index < total; index++) {
            ImageView dot = new ImageView(getContext());
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.bg_indicator_dot);
            // With active 2, indices 0 and 1 get the color and index 2 onward gets grey.
            dot.setColorFilter(index < active ? color : 0xFFCCCCCC, PorterDuff.Mode.SRC_OVER);
            binding.viewHoneyNavigationContainer.addView(dot);
        }
    }

    public void setIcon(@DrawableRes int icon, View.OnClickListener listener) {
        binding.viewHoneyNavigationIcon.setImageResource(icon);
        // Shows the button and sets the caller's listener; the bar adds no click behaviour of its
        // own.
        binding.viewHoneyNavigationIcon.setVisibility(VISIBLE);
        binding.viewHoneyNavigationIcon.setOnClickListener(listener);
    }
}
