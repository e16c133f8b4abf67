/*
 * Shows a group chat as a list of rows, choosing one of seven row kinds per message: timestamp,
 * introduction, text or media, each split into sent or received by comparing the message's user
 * with the user given at construction. The constructor registers one delegate per view type with
 * the base delegate adapter, and getItemViewType returns the key that selects it, with
 * unrecognised message types going to an empty delegate. Adds skip messages already in the list,
 * and setPresence rebinds the visible rows plus one on each side, but only while the list is idle.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatIntroductionDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatMediaReceivedDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatMediaSentDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatTextReceivedDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatTextSentDelegate;
import com.pelbetra.base.adapters.delegates.GroupChatTimestampDelegate;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.EndlessRecyclerView;

public class GroupChatAdapter extends BaseDelegateAdapter<ChatMessage> {
    /**
     * View type keys; each must match the key passed to addDelegate in the constructor, and 0 is
     * the fallback for unrecognised message types.
     */
    private static final int VIEW_TYPE_UNDEFINED = 0;
    private static final int VIEW_TYPE_TIMESTAMP = 1;
    private static final int VIEW_TYPE_INTRODUCTION = 2;
    private static final int VIEW_TYPE_TEXT_SENT = 3;
    private static final int VIEW_TYPE_TEXT_RECEIVED = 4;
    private static final int VIEW_TYPE_MEDIA_SENT = 5;
    private static final int VIEW_TYPE_MEDIA_RECEIVED = 6;
    private User user;

    /**
     * Bit flags that callers combine with OR into optionsFlags, e.g. REPLY | COPY_TEXT gives 5;
     * only the two received-message delegates are given them.
     */
    public static final int OPTIONS_FLAG_REPLY = 1;
    public static final int OPTIONS_FLAG_REPORT = 2;
    public static final int OPTIONS_FLAG_COPY_TEXT = 4;

    public GroupChatAdapter(
            Context context,
            Community community,
            User user,
            PresenceClient presenceClient,
            AbstractGroupChatDelegate.OnChatInteraction listener,
            int optionsFlags) {
        setUser(user);
        addDelegate(new GroupChatTimestampDelegate(context), VIEW_TYPE_TIMESTAMP);
        addDelegate(new GroupChatIntroductionDelegate(context, community, listener), VIEW_TYPE_INTRODUCTION);
        addDelegate(new GroupChatTextSentDelegate(context, community, user, listener), VIEW_TYPE_TEXT_SENT);
        addDelegate(new GroupChatMediaSentDelegate(context, community, user, listener), VIEW_TYPE_MEDIA_SENT);
        // Only received rows get the presence client and the options flags; sent rows are built
        // without them.
        addDelegate(new GroupChatTextReceivedDelegate(context, community, user, presenceClient, listener, optionsFlags), VIEW_TYPE_TEXT_RECEIVED);
        addDelegate(new GroupChatMediaReceivedDelegate(context, community, user, presenceClient, listener, optionsFlags), VIEW_TYPE_MEDIA_RECEIVED);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNDEFINED);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = getItem(position);
        // The message type must be non-null, since a string switch on null throws
        // NullPointerException.
        switch (message.getType()) {
            case "timestamp":
                return VIEW_TYPE_TIMESTAMP;
            case "introduction":
                return VIEW_TYPE_INTRODUCTION;
            case "text":
                // Sent versus received rests on User.equals against the adapter's user, so the
                // message must carry a user.
                return message.getUser().equals(getUser()) ? VIEW_TYPE_TEXT_SENT : VIEW_TYPE_TEXT_RECEIVED;
            case "image":
            case "video":
                return message.getUser().equals(getUser()) ? VIEW_TYPE_MEDIA_SENT : VIEW_TYPE_MEDIA_RECEIVED;
        }
        return VIEW_TYPE_UNDEFINED;
    }

    @Override
    public void add(ChatMessage item) {
        // Duplicates, as judged by the base class's contains, are dropped silently, so adding a
        // message already shown leaves the list and its notifications unchanged.
        if (!contains(item)) {
            super.add(item);
        }
    }

    @Override
    public void add(int position, ChatMessage item) {
        if (!contains(item)) {
            super.add(position, item);
        }
    }

    public void setPresence(EndlessRecyclerView recyclerView) {
        // Rows are only refreshed when scrolling has stopped, so nothing is rebound mid-scroll.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            int firstVisibleItemPosition = recyclerView.getEndlessLayoutManager().findFirstVisiblePosition();
            int lastVisibleItemPosition = recyclerView.getEndlessLayoutManager().findLastVisiblePosition();
            // Widens the visible range by one row each side, clamped to the list, e.g. first 3
            // and last 8 of 20 gives start 2, count 8.
            int start = Math.max(0, firstVisibleItemPosition - 1);
            notifyItemRangeChanged(start, Math.min(lastVisibleItemPosition + 1, items.size() - 1) - start + 1);
        }
    }

    private User getUser() {
        return user;
    }

    private void setUser(User user) {
        this.user = user;
    }
}
