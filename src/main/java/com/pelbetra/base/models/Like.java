/*
 * Holds the user who liked a post, in a public field.
 */
package com.pelbetra.base.models;

/**
 * A like of a post.
 */
public class Like extends Model {

    public User user;
}
