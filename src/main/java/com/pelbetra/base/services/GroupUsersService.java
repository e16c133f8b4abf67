/*
 * Wraps the membership calls of GroupsApi, the same API GroupsService uses, and returns its
 * streams as they come. Only listMembersForGroup does work of its own: it turns its verified flag
 * into the filter value the API expects.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.network.apis.GroupsApi;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Group memberships: the group's members and the current user's own membership in each group.
 */
public class GroupUsersService {
    private static final String FILTER_VERIFIED = "verified";

    private final GroupsApi groupsApi;

    public GroupUsersService(GroupsApi groupsApi) {
        this.groupsApi = groupsApi;
    }

    /**
     * Members of the group matching the query; verified limits them to verified members. maxId
     * pages, and null leaves it out.
     */
    public Observable<List<GroupUser>> listMembersForGroup(String groupId, String query, boolean verified, String maxId) {
        // The flag becomes a filter value: true sends "verified", the same value SearchService
        // uses for VERIFIED, and false sends null rather than any filter text.
        return groupsApi.listMembersForGroup(groupId, query, verified ? FILTER_VERIFIED : null, maxId);
    }

    public Flowable<GroupUser> getMyGroupUser(String groupId) {
        return groupsApi.getMyGroupUser(groupId);
    }

    /**
     * Sends only what the request's group user carries (bio, visibility).
     */
    public Observable<GroupUser> updateGroupUser(String groupId, GroupUser.Request request) {
        return groupsApi.updateGroupUser(groupId, request);
    }

    /**
     * The current user's memberships in all groups.
     */
    public Flowable<List<GroupUser>> listGroupUsersForUser() {
        return groupsApi.listGroupUsersForUser();
    }
}
