/*
 * Models the current user's state in one chat and offers two comparisons for ordering chats and
 * spotting changes. Both comparisons read the last-message time through getLastMessageAt, which
 * tolerates a missing chat, and both treat a null time as having no message. Changes to chat users
 * are broadcast on the shared stream as actions.
 */
package com.pelbetra.base.models;

import com.pelbetra.base.rx.Action;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * The current user's membership in a direct-message chat: the chat itself plus the user's own
 * state in it (unread count, archived, settings). Equality and hashing use only the id.
 */
public class ChatUser extends Model {

    private static final String SETTING_MESSAGING = "messaging";

    /**
     * Shared by every caller in the process; a PublishSubject delivers only the actions emitted
     * after a subscriber has joined.
     */
    public static final PublishSubject<Action<ChatUser>> stream = PublishSubject.create();

    private String chatId;
    private Chat chat;
    private int unreadCount;
    private boolean archived;

    /**
     * Per-chat switches, e.g. "messaging" and "notifications".
     */
    private Map<String, Boolean> settings = new HashMap<>();

    public String getChatId() {
        return chatId;
    }

    public Chat getChat() {
        return chat;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isArchived() {
        return archived;
    }

    public Map<String, Boolean> getSettings() {
        return settings;
    }

    /**
     * Messaging is on unless the "messaging" setting is false.
     */
    public boolean allowMessaging() {
        Boolean messaging = settings.get(SETTING_MESSAGING);
        // Testing for null before using the Boolean avoids unboxing a missing entry.
        return messaging == null || messaging;
    }

    /**
     * Orders by the chat's last message, newest first; chats without a message go last.
     */
    public int compareLastMessageAt(ChatUser other) {
        DateTime mine = getLastMessageAt();
        DateTime theirs = other.getLastMessageAt();
        if (mine == null || theirs == null) {
            // Example: mine null and theirs set gives 1, which puts this chat after the other;
            // both null gives 0.
            return mine == theirs ? 0 : (mine == null ? 1 : -1);
        }
        // The operands are reversed to get newest first: if this chat's last message is at 10:05
        // and the other's at 10:00, theirs.compareTo(mine) is negative, so this chat sorts ahead.
        return theirs.compareTo(mine);
    }

    /**
     * True when other shows nothing newer than this one: same last message time and same unread
     * count.
     */
    public boolean isRecent(ChatUser other) {
        DateTime mine = getLastMessageAt();
        DateTime theirs = other.getLastMessageAt();
        // isEqual compares instants, so the same moment in different time zones matches; two nulls
        // match, but a null and a time do not.
        boolean sameLastMessage = mine == null ? theirs == null : theirs != null && mine.isEqual(theirs);
        return sameLastMessage && unreadCount == other.unreadCount;
    }

    private DateTime getLastMessageAt() {
        // A chat that is not loaded yields null, which both comparisons treat as having no
        // message.
        return chat == null ? null : chat.getLastMessageAt();
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ChatUser) && ((ChatUser) obj).id.equals(id);
    }
}
