/*
 * Pager that ignores every touch, so paging happens only through setCurrentItem. Both touch
 * methods are overridden to return false.
 */
package com.pelbetra.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager the user cannot swipe; its pages change only through setCurrentItem, e.g. from tabs.
 */
public class StaticViewPager extends ViewPager {

    public StaticViewPager(Context context) {
        super(context);
    }

    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts, so the touches reach the page's own children.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Never consumes a touch, so a drag cannot move the pager.
        return false;
    }
}
