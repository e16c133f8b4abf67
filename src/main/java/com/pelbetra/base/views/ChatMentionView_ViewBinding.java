/*
 * Binds ChatMentionView's single mention image by id from a source view, and clears it on unbind.
 * With one argument, the view searches its own children. A missing or mistyped view fails at
 * construction, and a second unbind throws.
 */
package com.pelbetra.base.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatMentionView_ViewBinding implements Unbinder {
    private ChatMentionView target;

    public ChatMentionView_ViewBinding(ChatMentionView target) {
        this(target, target);
    }

    public ChatMentionView_ViewBinding(ChatMentionView target, View source) {
        this.target = target;

        target.mention = Utils.findRequiredViewAsType(source, R.id.view_group_chat_mention, "field 'mention'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ChatMentionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mention = null;
    }
}
