/*
 * Thin adapter from chat actions to the chat API that returns the API's reactive streams as they
 * are. Only sending a message builds a request body and attaches a bearer token, which it looks up
 * through TokenService for the sending user. The other calls pass their arguments straight
 * through.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.network.apis.ChatsApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatService extends LanteniaService<ChatMessage> {
    private final ChatsApi chatsApi;
    private final TokenService tokenService;

    public ChatService(ChatsApi chatsApi, TokenService tokenService) {
        this.chatsApi = chatsApi;
        this.tokenService = tokenService;
    }

    public Flowable<List<ChatMessage>> loadChatsForGroup(String groupId, String before, String after, String page) {
        return chatsApi.getChatMessages(groupId, before, after, page);
    }

    /**
     * Empty fields are left out, so a message may carry a body, an upload or both. Only the first
     * direct upload URL is sent: two URLs still give a single chat_message[direct_upload_url]
     * entry.
     */
    public Flowable<ChatMessage> sendChat(UploadData uploadData) {
        HashMap<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(uploadData.body)) {
            params.put("chat_message[body]", uploadData.body);
        }

        if(ListUtils.notEmpty(uploadData.directURLs)) {
            params.put("chat_message[direct_upload_url]", uploadData.directURLs.get(0));
        }

        // Authenticates as uploadData.userId rather than the current user, so TokenService must
        // already hold that user's access token.
        return chatsApi.sendChat(
                NetworkUtils.getBearerAuthString(getAccessToken(uploadData.userId)),
                uploadData.uuid,
                uploadData.groupId,
                params
        );
    }

    public Flowable<ChatMessage> reportChat(String slug, ChatMessage chat) {
        return chatsApi.reportChat(slug, chat.getId());
    }

    public Flowable<ChatMessage> sendIntroduction(String slug) {
        return chatsApi.sendIntroduction(slug);
    }

    public Observable<Map<String, Integer>> presenceCount(String slug) {
        return chatsApi.presenceCount(slug);
    }

    /**
     * Subclasses can override this to change how the token is obtained.
     */
    protected String getAccessToken(String user) {
        return tokenService.getUserAccessToken(user).getAccessToken();
    }

    @Override
    public BaseOperator<ChatMessage> createModelOperator() {
        return null;
    }
}
