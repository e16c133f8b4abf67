/*
 * Declares the Retrofit calls for user follows and blocks, both represented by UserFollow.
 * Creating either posts to the target user's path, but removing one needs the id of the follow or
 * block record. Callers must therefore keep that id from the create or list response.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.UserFollow;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for following and blocking users.
 */
public interface FollowsApi {

    // Follows

    /**
     * max_id and min_id page the results; includes names the embedded records, e.g. "users".
     */
    @GET("api/v1/users/{user_id}/followers")
    Observable<List<UserFollow>> followers(@Path("user_id") String userId, @Query("max_id") String maxId, @Query("min_id") String minId, @Query("includes") String includes);

    /**
     * Takes the same paging and includes parameters as followers, but lists whom the user follows
     * rather than who follows them.
     */
    @GET("api/v1/users/{user_id}/following")
    Observable<List<UserFollow>> following(@Path("user_id") String userId, @Query("max_id") String maxId, @Query("min_id") String minId, @Query("includes") String includes);

    /**
     * The current user follows the given user.
     */
    @POST("api/v1/users/{user_id}/follows")
    Observable<UserFollow> follow(@Path("user_id") String userId);

    /**
     * Unfollow is addressed by the follow's own id; returns the removed follow.
     */
    @DELETE("api/v1/users/{user_id}/follows/{id}")
    Observable<UserFollow> unfollow(@Path("user_id") String userId, @Path("id") String followId);

    // Blocks

    @POST("api/v1/users/{user_id}/blocks")
    Observable<UserFollow> block(@Path("user_id") String userId);

    /**
     * Unblock is addressed by the block's own id; returns the removed block.
     */
    @DELETE("api/v1/blocks/{id}")
    Observable<UserFollow> unblock(@Path("id") String blockId);

    /**
     * The current user's blocks.
     */
    @GET("api/v1/blocks")
    Observable<List<UserFollow>> blocks(@Query("max_id") String maxId, @Query("min_id") String minId);
}
