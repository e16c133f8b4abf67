/*
 * Stand-in for ShapeOfView's CircleView under its old package com.github.florent37 (served only
 * as io.github.florent37:shapeofview): a thin subclass of the served
 * io.github.florent37.shapeofview.shapes.CircleView, which already has everything the app calls.
 */
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class CircleView extends io.github.florent37.shapeofview.shapes.CircleView {

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
