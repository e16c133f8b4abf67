/*
 * ViewPager that records where a touch went down and, on release, compares the horizontal travel
 * with the system touch slop. This detects swipes against the first or last page, which the pager
 * itself cannot scroll past. Such swipes are reported to the Listener set through setListener,
 * while ordinary page changes are left to ViewPager.
 */
package com.pelbetra.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the onboarding carousel. It also reports swipes that go past its ends: 1 for a swipe
 * to the left on the last page, -1 for a swipe to the right on the first page.
 */
public class CarouselViewPager extends ViewPager {

    /**
     * Smallest horizontal travel, in pixels for this device, that counts as a swipe rather than a
     * tap.
     */
    private final int touchSlop;
    private Listener listener;
    private float downX;

    public CarouselViewPager(Context context) {
        this(context, null);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The down position is also captured here. That way downX is set even when the down event
        // goes to a child and only later events reach onTouchEvent.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A negative deltaX means the finger moved left, e.g. down at 300 and up at 120
                // gives -180.
                reportEdgeSwipe(event.getX() - downX);
                break;
        }
        return super.onTouchEvent(event);
    }

    private void reportEdgeSwipe(float deltaX) {
        // Travel under the slop, e.g. 5px when the slop is 8, is treated as a tap and nothing is
        // reported.
        if (listener == null || getAdapter() == null || Math.abs(deltaX) < touchSlop) {
            return;
        }
        // With a single page, last is 0, so both branches test the same page and the direction
        // alone decides.
        int last = getAdapter().getCount() - 1;
        if (deltaX < 0 && getCurrentItem() == last) {
            listener.onSwipeOutOfBounds(1);
        } else if (deltaX > 0 && getCurrentItem() == 0) {
            listener.onSwipeOutOfBounds(-1);
        }
    }

    public interface Listener {
        /**
         * @param swipeToLeft 1 when swiped left past the last page, -1 when swiped right before
         *                    the first page
         */
        void onSwipeOutOfBounds(int swipeToLeft);
    }
}
