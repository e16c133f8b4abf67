/*
 * Carries the bio and application text given at construction, with no accessors for either field.
 */
package com.pelbetra.base.models;

/**
 * What a user sends when asking to join a group.
 */
public class GroupJoinApplication {

    private String bio;
    private String application;

    public GroupJoinApplication(String bio, String application) {
        this.bio = bio;
        this.application = application;
    }
}
