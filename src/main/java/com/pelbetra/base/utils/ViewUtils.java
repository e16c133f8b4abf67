/*
 * Enlarges the tappable area of a small view by giving its parent a TouchDelegate that covers the
 * view's bounds plus a margin on each side.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class ViewUtils {

    /**
     * How far the touch area reaches beyond each side of the view.
     */
    private static final int TOUCH_EXPANSION_DP = 12;

    private ViewUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Lets taps up to 12dp around a small view reach it, through a TouchDelegate on its parent.
     * The area is measured once the parent has laid out. A parent has one TouchDelegate, so this
     * replaces any earlier one set on the same parent.
     */
    public static void expandTouchArea(Context context, final View view) {
        // A view without a parent is left unchanged.
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Converts dp to pixels using the display density, rounded. For example, 12dp at density
        // 2.75 is 33px.
        final int extra = Math.round(TOUCH_EXPANSION_DP * context.getResources().getDisplayMetrics().density);
        // Posting defers the measurement until after the pending layout pass, when getHitRect
        // gives the view's real position in parent coordinates. Measured immediately, the
        // rectangle could still be empty.
        parent.post(() -> {
            Rect area = new Rect();
            view.getHitRect(area);
            area.top -= extra;
            area.left -= extra;
            area.bottom += extra;
            area.right += extra;
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }
}
