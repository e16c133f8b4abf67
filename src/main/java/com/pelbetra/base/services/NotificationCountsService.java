/*
 * Reads the current user's unread counts and clears one kind of them, both through
 * NotificationCountsApi. Both calls return the whole NotificationCounts, so a caller can replace
 * its shown counts from either result without merging.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.network.apis.NotificationCountsApi;

import io.reactivex.Observable;

/**
 * The current user's unread counts.
 */
public class NotificationCountsService {
    private final NotificationCountsApi notificationCountsApi;

    public NotificationCountsService(NotificationCountsApi notificationCountsApi) {
        this.notificationCountsApi = notificationCountsApi;
    }

    public Observable<NotificationCounts> getNotificationCounts() {
        return notificationCountsApi.getNotificationCounts();
    }

    /**
     * Clears the count of one type, e.g. "activities" or "chats"; returns all counts after it.
     */
    public Observable<NotificationCounts> resetNotificationsCount(String type) {
        // The type string is sent without any check here.
        return notificationCountsApi.resetNotificationsCount(type);
    }
}
