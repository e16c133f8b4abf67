package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

/**
 * Round action that appears as a tinted round rect with contained text
 */
public class HoneyActionView extends LinearLayout {
    @BindView(R.id.view_honey_action_root)
    protected RoundRectView root;
    @BindView(R.id.view_honey_action_title)
    protected TextView title;

    protected String text = "";

    protected boolean enabled = true;
    protected View.OnClickListener listener;
    protected int tintColor;
    protected int grayColor;

    public HoneyActionView(Context context) {
        this(context, null);
    }

    public HoneyActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoneyActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_honey_action, this, true);
        ButterKnife.bind(this, this);

        // Both colors start as the same gray, so enabled and disabled look alike until setTint is
        // called.
        tintColor = ContextCompat.getColor(context, R.color.post_detail_gray);
        grayColor = ContextCompat.getColor(context, R.color.post_detail_gray);
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.HoneyActionView, 0, 0);
            try {
                // Index 0 is the first attribute of the HoneyActionView styleable.
                if (typedArray.hasValue(0)) {
                    String txt = typedArray.getString(0);
                    setText(txt);
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if setText throws.
                typedArray.recycle();
            }
        }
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
        // Formatting uses the resource locale, so a text with literal % signs needs them escaped.
        text = String.format(getResources().getConfiguration().locale, format, arguments);
        redraw();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is not handed to the superclass; redraw wires a wrapper onto the child
        // views instead.
        listener = l;
        redraw();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        redraw();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    private void redraw() {
        // Wrapper checks enabled at click time, so disabling suppresses clicks without removing
        // the listener.
        OnClickListener valueListener = v -> {
            if (listener != null && enabled) {
                listener.onClick(v);
            }
        };
        root.setEnabled(enabled);
        root.setOnClickListener(valueListener);
        title.setText(text);
        title.setBackgroundColor(enabled ? tintColor : grayColor);
        title.setEnabled(enabled);
        title.setOnClickListener(valueListener);
    }
}
