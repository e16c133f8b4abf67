package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

/**
 * Round button that appears as a tinted round rect along with a dot that can be enabled
 */
public class HoneyButtonView extends LinearLayout {
    @BindView(R.id.view_honey_button_bubble)
    protected RoundRectView bubble;
    @BindView(R.id.view_honey_button_container)
    protected RelativeLayout container;
    @BindView(R.id.view_honey_button_dot)
    protected View dot;
    @BindView(R.id.view_honey_button_title)
    protected TextView title;

    protected String text = "";

    protected int tintColor;
    protected boolean highlighted = false;
    protected int whiteColor;

    public HoneyButtonView(Context context) {
        this(context, null);
    }

    public HoneyButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoneyButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_honey_button, this, true);
        ButterKnife.bind(this, this);

        tintColor = ContextCompat.getColor(context, R.color.post_detail_gray);
        whiteColor = ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Set tint color of all elements to muted / full depending on state
     *
     * @param tintColor tint color to set
     */
    public void setTint(int tintColor) {
        this.tintColor = tintColor;
        redraw();
    }

    /**
     * Highlight by changing the inner dot, tints and text colors based on the argument
     *
     * @param highlighted TRUE to highlight, FALSE to reset
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        redraw();
    }

    /**
     * Helper to set string based on resource
     *
     * @param resourceId string resource to set
     * @param format     optional string format arguments
     */
    public void setText(int resourceId, Object... format) {
        setText(getContext().getString(resourceId), format);
    }

    /**
     * Set string output and apply format arguments
     *
     * @param format    format string to set
     * @param arguments format arguments to apply
     */
    public void setText(String format, Object... arguments) {
        // Same locale-aware formatting as HoneyActionView; format errors throw from here.
        text = String.format(getResources().getConfiguration().locale, format, arguments);
        redraw();
    }

    /**
     * Get the currently set text
     *
     * @return text of button
     */
    public String getText() {
        return text;
    }

    private void redraw() {
        // The border always uses the tint, whatever the highlight state.
        bubble.setBorderColor(tintColor);
        // Highlighting swaps roles: tint fills the background while dot and text turn white;
        // otherwise the reverse.
        container.setBackgroundColor(highlighted ? tintColor : whiteColor);
        dot.setBackgroundColor(highlighted ? whiteColor : tintColor);
        title.setTextColor(highlighted ? whiteColor : tintColor);
        title.setText(text);
    }
}
