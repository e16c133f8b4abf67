/*
 * Wraps a server resource name without validating it: fromString accepts any text, and only
 * getResourceType splits it on colons.
 */
package com.pelbetra.base.utils;

import androidx.annotation.NonNull;

/**
 * A resource name as the server gives it for groups and posts (the {@code hrn} field), made of
 * colon-separated type and id segments, such as {@code group:12} or {@code community:3:group:12}.
 * Permission resource patterns ({@code group:*}) are matched against its full text, so the text is
 * kept exactly as given.
 */
public class HRN {

    private static final String SEPARATOR = ":";

    private final String value;

    private HRN(String value) {
        this.value = value;
    }

    public static HRN fromString(String hrn) {
        return new HRN(hrn);
    }

    /**
     * The type of the innermost resource: the segment before the last one, so "group" for both
     * {@code group:12} and {@code community:3:group:12}. A name without a separator is its own
     * type. The case is kept as given.
     */
    public String getResourceType() {
        String[] segments = value.split(SEPARATOR, -1);
        // Example: community:3:group:12 gives four segments, and segments[2] is group. The -1
        // limit keeps trailing empty segments, so group:12: gives 12.
        return segments.length >= 2 ? segments[segments.length - 2] : segments[0];
    }

    /**
     * The full name, unchanged.
     */
    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
