/*
 * Models a join request with the requesting user and its state, plus a shared relay for
 * broadcasting request changes to every subscriber.
 */
package com.pelbetra.base.models;

import com.google.gson.annotations.SerializedName;
import com.jakewharton.rxrelay2.PublishRelay;

/**
 * A user's request to join a group, and its state.
 */
public class GroupJoinRequest extends Model {

    public static final PublishRelay<GroupJoinRequest> stream = PublishRelay.create();

    public enum State {

        /**
         * Gson maps the lower-case server names through these annotations; a value outside them
         * leaves state null.
         */
        @SerializedName("pending")
        PENDING,

        @SerializedName("approved")
        APPROVED,

        @SerializedName("denied")
        DENIED
    }

    private String userId;
    private State state;

    public String getUserId() {
        return userId;
    }

    public State getState() {
        return state;
    }
}
