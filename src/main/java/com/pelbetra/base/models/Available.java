/*
 * isAvailable returns the public field, which callers may also read or write directly.
 */
package com.pelbetra.base.models;

/**
 * Answer of an availability check (username, email, slug); a new instance counts as unavailable.
 */
public class Available {

    public boolean available;

    public boolean isAvailable() {
        return available;
    }
}
