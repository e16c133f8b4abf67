/*
 * Declares the Retrofit calls for groups and the current user's relation to them: reading and
 * searching groups, listing a user's groups, the group chat, join requests, follows, notification
 * subscriptions and memberships. Membership calls use the literal path segment me for the current
 * user. Subscribe and unsubscribe return Completable, so only success or failure comes back, while
 * the other write calls return the changed or removed record. Some reads return Observable and
 * others Flowable; both are RxJava streams that send the request when subscribed.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Chat;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupFollow;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.GroupUser;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for groups, group memberships (group users), group follows,
 * subscriptions and join requests.
 */
public interface GroupsApi {

    // Groups

    /**
     * The id may also be the group's slug.
     */
    @GET("api/v1/groups/{id}")
    Flowable<Group> getGroup(@Path("id") String id);

    /**
     * max_id pages the results; null values are left out of the query by Retrofit.
     */
    @GET("api/v1/groups")
    Observable<List<Group>> groupSearch(@Query("q") String query, @Query("max_id") String maxId);

    /**
     * Every group the user is a member of.
     */
    @GET("api/v1/users/{user_id}/groups")
    Flowable<List<Group>> listMyGroups(@Path("user_id") String userId);

    /**
     * Only the groups the user shows on their profile.
     */
    @GET("api/v1/users/{user_id}/groups?filter=visible")
    Observable<List<Group>> listGroupsForUser(@Path("user_id") String userId);

    /**
     * Fetches the chat room attached to the group; the group id goes into the path, and the Chat
     * arrives as a single emission.
     */
    @GET("api/v1/groups/{group_id}/chat")
    Observable<Chat> getGroupChat(@Path("group_id") String groupId);

    /**
     * Sent as JSON with the applicant's bio and application text.
     */
    @POST("api/v1/groups/{group_id}/join_requests")
    Observable<GroupJoinRequest> requestJoinGroup(@Path("group_id") String groupId, @Body GroupJoinApplication application);

    // Group follows (adds the group to the user's home)

    @POST("api/v1/groups/{group_id}/follows")
    Observable<GroupFollow> followGroup(@Path("group_id") String groupId);

    /**
     * Unfollow is addressed by the follow's own id; returns the removed follow.
     */
    @DELETE("api/v1/groups/{group_id}/follows/{id}")
    Observable<GroupFollow> unfollowGroup(@Path("group_id") String groupId, @Path("id") String followId);

    // Group subscriptions (notifications)

    @POST("api/v1/groups/{group_id}/subscriptions")
    Completable subscribeToGroup(@Path("group_id") String groupId);

    /**
     * Same path as subscribe; the HTTP verb alone sets the direction.
     */
    @DELETE("api/v1/groups/{group_id}/subscriptions")
    Completable unsubscribeFromGroup(@Path("group_id") String groupId);

    // Group users (memberships)

    /**
     * filter "verified" limits the list to verified members; q searches them; max_id pages.
     */
    @GET("api/v1/groups/{group_id}/group_users")
    Observable<List<GroupUser>> listMembersForGroup(@Path("group_id") String groupId, @Query("q") String query, @Query("filter") String filter, @Query("max_id") String maxId);

    /**
     * Reads the current user's own membership in the group, which is the same record that
     * updateGroupUser and leaveGroup act on through the same path.
     */
    @GET("api/v1/groups/{group_id}/group_users/me")
    Flowable<GroupUser> getMyGroupUser(@Path("group_id") String groupId);

    /**
     * Sent as JSON; the request wraps the changed group user (bio, visibility).
     */
    @PUT("api/v1/groups/{group_id}/group_users/me")
    Observable<GroupUser> updateGroupUser(@Path("group_id") String groupId, @Body GroupUser.Request request);

    /**
     * Leaves the group; returns the removed membership.
     */
    @DELETE("api/v1/groups/{group_id}/group_users/me")
    Observable<GroupUser> leaveGroup(@Path("group_id") String groupId);

    /**
     * The current user's memberships in all groups.
     */
    @GET("api/v1/users/me/group_users")
    Flowable<List<GroupUser>> listGroupUsersForUser();
}
