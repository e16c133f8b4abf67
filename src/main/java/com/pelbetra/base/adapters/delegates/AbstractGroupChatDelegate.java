/*
 * Base for group chat row delegates over ChatMessage; all of them report profile, media, reply,
 * report, copy and link taps, and opened options, to one OnChatInteraction listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;

import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.views.LinkedTextView;

/**
 * Base for the rows of a group chat; each delegate claims one kind of ChatMessage.
 */
public abstract class AbstractGroupChatDelegate extends AdapterDelegate<ChatMessage> {

    public AbstractGroupChatDelegate(Context context) {
        super(context);
    }

    /**
     * Taps and menu choices made on chat rows. The position is the row's adapter position, or -1
     * when the action does not come from a row's options.
     */
    public interface OnChatInteraction {

        void onChatProfileClicked(ChatMessage chatMessage);

        void onChatMediaClicked(ChatMessage chatMessage);

        void onChatReplyClicked(ChatMessage chatMessage, int position);

        void onChatReportClicked(ChatMessage chatMessage, int position);

        void onCopyText(ChatMessage chatMessage, int position);

        void onChatUrlClicked(String url);

        /**
         * Overload of onChatUrlClicked for a tap on a LinkedTextView link span, passed together
         * with its UrlMeta; an implementer has to handle both overloads.
         */
        void onChatUrlClicked(LinkedTextView.ClickableUrlSpan urlSpan, UrlMeta urlMeta);

        /**
         * Called when a row opens its options, so the listener can close those of another row.
         */
        void showingOptionsFor(int position);
    }
}
