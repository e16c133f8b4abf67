/*
 * Chooses the font weight, size and line spacing of a post's title or body text from three inputs:
 * whether it is a title, whether the post is text-only, and the body's length. getLineHeight
 * builds on getFontSize, so the spacing always follows the chosen size.
 */
package com.pelbetra.base.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * Text styling of post titles and bodies. Short bodies of text-only posts are set large, as the
 * post is nothing but that text.
 */
public final class PostViewUtils {

    private static final float TITLE_SIZE_SP = 20f;
    private static final float BODY_SIZE_SP = 15f;
    private static final float SHORT_TEXT_POST_SIZE_SP = 22f;
    /**
     * Bodies of text posts up to this many characters count as short.
     */
    private static final int SHORT_TEXT_LENGTH = 85;
    /**
     * Extra space between lines, as a share of the font size.
     */
    private static final float LINE_SPACING_RATIO = 0.25f;

    private PostViewUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Bold for titles, normal for bodies (a Typeface style).
     */
    public static int getFontWeight(boolean isTitle) {
        return isTitle ? Typeface.BOLD : Typeface.NORMAL;
    }

    /**
     * The font size in sp.
     */
    public static float getFontSize(boolean isTitle, boolean isTextPost, String text) {
        if (isTitle) {
            return TITLE_SIZE_SP;
        }
        // Titles are handled first, so a short title on a text post still gets 20sp. A null body
        // falls through to 15sp. For example, an 85-character text post body is 22sp and an
        // 86-character one is 15sp.
        if (isTextPost && text != null && text.length() <= SHORT_TEXT_LENGTH) {
            return SHORT_TEXT_POST_SIZE_SP;
        }
        return BODY_SIZE_SP;
    }

    /**
     * The extra space between lines in pixels (the "add" of setLineSpacing): a quarter of the font
     * size.
     */
    public static float getLineHeight(boolean isTitle, boolean isTextPost, String text) {
        // Converts with the system display metrics rather than a view's Context. For example, a
        // short text post gives 22 * 0.25 = 5.5sp, which is 11px at a scaled density of 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                getFontSize(isTitle, isTextPost, text) * LINE_SPACING_RATIO,
                Resources.getSystem().getDisplayMetrics());
    }
}
