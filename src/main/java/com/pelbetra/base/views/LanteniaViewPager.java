/*
 * A ViewPager subclass that adds nothing: both constructors pass straight to the framework class,
 * so it pages exactly as ViewPager does.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager, used by the layouts of the paged screens and flows.
 */
public class LanteniaViewPager extends ViewPager {

    public LanteniaViewPager(Context context) {
        super(context);
    }

    public LanteniaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
