/*
 * Adds no behaviour to ScrollView. The one- and two-argument constructors chain down with a null
 * attribute set and a default style of 0, so all three build it the same way.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the long legal texts (terms, privacy and data policies).
 */
public class OverScrollView extends ScrollView {

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
