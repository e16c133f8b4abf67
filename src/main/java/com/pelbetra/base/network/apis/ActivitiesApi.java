/*
 * Declares the Retrofit calls for the activity feed: a paged list, a single group by id, and a
 * batch call that changes read, deleted and unread state together. Each returns an RxJava
 * Observable that sends its request when subscribed.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.ActivityGroup;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for the current user's activity (notification) feed.
 */
public interface ActivitiesApi {

    /**
     * max_id and min_id page the results; null values are left out of the query by Retrofit.
     */
    @GET("api/v1/activities")
    Observable<List<ActivityGroup>> getActivities(@Query("max_id") String beforeId, @Query("min_id") String afterId);

    /**
     * Fetches one activity group; Retrofit URL-encodes the id into the path segment.
     */
    @GET("api/v1/activities/{id}")
    Observable<ActivityGroup> getActivity(@Path("id") String id);

    /**
     * Marks groups read, deletes them or marks them unread in one call; each list is sent as
     * repeated ids and a null list is left out. Returns the changed groups.
     */
    @FormUrlEncoded
    @POST("api/v1/activities/batch")
    Observable<List<ActivityGroup>> activitiesBatchAction(@Field("read_ids[]") List<String> readIds, @Field("delete_ids[]") List<String> deleteIds, @Field("unread_ids[]") List<String> unreadIds);
}
