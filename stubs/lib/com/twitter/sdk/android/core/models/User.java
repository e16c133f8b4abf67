/*
 * Stand-in for the Twitter Kit's models.User (twitter-core is served by no registry): the
 * fields of the verify_credentials answer that the app reads.
 */
package com.twitter.sdk.android.core.models;

public class User {
    public final String name;
    public final String email;

    public User(String name, String email) {
        this.name = name;
        this.email = email;
    }
}
