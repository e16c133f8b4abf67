/*
 * Supplies the HintCase library with the content view of a tip. getView builds, in code, a
 * vertical LinearLayout holding an optional image, a title and a body text. The Builder collects
 * the three values and build() passes them to the private constructor, so instances come only from
 * the Builder. Sizes are kept in dp and sp and turned into pixels when the view is built.
 */
package com.pelbetra.base.utils.tiptool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanfuentes.hintcase.ContentHolder;
import com.joanfuentes.hintcase.HintCase;
import com.pelbetra.base.utils.AndroidUtils;

/**
 * The hint block of a tip: an optional picture above a bold title and the body text, in white and
 * centred over the darkened screen.
 */
public class TipToolContentHolder extends ContentHolder {

    private static final int PADDING_DP = 24;
    private static final int SPACING_DP = 8;
    private static final float TITLE_SIZE_SP = 20f;
    private static final float BODY_SIZE_SP = 16f;

    private final Drawable media;
    private final String title;
    private final String body;

    private TipToolContentHolder(Drawable media, String title, String body) {
        this.media = media;
        this.title = title;
        this.body = body;
    }

    @Override
    public View getView(Context context, HintCase hintCase, ViewGroup parent) {
        // A new view tree is built on every call; nothing is cached between calls.
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        // The same dp padding is applied to all four sides, converted through AndroidUtils.dpToPx.
        int padding = AndroidUtils.dpToPx(PADDING_DP);
        container.setPadding(padding, padding, padding, padding);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Without a picture the image view is left out entirely, so the title sits directly under
        // the top padding.
        if (media != null) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(media);
            container.addView(image, spaced(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        }

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        // COMPLEX_UNIT_SP makes the size follow the user's font scale setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        // spaced gives the image and title an 8dp bottom margin. The body is added with plain
        // params, so no margin follows the last child.
        container.addView(titleView, spaced(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));

        TextView bodyView = new TextView(context);
        bodyView.setText(body);
        bodyView.setTextColor(Color.WHITE);
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, BODY_SIZE_SP);
        bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(bodyView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return container;
    }

    /**
     * Changes and returns the same params object, so it can wrap the constructor call inline.
     */
    private static LinearLayout.LayoutParams spaced(LinearLayout.LayoutParams params) {
        params.bottomMargin = AndroidUtils.dpToPx(SPACING_DP);
        return params;
    }

    public static class Builder {
        private Drawable media;
        private String title;
        private String body;

        /**
         * The tip's picture (may be null for none), title and body.
         */
        public Builder setStyle(Drawable media, String title, String body) {
            // Each call overwrites all three values. build() also works without setStyle, giving a
            // tip with null title and body, which the TextViews show as empty.
            this.media = media;
            this.title = title;
            this.body = body;
            return this;
        }

        public TipToolContentHolder build() {
            return new TipToolContentHolder(media, title, body);
        }
    }
}
