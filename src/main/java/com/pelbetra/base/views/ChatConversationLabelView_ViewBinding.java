/*
 * Connects ChatConversationLabelView's two text fields to the views with matching ids inside a
 * source view, and clears them later. The one-argument constructor uses the view itself as the
 * source. findRequiredViewAsType fails when an id is missing or has the wrong type.
 */
package com.pelbetra.base.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatConversationLabelView_ViewBinding implements Unbinder {
    private ChatConversationLabelView target;

    public ChatConversationLabelView_ViewBinding(ChatConversationLabelView target) {
        this(target, target);
    }

    public ChatConversationLabelView_ViewBinding(ChatConversationLabelView target, View source) {
        this.target = target;

        target.namesLabel = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_label_names, "field 'namesLabel'", AppCompatTextView.class);
        target.detailLabel = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_label_details, "field 'detailLabel'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ChatConversationLabelView target = this.target;
        // Because target is set to null on the first call, a second unbind throws here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.namesLabel = null;
        target.detailLabel = null;
    }
}
