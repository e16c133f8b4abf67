/*
 * Fetches a user's activity groups. The reply is read into ActivityArrayResponse, and the caller
 * unwraps its public activities list.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.UserActivityGroup;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for the public activity of a user, shown on their profile.
 */
public interface UserActivityApi {

    /**
     * min_id asks only for activity newer than the given id; null is left out of the query.
     */
    @GET("api/v1/users/{user_id}/activities")
    Observable<ActivityArrayResponse> getActivityForUser(@Path("user_id") String userId, @Query("min_id") String latestActivityId);

    /**
     * The response wraps the list: {"activities": [...]}.
     */
    class ActivityArrayResponse {
        /**
         * Nothing here assigns this field; it is filled from the activities key of the reply.
         */
        public List<UserActivityGroup> activities;
    }
}
