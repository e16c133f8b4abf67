/*
 * Base for the conversation list's row delegates over ChatUser items; rows report a chosen
 * conversation through Listener.onConversationSelected.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;

import com.pelbetra.base.models.ChatUser;

/**
 * Base for the rows of the conversation list.
 */
public abstract class AbstractConversationDelegate extends AdapterDelegate<ChatUser> {

    public AbstractConversationDelegate(Context context) {
        super(context);
    }

    public interface Listener {

        void onConversationSelected(ChatUser chatUser);
    }
}
