/*
 * Static Android helpers for pixel conversion, API-level checks, locale lookup, context liveness,
 * the soft keyboard and edit-text tints. The conversions use the system display metrics rather
 * than those of any context. getLocale relies on canTarget to choose between the newer locale list
 * and the older single locale field.
 */
package com.pelbetra.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;

import java.util.Locale;

public final class AndroidUtils {

    private AndroidUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Density-independent pixels to pixels, rounded, e.g. 8 gives 16 on an xhdpi screen (density
     * 2.0).
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Pixels to density-independent pixels, rounded.
     */
    public static int pxToDp(int px) {
        // Rounding is half-up: 25 px at density 2.0 gives 12.5, which becomes 13 dp. A round trip
        // through dpToPx can therefore be off by a pixel (13 dp gives back 26 px).
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * True when the device runs the given API level or a later one.
     */
    public static boolean canTarget(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * The primary locale of the context's configuration.
     */
    public static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (canTarget(Build.VERSION_CODES.N)) {
            // Locale lists exist from API 24 on; index 0 is the user's first choice.
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * False for null, and for an activity (or a context wrapping one) that is finishing or
     * destroyed, where loading into its views must not start.
     */
    public static boolean isContextAlive(Context context) {
        // Unwraps wrappers, such as a themed context, until an Activity is found. The application
        // context is a wrapper whose base is not a wrapper, so the loop ends there and the result
        // is true.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // This is reached only when no Activity was found in the chain; a wrapper whose base
        // context is null ends here as false.
        return context != null;
    }

    /**
     * Hides the soft keyboard of the activity's window. Does nothing for a null activity.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token that the
            // keyboard is hidden from.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    /**
     * Hides the soft keyboard of the view's window.
     */
    public static void hideKeyboard(View view) {
        // The view must not be null; its window token selects which window's keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the activity's focused view.
     */
    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showKeyboard(view);
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void showKeyboard(View view) {
        // Focus comes first because the input method shows the keyboard only for the focused view.
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Background tint of an edit text: the color while focused, the color at half alpha otherwise.
     */
    public static ColorStateList editTextColorStateList(@ColorInt int color) {
        // States are matched in order and the empty set matches every state, so it must stay last
        // as the fallback.
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_focused},
                        new int[]{}
                },
                new int[]{
                        color,
                        ColorUtils.setAlphaComponent(color, 128)
                });
    }
}
