/*
 * Color helpers on Android's packed ARGB ints: a luma test picks readable text colors, scaling the
 * HSV value darkens a color, and bit masking swaps the alpha.
 */
package com.pelbetra.base.utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public final class ColorUtils {

    /**
     * Default factor for {@link #darkenColor(int)}: the HSV value is lowered to 80%.
     */
    private static final float DEFAULT_DARKEN_FACTOR = 0.8f;

    private ColorUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * White text on dark backgrounds, black text on light ones.
     */
    @ColorInt
    public static int getTextColorForBackground(@ColorInt int backgroundColor) {
        return isColorDark(backgroundColor) ? Color.WHITE : Color.BLACK;
    }

    /**
     * Dark when the perceived brightness (ITU-R BT.601 luma weights) is below half. Alpha is
     * ignored.
     */
    public static boolean isColorDark(@ColorInt int color) {
        // Example: pure red gives 0.299 and counts as dark, so getTextColorForBackground picks
        // white; pure green gives 0.587 and gets black.
        double luma = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luma < 0.5;
    }

    @ColorInt
    public static int darkenColor(@ColorInt int color) {
        return darkenColor(color, DEFAULT_DARKEN_FACTOR);
    }

    /**
     * Multiplies the HSV value by {@code factor}, keeping hue, saturation and alpha. For example
     * a factor of 0.5 turns a value of 1.0 into 0.5.
     */
    @ColorInt
    public static int darkenColor(@ColorInt int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Replaces the alpha component (0..255) of the color.
     */
    @ColorInt
    public static int setAlphaComponent(@ColorInt int color, int alpha) {
        // The mask keeps the RGB bytes. Alpha is not clamped, so only its low eight bits land in
        // the top byte; for example, 256 becomes fully transparent.
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
