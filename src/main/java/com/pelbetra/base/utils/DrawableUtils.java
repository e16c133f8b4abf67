/*
 * Builds a solid rounded rectangle as a GradientDrawable, with its radius given in dp.
 */
package com.pelbetra.base.utils;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

public final class DrawableUtils {

    private DrawableUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * A filled rectangle in the color with corners of the given radius in dp.
     */
    public static GradientDrawable getShape(int cornerRadiusDp, @ColorInt int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes the radius in pixels, hence the dp conversion.
        shape.setCornerRadius(AndroidUtils.dpToPx(cornerRadiusDp));
        shape.setColor(color);
        return shape;
    }
}
