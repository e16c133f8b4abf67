/*
 * Fetches a user's activity groups from UserActivityApi and unwraps the activities list from each
 * response.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.network.apis.UserActivityApi;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;

import java.util.List;

public class UserActivityService {

    private final UserActivityApi userActivityApi;

    public UserActivityService(final UserActivityApi userActivityApi) {
        this.userActivityApi = userActivityApi;
    }

    public Observable<List<UserActivityGroup>> getActivityForUser(String userId) {
        return userActivityApi.getActivityForUser(userId, null).map(activityArrayResponse -> activityArrayResponse.activities);
    }

    public Observable<List<UserActivityGroup>> getLatestActivityForUser(String userId, String latestActivityId) {
        // When TextUtils.isEmpty reports latestActivityId empty, null goes to the API, making the
        // call the same as getActivityForUser. Otherwise the id is passed through to the API as
        // the second argument.
        if (TextUtils.isEmpty(latestActivityId)) {
            return userActivityApi.getActivityForUser(userId, null).map(activityArrayResponse -> activityArrayResponse.activities);
        } else {
            return userActivityApi.getActivityForUser(userId, latestActivityId).map(activityArrayResponse -> activityArrayResponse.activities);
        }
    }

}
