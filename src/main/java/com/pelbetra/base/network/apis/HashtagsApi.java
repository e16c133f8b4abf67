/*
 * Declares the Retrofit calls for hashtags: one tag by id, a paged text search, the featured list,
 * and the trending, new and all-time lists.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Hashtag;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for hashtags.
 */
public interface HashtagsApi {

    /**
     * Retrofit places the id into the path as given, URL-encoded.
     */
    @GET("api/v1/hashtags/{id}")
    Observable<Hashtag> getHashtag(@Path("id") String id);

    /**
     * max_id pages the results; null values are left out of the query by Retrofit.
     */
    @GET("api/v1/hashtags")
    Observable<List<Hashtag>> tagSearch(@Query("q") String query, @Query("max_id") String maxId);

    /**
     * Unlike the lists below, this call takes no paging or count parameters.
     */
    @GET("api/v1/hashtags/featured")
    Observable<List<Hashtag>> getFeaturedTags();

    /**
     * These list endpoints all share max_id, min_id and count paging; a null count leaves the
     * page size to the server.
     */
    @GET("api/v1/hashtags/trending")
    Observable<List<Hashtag>> getTrendingTags(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") Integer count);

    /**
     * Uses the same max_id, min_id and count parameters as trending, against the new list.
     */
    @GET("api/v1/hashtags/new")
    Observable<List<Hashtag>> getNewTags(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") Integer count);

    @GET("api/v1/hashtags/all_time")
    Observable<List<Hashtag>> getAllTimeTags(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") Integer count);
}
