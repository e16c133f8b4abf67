/*
 * Holds a username and password fixed at construction, with no accessors for either field.
 */
package com.pelbetra.base.models;

/**
 * Login and password sent to the token endpoint for a password sign-in.
 */
public class Credentials {

    private String username;
    private String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
