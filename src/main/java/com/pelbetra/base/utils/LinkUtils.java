/*
 * Builds spans for link text: plain color spans, ClickableSpans that forward clicks to a View
 * listener and set their own draw state, and a rewrite that replaces each URLSpan in a copy with a
 * subclass that keeps the URL but draws no underline.
 */
package com.pelbetra.base.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Spans for links inside text.
 */
public final class LinkUtils {

    private LinkUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Colors text in the given link color, without making it clickable.
     */
    public static ForegroundColorSpan colorLink(@ColorInt int color) {
        return new ForegroundColorSpan(color);
    }

    /**
     * A clickable span for legal links: underlined, in the color the text already has.
     */
    public static ClickableSpan legalLink(final View.OnClickListener listener) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super.updateDrawState is not called, so the platform's link color is never
                // applied and only the underline changes.
                ds.setUnderlineText(true);
            }
        };
    }

    /**
     * A clickable span for a group name, in the group's color ("#RRGGBB") and not underlined. A
     * missing color leaves the text color as it is.
     */
    public static ClickableSpan groupLink(final String colorHex, final View.OnClickListener listener) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // There is no super call here either, so the text keeps its own color unless a
                // group color is given.
                ds.setUnderlineText(false);
                if (!TextUtils.isEmpty(colorHex)) {
                    // The color is parsed on every redraw, and text that Color.parseColor cannot
                    // read throws an IllegalArgumentException at that point.
                    ds.setColor(Color.parseColor(colorHex));
                }
            }
        };
    }

    /**
     * A copy of the text whose URL links are drawn without underline; they keep their URL and
     * link color.
     */
    public static Spannable removeLinkUnderline(Spanned text) {
        // The SpannableString copies the input's spans, so the Spanned passed in is left
        // untouched.
        Spannable spannable = new SpannableString(text);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            // Start, end and flags are read before removal, because removeSpan makes them
            // unavailable.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The order matters: super applies the link color and underline, and then the
                    // underline is turned off.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, flags);
        }
        return spannable;
    }
}
