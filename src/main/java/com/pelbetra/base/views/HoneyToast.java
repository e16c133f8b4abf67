/*
 * Builder that keeps the message and styling in fields. On show() it inflates a new layout, paints
 * a rounded background, colors the text and the optional icon, and hands the view to a platform
 * Toast. Nothing is inflated or shown before show(), so the with* calls may come in any order, and
 * each returns the same instance for chaining. Every show() builds a new Toast, so one builder can
 * be shown more than once with the same look.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.pelbetra.base.databinding.ViewHoneyToastBinding;
import com.pelbetra.base.utils.AndroidUtils;

/**
 * The app's toast: a rounded box with the message, styled through the with* calls and shown with
 * show(). By default it is dark with white text, near the bottom of the screen.
 */
public class HoneyToast {

    private static final int CORNER_RADIUS_DP = 20;
    private static final int SHADOW_DP = 6;
    private static final int OFFSET_DP = 64;

    private final Context context;
    private final CharSequence text;

    private int backgroundColor = 0xDD222426;
    private int textColor = Color.WHITE;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /**
     * False by default, so the box has no elevation until withShadow(true).
     */
    private boolean shadow;
    /**
     * 0 means no icon; show() checks for it before tinting.
     */
    @DrawableRes private int icon;

    /**
     * Private, so instances come only from the makeText factories, which turn resources into text
     * up front.
     */
    private HoneyToast(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
    }

    public static HoneyToast makeText(Context context, @StringRes int text) {
        // The resource becomes text here, so a bad id fails at makeText rather than at show().
        return new HoneyToast(context, context.getString(text));
    }

    public static HoneyToast makeText(Context context, String text) {
        return new HoneyToast(context, text);
    }

    public static HoneyToast makeText(View view, @StringRes int text) {
        return makeText(view.getContext(), text);
    }

    public static HoneyToast makeText(View view, String text) {
        return makeText(view.getContext(), text);
    }

    /**
     * The fragment must be attached, since its context is used.
     */
    public static HoneyToast makeText(Fragment fragment, @StringRes int text) {
        return makeText(fragment.requireContext(), text);
    }

    public static HoneyToast makeText(Fragment fragment, String text) {
        return makeText(fragment.requireContext(), text);
    }

    public HoneyToast withBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public HoneyToast withTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /**
     * A Gravity value, e.g. Gravity.CENTER.
     */
    public HoneyToast withGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public HoneyToast withShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    /**
     * An icon shown before the message.
     */
    public HoneyToast withIcon(@DrawableRes int icon) {
        this.icon = icon;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        // Inflated without a parent because the Toast itself holds the view.
        ViewHoneyToastBinding binding = ViewHoneyToastBinding.inflate(LayoutInflater.from(context));

        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(AndroidUtils.dpToPx(CORNER_RADIUS_DP));
        binding.viewHoneyToastLoafWrap.setBackground(background);
        // Elevation draws the shadow; 0 removes it.
        binding.viewHoneyToastLoafWrap.setElevation(shadow ? AndroidUtils.dpToPx(SHADOW_DP) : 0);

        binding.viewHoneyToastLoafText.setText(text);
        binding.viewHoneyToastLoafText.setTextColor(textColor);
        // An icon of 0 clears the start drawable, so a toast without an icon shows none.
        binding.viewHoneyToastLoafText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        if (icon != 0) {
            // mutate() gives this drawable its own state, so tinting it to the text color does not
            // recolor other users of the same resource.
            binding.viewHoneyToastLoafText.getCompoundDrawables()[0].mutate().setTint(textColor);
        }

        // Uses the application context, so the toast does not hold on to an Activity passed to
        // makeText.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Only the bottom and top positions are moved away from the screen edge.
        toast.setGravity(gravity, 0, (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL ? 0 : AndroidUtils.dpToPx(OFFSET_DP));
        // With the default BOTTOM gravity the toast sits 64 dp above the bottom edge.
        // Gravity.CENTER contains CENTER_VERTICAL and gets offset 0, while TOP is moved 64 dp
        // down.
        toast.show();
    }
}
