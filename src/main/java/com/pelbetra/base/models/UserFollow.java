/*
 * Pairs a follower with the user they follow; both are read-only from outside, since only getters
 * exist.
 */
package com.pelbetra.base.models;

/**
 * A follow between two users, as listed for followers, followings and blocks.
 */
public class UserFollow extends Model {

    private User follower;
    private User followable;

    public User getFollower() {
        return follower;
    }

    public User getFollowable() {
        return followable;
    }
}
