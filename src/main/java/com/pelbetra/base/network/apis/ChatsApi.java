/*
 * Declares the Retrofit calls for chat rooms: paging messages, sending a message with an
 * idempotency key, reporting a message, posting an introduction, and polling the presence count.
 * Every call names the chat by id in the path, and the report call also names the message inside
 * that chat. The presence call returns a plain map whose poll_interval tells the caller how many
 * seconds to wait before asking again.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.ChatMessage;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for chat rooms (group, live and direct chats) and their messages.
 */
public interface ChatsApi {

    /**
     * max_id and min_id page the messages; order "asc" asks for oldest first. Null values are left
     * out of the query by Retrofit.
     */
    @GET("api/v1/chats/{chat_id}/chat_messages")
    Flowable<List<ChatMessage>> getChatMessages(@Path("chat_id") String chatId, @Query("max_id") String before, @Query("min_id") String after, @Query("order") String order);

    /**
     * Sent with the sender's own token; the client-side uuid of the message rides along as the
     * Idempotency-Key header. Form keys are chat_message[body] and chat_message[direct_upload_url].
     */
    @FormUrlEncoded
    @POST("api/v1/chats/{chat_id}/chat_messages")
    Flowable<ChatMessage> sendChat(@Header("Authorization") String authorization, @Header("Idempotency-Key") String uuid, @Path("chat_id") String chatId, @FieldMap Map<String, String> fields);

    /**
     * Reports a single message, addressed by both the chat id and the message id; no body is sent.
     */
    @POST("api/v1/chats/{chat_id}/chat_messages/{id}/report")
    Flowable<ChatMessage> reportChat(@Path("chat_id") String chatId, @Path("id") String messageId);

    /**
     * Posts the current user's introduction message into the chat.
     */
    @POST("api/v1/chats/{chat_id}/introductions")
    Flowable<ChatMessage> sendIntroduction(@Path("chat_id") String chatId);

    /**
     * Returns {"count": n, "poll_interval": seconds}.
     */
    @GET("api/v1/chats/{chat_id}/presence_count")
    Observable<Map<String, Integer>> presenceCount(@Path("chat_id") String chatId);
}
