/*
 * Passes each group call straight to GroupsApi and returns its stream unchanged; the class holds
 * no state of its own. Reads and membership changes return the affected model, and follows return
 * the GroupFollow record. Subscription changes return a Completable, which carries no body, only
 * completion or failure. Keep the follow made by followGroup, or read its id back from the group,
 * because unfollowGroup needs that id.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.Chat;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupFollow;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.network.apis.GroupsApi;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Groups as the current user sees them. Calls carry the current user's token, which
 * PotatoInterceptor adds.
 */
public class GroupsService {
    private final GroupsApi groupsApi;

    public GroupsService(GroupsApi groupsApi) {
        this.groupsApi = groupsApi;
    }

    /**
     * The id may also be the group's slug.
     */
    public Flowable<Group> getGroup(String groupId) {
        return groupsApi.getGroup(groupId);
    }

    /**
     * Every group the user is a member of.
     */
    public Flowable<List<Group>> listMyGroups(String userId) {
        // This returns a Flowable while listGroupsForUser returns an Observable, so a caller that
        // expects one stream type cannot swap one call for the other.
        return groupsApi.listMyGroups(userId);
    }

    /**
     * Only the groups the user shows on their profile.
     */
    public Observable<List<Group>> listGroupsForUser(String userId) {
        return groupsApi.listGroupsForUser(userId);
    }

    public Observable<Chat> getGroupChat(String groupId) {
        return groupsApi.getGroupChat(groupId);
    }

    public Observable<GroupJoinRequest> requestJoinGroup(String groupId, GroupJoinApplication application) {
        return groupsApi.requestJoinGroup(groupId, application);
    }

    /**
     * Removes the current user's membership and returns it.
     */
    public Observable<GroupUser> leaveGroup(String groupId) {
        return groupsApi.leaveGroup(groupId);
    }

    //----------------------------------------------------------------------------------------------
    // Follows (the group on the user's home) and subscriptions (notifications)
    //----------------------------------------------------------------------------------------------

    public Observable<GroupFollow> followGroup(String groupId) {
        return groupsApi.followGroup(groupId);
    }

    /**
     * The follow is addressed by its own id, as returned by followGroup or the group's followId.
     */
    public Observable<GroupFollow> unfollowGroup(String groupId, String followId) {
        return groupsApi.unfollowGroup(groupId, followId);
    }

    public Completable subscribeToGroup(String groupId) {
        // This completes without a value, so nothing here tells the caller the new subscription
        // state; it has to be loaded again, for example through getGroup.
        return groupsApi.subscribeToGroup(groupId);
    }

    public Completable unsubscribeFromGroup(String groupId) {
        return groupsApi.unsubscribeFromGroup(groupId);
    }
}
