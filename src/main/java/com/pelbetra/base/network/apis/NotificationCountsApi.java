/*
 * Declares the Retrofit calls that read the current user's unread counts and reset the count of
 * one type.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.NotificationCounts;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit endpoint declarations for the current user's unread counts.
 */
public interface NotificationCountsApi {

    /**
     * Reads every count at once into a single NotificationCounts.
     */
    @GET("api/v1/notification_counts")
    Observable<NotificationCounts> getNotificationCounts();

    /**
     * Clears the count of one type, e.g. "activities"; returns all counts after the reset.
     */
    @DELETE("api/v1/notification_counts/{type}")
    Observable<NotificationCounts> resetNotificationsCount(@Path("type") String type);
}
