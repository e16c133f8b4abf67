/*
 * Stand-in for ShapeOfView's RoundRectView under its old package com.github.florent37 (served
 * only as io.github.florent37:shapeofview): a thin subclass of the served
 * io.github.florent37.shapeofview.shapes.RoundRectView, adding the old setBorderWidthPx.
 */
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class RoundRectView extends io.github.florent37.shapeofview.shapes.RoundRectView {

    public RoundRectView(Context context) {
        super(context);
    }

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The border width in pixels (the served view's setBorderWidth takes pixels too).
     */
    public void setBorderWidthPx(int borderWidth) {
        setBorderWidth(borderWidth);
    }
}
