/*
 * Models a group membership whose bio and visibility can be set and then sent wrapped in Request.
 */
package com.pelbetra.base.models;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * A user's membership in a group. Unset fields stay null so that an update sends only what was
 * set.
 */
public class GroupUser extends Model {

    public static final PublishRelay<GroupUser> stream = PublishRelay.create();

    private String groupId;
    private User user;
    private String bio;
    /**
     * Boxed so that null means unset, unlike false; isVisible can therefore return null, and
     * callers must check before unboxing.
     */
    private Boolean visible;

    public String getGroupId() {
        return groupId;
    }

    public User getUser() {
        return user;
    }

    public String getBio() {
        return bio;
    }

    public Boolean isVisible() {
        return visible;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * Request body for updating a group user: {"group_user": {...}}.
     */
    public static class Request {

        /**
         * Holds the instance it is given rather than a copy, so setters called after the request
         * is built still change what it carries.
         */
        private final GroupUser groupUser;

        public Request(GroupUser groupUser) {
            this.groupUser = groupUser;
        }
    }
}
