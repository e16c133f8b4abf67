/*
 * Pairs a Key naming what happened with an optional payload of type T, and neither can change once
 * the event is built.
 */
package com.pelbetra.base.network;

/**
 * An app-wide event sent on PotatoApplication.stream, with an optional value (e.g. the Intent to
 * navigate with, or an upload failure message).
 *
 * @param <T> the value type
 */
public class ApplicationEvent<T> {

    public enum Key {
        CHANGED_USER,
        CHANGED_PUSH_TOKENS,
        CHANGED_PERMISSION_SET,
        UPLOAD_FAILED,
        NAVIGATION_RESET_MAIN,
        NAVIGATION_RESET_WELCOME
    }

    private final Key key;
    private final T value;

    /**
     * Leaves value null, so getValue() returns null for events built without a payload.
     */
    public ApplicationEvent(Key key) {
        this(key, null);
    }

    public ApplicationEvent(Key key, T value) {
        this.key = key;
        this.value = value;
    }

    public Key getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
