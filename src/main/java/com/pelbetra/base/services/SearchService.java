/*
 * Runs user, group and hashtag searches against three APIs and returns each stream unchanged. A
 * user search turns its UserSearchType into the filter text the API expects. The short userSearch
 * overload delegates to the long one with a null maxId.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.network.apis.UsersApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Searches users, groups and hashtags by query text. maxId pages the results; null leaves it out.
 */
public class SearchService {

    /**
     * Which users a user search covers; each sends its filter value to the server.
     */
    public enum UserSearchType {
        /** Everyone; no filter is sent. */
        ALL(null),
        /** The current user's followers. */
        FOLLOWER("followers"),
        /** The community's members. */
        MEMBERS("members"),
        /** Verified users only. */
        VERIFIED("verified");

        /**
         * This is the value sent as the filter. FOLLOWER maps to the plural text "followers".
         */
        private final String filter;

        UserSearchType(String filter) {
            this.filter = filter;
        }

        public String getFilter() {
            return filter;
        }
    }

    private final UsersApi usersApi;
    private final HashtagsApi hashtagsApi;
    private final GroupsApi groupsApi;

    public SearchService(UsersApi usersApi, HashtagsApi hashtagsApi, GroupsApi groupsApi) {
        this.usersApi = usersApi;
        this.hashtagsApi = hashtagsApi;
        this.groupsApi = groupsApi;
    }

    /**
     * The first page.
     */
    public Observable<List<User>> userSearch(String query, UserSearchType searchType) {
        return userSearch(query, searchType, null);
    }

    public Observable<List<User>> userSearch(String query, UserSearchType searchType, String maxId) {
        // searchType must not be null, because getFilter is called on it. The last API argument is
        // always null from this class.
        return usersApi.userSearch(query, searchType.getFilter(), maxId, null);
    }

    public Observable<List<Group>> groupSearch(String query, String maxId) {
        return groupsApi.groupSearch(query, maxId);
    }

    public Observable<List<Hashtag>> tagSearch(String query, String maxId) {
        return hashtagsApi.tagSearch(query, maxId);
    }
}
