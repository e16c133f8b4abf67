/*
 * Builds a column of rounded placeholder bars whose look comes from XML attributes. The
 * constructor inflates the layout, binds the root, reads the attributes into fields, and then
 * calls draw. draw uses those fields to set each bar's corner radius, height, bottom margin and a
 * random weight. Because the weight is random, the bars in a row get differing widths.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.Random;

public class PlaceholderTextView extends LinearLayout {

    @BindView(R.id.view_placeholder_text_root)
    LinearLayout root;

    /**
     * Height, radius and margin stay 0, and both width bounds stay 0f, unless the matching
     * attribute is set. A view built in code therefore gets zero-sized bars with zero weight.
     */
    private int height = 0;
    private int radius = 0;
    private int margin = 0;
    private float upperWidth, lowerWidth;

    public PlaceholderTextView(Context context) {
        this(context, null);
    }

    public PlaceholderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: parseAttributes must fill the fields before draw reads them, and binding
     * must happen before draw walks root.
     */
    public PlaceholderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rootView = layoutInflater.inflate(R.layout.view_placeholder_text, this);

        ButterKnife.bind(this, rootView);

        parseAttributes(attrs);
        draw();
    }

    /**
     * Only direct children of root that are LinearLayouts are handled, and only when their first
     * child is a RoundRectView; any other child is skipped. The weight falls in the range
     * lowerWidth to upperWidth. For example, with lower 0.5, upper 1.0 and nextFloat 0.4, the
     * weight is 0.5 × 0.4 + 0.5 = 0.7.
     */
    private void draw() {
        for(int i = 0; i < root.getChildCount(); i += 1) {
            View result = root.getChildAt(i);
            if (result instanceof LinearLayout) {
                View child = ((LinearLayout) result).getChildAt(0);
                if (child instanceof RoundRectView) {
                    RoundRectView roundRectView = (RoundRectView) child;

                    roundRectView.setTopLeftRadius(radius);
                    roundRectView.setTopRightRadius(radius);
                    roundRectView.setBottomLeftRadius(radius);
                    roundRectView.setBottomRightRadius(radius);

                    // The width is 0 so that the weight alone sets the bar's share of its row's
                    // width.
                    LinearLayout.LayoutParams params = new LayoutParams(0, height);
                    Random rand = new Random();
                    params.weight = (upperWidth - lowerWidth) * rand.nextFloat() + lowerWidth;
                    params.setMargins(0, 0, 0, margin);
                    roundRectView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * When attrs is null, every field keeps its default. Each field is assigned only when its
     * styleable index has a value.
     */
    private void parseAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PlaceholderTextView, 0, 0);

            try {
                // height
                if (array.hasValue(1)) {
                    height = (int) array.getDimension(1, AndroidUtils.dpToPx(10));
                }

                // radius
                if (array.hasValue(0)) {
                    radius = (int) array.getDimension(0, AndroidUtils.dpToPx(5));
                }

                // margin
                if (array.hasValue(2)) {
                    margin = (int) array.getDimension(2, AndroidUtils.dpToPx(8));
                }

                // upper width
                if (array.hasValue(4)) {
                    upperWidth = array.getFloat(4, 1.0f);
                }

                // lower width
                if (array.hasValue(3)) {
                    lowerWidth = array.getFloat(3, 1.0f);
                }

            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                array.recycle();
            }
        }
    }
}
