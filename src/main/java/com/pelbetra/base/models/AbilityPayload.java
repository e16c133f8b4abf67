/*
 * Holds a realtime abilities message. Its fields are set only by deserialization, since there are
 * no setters, and the abilities come as untyped objects.
 */
package com.pelbetra.base.models;

import java.util.List;

/**
 * Realtime message sent when the user's abilities change: the updated user and the new rules.
 */
public class AbilityPayload {

    private User user;
    private List<Object> abilities;

    public User getUser() {
        return user;
    }

    public List<Object> getAbilities() {
        return abilities;
    }
}
