/*
 * Declares the Retrofit calls for direct messages: listing the inbox or archive, finding or
 * creating a conversation by its member ids, reading and updating one conversation, and moving it
 * into or out of the archive.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.ChatUser;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for direct-message conversations, as the current user's
 * membership (ChatUser) in each.
 */
public interface DirectMessagesApi {

    /**
     * The inbox or, with archived true, the archive; max_id pages the results.
     */
    @GET("api/v1/direct_messages")
    Flowable<List<ChatUser>> getChats(@Query("max_id") String maxId, @Query("archived") boolean archived);

    /**
     * Finds the conversation with exactly these users, creating it when there is none yet.
     */
    @FormUrlEncoded
    @POST("api/v1/direct_messages")
    Flowable<ChatUser> getDirectMessage(@Field("user_ids[]") List<String> userIds);

    /**
     * Loads one conversation by its id, the same id used by update, archive and unarchive.
     */
    @GET("api/v1/direct_messages/{id}")
    Flowable<ChatUser> getDirectMessageById(@Path("id") String id);

    /**
     * Form keys are nested under chat, e.g. chat[unread_count].
     */
    @FormUrlEncoded
    @PUT("api/v1/direct_messages/{id}")
    Flowable<ChatUser> updateDirectMessage(@Path("id") String id, @FieldMap Map<String, String> fields);

    /**
     * Same path for archive and unarchive; the HTTP verb alone sets the direction.
     */
    @POST("api/v1/direct_messages/{id}/archive")
    Flowable<ChatUser> archiveDirectMessage(@Path("id") String id);

    /**
     * Removes the archive mark, returning the conversation to the listing fetched with archived
     * false.
     */
    @DELETE("api/v1/direct_messages/{id}/archive")
    Flowable<ChatUser> unarchiveDirectMessage(@Path("id") String id);
}
