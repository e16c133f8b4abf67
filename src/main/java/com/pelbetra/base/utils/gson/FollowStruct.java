/*
 * Declares the id and blocked values read from a follow object; each subclass's flatten copies
 * them into its model.
 */
package com.pelbetra.base.utils.gson;

/**
 * The nested {@code follow} object of a followable model: the follow's id and whether it is
 * blocked. Subclasses copy these into the model.
 *
 * @param <T> the model the values are copied into
 */
public abstract class FollowStruct<T> implements NestedJson<T> {

    protected String id;

    protected boolean blocked;
}
