/*
 * Declares the Retrofit calls for posts and what hangs off them: a generic list call driven by a
 * query map, single-post reads, two create variants, update and delete, the group list and the
 * featured, trending, verified, new and all-time lists, likes, flags, subscriptions and live
 * posts. The two createPost overloads differ in body type and parameter order. Retrofit sends JSON
 * or form encoding depending on which overload is called. Flag is the minimal response type for
 * the flag call.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Chat;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.LiveStream;
import com.pelbetra.base.models.Post;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint declarations for posts, comments, likes, flags, post subscriptions and live
 * posts.
 */
public interface PostsApi {

    // Posts

    /**
     * One endpoint for the feed, a user's or hashtag's posts, comments and replies; the map holds
     * max_id, min_id, includes, user_id, hashtag_id, parent_id, order and filter as needed.
     */
    @GET("api/v1/posts")
    Observable<List<Post>> posts(@QueryMap Map<String, String> options);

    /**
     * Loads a single post; the same id addresses update, delete and the post's sub-resources.
     */
    @GET("api/v1/posts/{id}")
    Observable<Post> post(@Path("id") String id);

    /**
     * Sent as JSON {"post": {...}} with an explicit Authorization value, since a queued upload
     * posts as the user who made it; the client-side uuid rides along as the Idempotency-Key
     * header.
     */
    @POST("api/v1/posts")
    Observable<Post> createPost(@Header("Authorization") String authorization, @Header("Idempotency-Key") String uuid, @Body Map<String, Object> body);

    /**
     * Form variant used for live posts, with keys like post[post_type]; a null uuid sends no
     * Idempotency-Key header.
     */
    @FormUrlEncoded
    @POST("api/v1/posts")
    Observable<Post> createPost(@Header("Authorization") String authorization, @FieldMap Map<String, String> fields, @Header("Idempotency-Key") String uuid);

    /**
     * Form keys are nested under post, e.g. post[title].
     */
    @FormUrlEncoded
    @PUT("api/v1/posts/{id}")
    Observable<Post> updatePost(@Path("id") String id, @FieldMap Map<String, String> fields);

    /**
     * Returns the removed post.
     */
    @DELETE("api/v1/posts/{id}")
    Observable<Post> deletePost(@Path("id") String id);

    /**
     * Lists the posts of one group, paged only by max_id, unlike the lists below, which also take
     * min_id.
     */
    @GET("api/v1/groups/{group_id}/posts")
    Observable<List<Post>> listPostsForGroup(@Path("group_id") String groupId, @Query("max_id") String maxId);

    /**
     * Featured posts with no paging arguments. The overload below hits the same path with max_id
     * and min_id, and because Retrofit drops null queries, both arguments null sends the same
     * request as this one.
     */
    @GET("api/v1/posts/featured")
    Observable<List<Post>> postsFeatured();

    /**
     * These list endpoints all share max_id and min_id paging; null values are left out of the
     * query by Retrofit.
     */
    @GET("api/v1/posts/featured")
    Observable<List<Post>> postsFeatured(@Query("max_id") String maxId, @Query("min_id") String minId);

    /**
     * Trending list, paged as for postsFeatured.
     */
    @GET("api/v1/posts/trending")
    Observable<List<Post>> postsTrending(@Query("max_id") String maxId, @Query("min_id") String minId);

    /**
     * Verified list, paged the same way.
     */
    @GET("api/v1/posts/verified")
    Observable<List<Post>> postsVerified(@Query("max_id") String maxId, @Query("min_id") String minId);

    /**
     * New list, paged the same way.
     */
    @GET("api/v1/posts/new")
    Observable<List<Post>> postsNew(@Query("max_id") String maxId, @Query("min_id") String minId);

    /**
     * All-time list, paged the same way.
     */
    @GET("api/v1/posts/all_time")
    Observable<List<Post>> postsAllTime(@Query("max_id") String maxId, @Query("min_id") String minId);

    // Likes

    @GET("api/v1/posts/{post_id}/likes")
    Observable<List<Like>> likes(@Path("post_id") String postId, @Query("max_id") String maxId, @Query("min_id") String minId);

    /**
     * Likes the post as the current user and returns the created like.
     */
    @POST("api/v1/posts/{post_id}/likes")
    Observable<Like> like(@Path("post_id") String postId);

    /**
     * Same path as like; the HTTP verb alone sets the direction. Returns the removed like.
     */
    @DELETE("api/v1/posts/{post_id}/likes")
    Observable<Like> unlike(@Path("post_id") String postId);

    // Flags

    @POST("api/v1/posts/{post_id}/flags")
    Observable<Flag> flag(@Path("post_id") String postId);

    // Post subscriptions

    /**
     * The response body is not read; callers refetch the post.
     */
    @POST("api/v1/posts/{post_id}/subscriptions")
    Observable<ResponseBody> subscribe(@Path("post_id") String postId);

    /**
     * Same path as subscribe; the DELETE verb alone makes this an unsubscribe.
     */
    @DELETE("api/v1/posts/{post_id}/subscriptions")
    Observable<ResponseBody> unsubscribe(@Path("post_id") String postId);

    // Live posts

    /**
     * Ends the post's live stream; returns the stopped stream.
     */
    @DELETE("api/v1/posts/{post_id}/live_stream")
    Observable<LiveStream> stopLiveStream(@Path("post_id") String postId);

    /**
     * The chat room of a live post.
     */
    @GET("api/v1/posts/{post_id}/chat")
    Observable<Chat> postChat(@Path("post_id") String postId);

    /**
     * A flag as the server returns it; only the flagged post's id is read.
     */
    class Flag {
        /**
         * A public field with no accessor that holds the flagged post's id as a String.
         */
        public String postId;
    }
}
