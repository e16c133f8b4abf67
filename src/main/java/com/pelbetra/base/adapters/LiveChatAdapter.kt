/*
 * Shows live chat messages through a delegate adapter in which a message's type string picks the
 * delegate registered for it in init. Unknown types fall back to an empty delegate instead of
 * throwing. New messages are inserted at the top and, when asked, the oldest ones at the tail are
 * trimmed to a maximum of 500 by default.
 */
package com.pelbetra.base.adapters

import android.content.Context
import com.pelbetra.base.adapters.delegates.AdapterDelegate
import com.pelbetra.base.adapters.delegates.LiveChatIntroductionDelegate
import com.pelbetra.base.adapters.delegates.LiveChatTextDelegate
import com.pelbetra.base.models.ChatMessage

class LiveChatAdapter(val context: Context, val listener: Listener) : BaseDelegateAdapter<ChatMessage>() {

    companion object {
        private const val VIEW_TYPE_UNDEFINED = 0
        private const val VIEW_TYPE_TEXT = 1
        private const val VIEW_TYPE_INTRO = 2

        private const val MESSAGES_MAX = 500
    }

    init {
        // Delegates
        addDelegate(LiveChatTextDelegate(context, listener), VIEW_TYPE_TEXT)
        addDelegate(LiveChatIntroductionDelegate(context, listener), VIEW_TYPE_INTRO)
        // Covers VIEW_TYPE_UNDEFINED so that any unrecognised type from getItemViewType still has
        // a delegate to render it.
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNDEFINED)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            "text" -> VIEW_TYPE_TEXT
            "introduction" -> VIEW_TYPE_INTRO
            // Insert other delegate types here
            else -> VIEW_TYPE_UNDEFINED
        }
    }


    // HELPERS
    fun addWithEnforcedMax(item: ChatMessage, isEnforced: Boolean, max: Int = MESSAGES_MAX) {
        // A message the adapter already contains is ignored entirely, and no trimming happens in
        // that case.
        if (!contains(item)) {
            // Insert at the beginning of the list
            add(0, item)

            // Enforce max values
            if (isEnforced && (itemCount > max)) {
                // Computed before the removal because itemCount drops afterwards; with max 500 and
                // 501 items after the insert, the sublist from 500 to 501 is dropped and a range
                // of 1 at position 500 is reported.
                val removed = itemCount - max
                items.removeAll(items.subList(max, itemCount))
                notifyItemRangeRemoved(max, removed)
            }
        }
    }


    // LISTENER
    interface Listener {
        fun toggleExpandChat()
        fun messageLongTapped(chat: ChatMessage)
    }
}
