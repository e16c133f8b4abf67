/*
 * Wires a HoneyButtonView's bubble, container, dot and title fields to the views with matching ids
 * under a source view, and clears them again on unbind. Each lookup is required, so a missing id
 * or a view of the wrong class makes construction fail with an exception naming the field.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public class HoneyButtonView_ViewBinding implements Unbinder {
    private HoneyButtonView target;

    @UiThread
    public HoneyButtonView_ViewBinding(HoneyButtonView target) {
        // The button view itself serves as the root the ids are searched under.
        this(target, target);
    }

    @UiThread
    public HoneyButtonView_ViewBinding(HoneyButtonView target, View source) {
        this.target = target;

        target.bubble = Utils.findRequiredViewAsType(source, R.id.view_honey_button_bubble, "field 'bubble'", RoundRectView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.view_honey_button_container, "field 'container'", RelativeLayout.class);
        target.dot = Utils.findRequiredView(source, R.id.view_honey_button_dot, "field 'dot'");
        target.title = Utils.findRequiredViewAsType(source, R.id.view_honey_button_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        HoneyButtonView target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bubble = null;
        target.container = null;
        target.dot = null;
        target.title = null;
    }
}
