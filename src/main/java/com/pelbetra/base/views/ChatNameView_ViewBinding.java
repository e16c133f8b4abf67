/*
 * Binds ChatNameView's name text view by id from a source view, which defaults to the view itself,
 * and clears it on unbind. The lookup throws if the id is missing or not a TextView, and a second
 * unbind throws IllegalStateException.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatNameView_ViewBinding implements Unbinder {
    private ChatNameView target;

    public ChatNameView_ViewBinding(ChatNameView target) {
        this(target, target);
    }

    public ChatNameView_ViewBinding(ChatNameView target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.view_group_chat_name_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatNameView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
