/*
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout: the served
 * com.sothree.slidinguppanel:library is built on the old support library, which no registry
 * serves. Own code on androidx's ViewDragHelper: the first child is the main content, the second
 * the panel, which shows panelHeight pixels when collapsed and its whole height when expanded. It
 * slides from the bottom, or from the top with android:gravity="top". The collapsed height comes
 * from a "umanoPanelHeight" dimension attribute (any namespace; the app declares the attr), 68dp
 * by default. The panel is dragged by hand or moved with setPanelState; listeners hear of every
 * slide step and state change (DRAGGING while it moves).
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * This stub has only these three states, while the library's PanelState also has ANCHORED and
     * HIDDEN.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private static final String ATTR_PANEL_HEIGHT = "umanoPanelHeight";
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    private static final Pattern DIMENSION = Pattern.compile("^(-?[0-9]*\\.?[0-9]+)(px|dip|dp|sp|pt|in|mm)$");

    private final int panelHeight;
    private final boolean slidesFromTop;
    private final ViewDragHelper dragHelper;
    private final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();

    private PanelState panelState = PanelState.COLLAPSED;
    /** 0 when collapsed, 1 when expanded. */
    private float slideOffset;
    private int slideRange;
    private boolean firstLayout = true;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity});
        final int gravity = a.getInt(0, Gravity.BOTTOM);
        a.recycle();
        // Every vertical gravity other than top counts as sliding from the bottom here, while the
        // library throws IllegalArgumentException for a gravity that is neither top nor bottom.
        slidesFromTop = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
        panelHeight = readDimension(context, attrs, ATTR_PANEL_HEIGHT,
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PANEL_HEIGHT_DP,
                        context.getResources().getDisplayMetrics())));
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Slides the panel to EXPANDED or COLLAPSED; the state changes to DRAGGING while it moves and
     * to the new state once it arrives. Before the first layout the state is taken at once.
     */
    public void setPanelState(PanelState state) {
        // DRAGGING is ignored here, unlike the library's setPanelState, which throws
        // IllegalArgumentException when asked for DRAGGING or null.
        if (state != PanelState.EXPANDED && state != PanelState.COLLAPSED) return;
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            dragHelper.abort();
        }
        final float target = state == PanelState.EXPANDED ? 1f : 0f;
        final View panel = getPanel();
        if (firstLayout || panel == null) {
            slideOffset = target;
            setPanelStateInternal(state);
            return;
        }
        if (state == panelState) return;
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), computePanelTop(target))) {
            postInvalidateOnAnimation();
        } else {
            setPanelStateInternal(state);
        }
    }

    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) return;
        final PanelState previous = panelState;
        panelState = state;
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelStateChanged(getPanel(), previous, state);
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int computePanelTop(float offset) {
        final int slidePixels = (int) (offset * slideRange);
        if (slidesFromTop) {
            return getPaddingTop() - slideRange + slidePixels;
        }
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - slidePixels;
    }

    private float computeSlideOffset(int top) {
        if (slideRange == 0) return 0f;
        final int collapsedTop = computePanelTop(0f);
        return slidesFromTop
                ? (float) (top - collapsedTop) / slideRange
                : (float) (collapsedTop - top) / slideRange;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This stub accepts any measure mode and any number of children. The library throws
        // IllegalStateException unless the layout has exactly two children and an exact or at-most
        // width and height.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        final int contentWidth = width - getPaddingLeft() - getPaddingRight();
        final int contentHeight = height - getPaddingTop() - getPaddingBottom();
        final View main = getChildAt(0);
        if (main != null) {
            main.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight - panelHeight), MeasureSpec.EXACTLY));
        }
        final View panel = getPanel();
        if (panel != null) {
            final int panelHeightSpec;
            final int lpHeight = panel.getLayoutParams().height;
            if (lpHeight == LayoutParams.WRAP_CONTENT) {
                panelHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
            } else if (lpHeight == LayoutParams.MATCH_PARENT) {
                panelHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
            } else {
                panelHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
            }
            panel.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), panelHeightSpec);
            slideRange = Math.max(0, panel.getMeasuredHeight() - panelHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int left = getPaddingLeft();
        final View main = getChildAt(0);
        if (main != null) {
            final int mainTop = getPaddingTop() + (slidesFromTop ? panelHeight : 0);
            main.layout(left, mainTop, left + main.getMeasuredWidth(), mainTop + main.getMeasuredHeight());
        }
        final View panel = getPanel();
        if (panel != null) {
            // While the drag helper moves the panel, its position is the one it set.
            final int panelTop = dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
                    ? computePanelTop(slideOffset) : panel.getTop();
            panel.layout(left, panelTop, left + panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
        }
        firstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return super.onTouchEvent(ev);
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getPanel();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            final int collapsedTop = computePanelTop(0f);
            final int expandedTop = computePanelTop(1f);
            return Math.max(Math.min(collapsedTop, expandedTop), Math.min(Math.max(collapsedTop, expandedTop), top));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            slideOffset = computeSlideOffset(top);
            setPanelStateInternal(PanelState.DRAGGING);
            for (PanelSlideListener listener : panelSlideListeners) {
                listener.onPanelSlide(changedView, slideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            final float towardsExpanded = slidesFromTop ? yvel : -yvel;
            final boolean expand = towardsExpanded > 0 || (towardsExpanded == 0 && slideOffset >= 0.5f);
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), computePanelTop(expand ? 1f : 0f));
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) return;
            final View panel = getPanel();
            if (panel == null) return;
            slideOffset = computeSlideOffset(panel.getTop());
            if (panel.getTop() == computePanelTop(1f)) {
                slideOffset = 1f;
                setPanelStateInternal(PanelState.EXPANDED);
            } else if (panel.getTop() == computePanelTop(0f)) {
                slideOffset = 0f;
                setPanelStateInternal(PanelState.COLLAPSED);
            }
        }
    }

    /**
     * Reads a dimension attribute by name, whatever its namespace: a @dimen reference or a value
     * such as "68dp" (compiled layouts give "68.0dip").
     */
    private static int readDimension(Context context, AttributeSet attrs, String name, int defaultValue) {
        if (attrs == null) return defaultValue;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) continue;
            final int resId = attrs.getAttributeResourceValue(i, 0);
            if (resId != 0) {
                return context.getResources().getDimensionPixelSize(resId);
            }
            final String value = attrs.getAttributeValue(i);
            final Matcher matcher = value != null ? DIMENSION.matcher(value.trim()) : null;
            if (matcher == null || !matcher.matches()) return defaultValue;
            final int unit;
            switch (matcher.group(2)) {
                case "px": unit = TypedValue.COMPLEX_UNIT_PX; break;
                case "sp": unit = TypedValue.COMPLEX_UNIT_SP; break;
                case "pt": unit = TypedValue.COMPLEX_UNIT_PT; break;
                case "in": unit = TypedValue.COMPLEX_UNIT_IN; break;
                case "mm": unit = TypedValue.COMPLEX_UNIT_MM; break;
                default: unit = TypedValue.COMPLEX_UNIT_DIP; break;
            }
            return Math.round(TypedValue.applyDimension(unit, Float.parseFloat(matcher.group(1)),
                    context.getResources().getDisplayMetrics()));
        }
        return defaultValue;
    }
}
