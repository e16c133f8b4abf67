/*
 * Forwards every call to ActivitiesApi and returns its Observable unchanged, so threading and
 * error handling are left to whoever subscribes; nothing is cached between calls.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.network.apis.ActivitiesApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * The current user's activity (notification) feed.
 */
public class ActivitiesService {
    private final ActivitiesApi activitiesApi;

    public ActivitiesService(ActivitiesApi activitiesApi) {
        this.activitiesApi = activitiesApi;
    }

    /**
     * beforeId pages back (max_id), afterId fetches newer groups (min_id); null leaves either out.
     */
    public Observable<List<ActivityGroup>> getActivities(String beforeId, String afterId) {
        // Ids are those of groups from earlier pages; either bound can be sent alone.
        return activitiesApi.getActivities(beforeId, afterId);
    }

    public Observable<ActivityGroup> getActivity(String id) {
        return activitiesApi.getActivity(id);
    }

    /**
     * Marks groups read, deletes them or marks them unread in one call; a null list is left out.
     * Returns the changed groups.
     */
    public Observable<List<ActivityGroup>> activitiesBatchAction(List<String> readIds, List<String> deleteIds, List<String> unreadIds) {
        // The lists are independent, so one call can mark some groups read and delete others; an
        // empty list is still sent, unlike null.
        return activitiesApi.activitiesBatchAction(readIds, deleteIds, unreadIds);
    }
}
