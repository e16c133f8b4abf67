/*
 * Passes each direct-message call through to DirectMessagesApi and returns its stream unchanged.
 * Every result is the current user's ChatUser membership in a conversation, not the conversation
 * alone. getDirectMessage finds a conversation by its participants, while the other calls take a
 * single id.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.network.apis.DirectMessagesApi;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Direct-message conversations, each as the current user's membership (ChatUser) in it.
 */
public class DirectMessagingService {
    private final DirectMessagesApi directMessagesApi;

    public DirectMessagingService(DirectMessagesApi directMessagesApi) {
        this.directMessagesApi = directMessagesApi;
    }

    /**
     * The inbox or, with archived true, the archive; maxId pages the results.
     */
    public Flowable<List<ChatUser>> getChats(String maxId, boolean archived) {
        // The archived flag is sent with every page, so paging through the archive means passing
        // true on each call along with the next maxId.
        return directMessagesApi.getChats(maxId, archived);
    }

    /**
     * The conversation with exactly these users; the server creates it when there is none yet.
     */
    public Flowable<ChatUser> getDirectMessage(List<String> userIds) {
        return directMessagesApi.getDirectMessage(userIds);
    }

    public Flowable<ChatUser> getDirectMessageById(String id) {
        return directMessagesApi.getDirectMessageById(id);
    }

    /**
     * Params are form keys nested under chat, e.g. chat[unread_count].
     */
    public Flowable<ChatUser> updateDirectMessage(String id, Map<String, String> params) {
        return directMessagesApi.updateDirectMessage(id, params);
    }

    public Flowable<ChatUser> archiveDirectMessage(String id) {
        return directMessagesApi.archiveDirectMessage(id);
    }

    public Flowable<ChatUser> unarchiveDirectMessage(String id) {
        return directMessagesApi.unarchiveDirectMessage(id);
    }
}
