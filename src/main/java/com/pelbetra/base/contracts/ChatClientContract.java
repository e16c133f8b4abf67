/*
 * Client is the side that talks to the realtime service. The screen starts the listeners, pages
 * back through older chats or history, and sends, reports or feeds messages through it. Results
 * come back on View, while ViewPill is a separate listener.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.ChatMessage;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Pairs the realtime chat client with the screen it reports to; the pill listener only hears the
 * pending message and member counts.
 */
public interface ChatClientContract {
    /**
     * View does not extend BaseView, so any listener can implement it. The screen views combine it
     * with their own BaseView.
     */
    interface View {
        void onError(Throwable throwable);
        void onNewChat(ChatMessage chatMessage);
        void onConnectionChanged(boolean connected);
        void onPresenceChanged();
        void onOldChatsLoaded(List<ChatMessage> chats);
        void onNewChatsLoaded(Collection<ChatMessage> chatMessages);
        void onChatReported(ChatMessage chatMessage, int position);
        void onUpdatedChat(ChatMessage chatMessage);
        void onRemovedChat(ChatMessage chatMessage);
        void logEvent(String id, Map<String, Object> params);
    }

    interface ViewPill {
        void onPillChangedMessages(int messages);
        void onPillChangedMembers(int members);
    }

    interface Client {
        void listenForNewChats();
        void listenForPresence();
        void loadMoreChats(boolean reset);
        void loadHistory(String since);
        void enterChat(boolean debounce);
        void leaveChat(boolean debounce);
        void sendChat(String message, String directUrl, File media);
        /**
         * The index passed here comes back as position in onChatReported, so the view knows which
         * row to change.
         */
        void reportChat(ChatMessage chat, int index);
        void feedChats(boolean feed);
    }
}
