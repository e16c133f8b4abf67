/*
 * Shows a row of dot images that marks the current page of a pager. The constructor inflates the
 * indicator layout and binds its container. setUpIndicator adds one dot per page and stores the
 * highlight colour. setCurrentPage gives every dot the same fixed filter and then applies the
 * stored colour to the chosen dot. setUpIndicator must run before setCurrentPage, because without
 * dots any position is out of range.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout {
    @BindView(R.id.view_view_pager_indicator_container) protected LinearLayout container;
    /**
     * Grows with each setUpIndicator call and is never cleared, so calling setUpIndicator again
     * appends a second set of dots after the first.
     */
    protected List<ImageView> dots = new ArrayList<>();
    protected int color;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_view_pager_indicator, this, true);

        // bind the annotated fields
        ButterKnife.bind(this, this);
    }

    public void setUpIndicator(int count, int dotColor) {
        color = dotColor;
        // One params object is shared by all the dots; with 4dp margins on each side, neighbouring
        // dots sit 8dp apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(AndroidUtils.dpToPx(4), 0, AndroidUtils.dpToPx(4), 0);

        for (int index = 0; index < count; index++) {
            ImageView dot = new ImageView(getContext());
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.bg_indicator_dot);

            container.addView(dot);
            container.bringToFront();
            dots.add(dot);
        }

        // With no dots there is no dot at index 0 to highlight.
        if (!dots.isEmpty())
            setCurrentPage(0);
    }

    /**
     * position must be between 0 and dots.size() - 1, or get throws IndexOutOfBoundsException. For
     * example, with 3 dots setCurrentPage(1) resets all three, then tints dot 1 with color.
     */
    public void setCurrentPage(int position) {
        for (ImageView img : dots)
            img.setColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_OVER);

        dots.get(position).setColorFilter(color, PorterDuff.Mode.SRC_OVER);
    }
}
