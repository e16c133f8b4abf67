/*
 * Fills ChatMediaView's container, image, spinner and play fields from views with matching ids,
 * and clears them on unbind. The one-argument constructor searches the target itself. Each lookup
 * requires a view of exactly the declared class, so a layout change that drops or retypes one of
 * these ids fails when binding rather than on first use.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ChatMediaView_ViewBinding implements Unbinder {
    private ChatMediaView target;

    public ChatMediaView_ViewBinding(ChatMediaView target) {
        this(target, target);
    }

    /**
     * Fields are assigned in order. If one lookup throws, the earlier fields are already set and
     * the later ones are left unchanged.
     */
    public ChatMediaView_ViewBinding(ChatMediaView target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.view_chat_media_container, "field 'container'", RoundRectView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.view_chat_media_image, "field 'image'", AppCompatImageView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.view_chat_media_spinner, "field 'spinner'", ProgressBar.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.view_chat_media_play, "field 'play'", AppCompatRoundedImageView.class);
    }

    @Override
    public void unbind() {
        ChatMediaView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws IllegalStateException.
        this.target = null;

        target.container = null;
        target.image = null;
        target.spinner = null;
        target.play = null;
    }
}
