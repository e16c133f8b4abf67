/*
 * Null-tolerant list helpers. first and last build on notEmpty, so a null list, an empty list and
 * a null element at that end all give null.
 */
package com.pelbetra.base.utils;

import java.util.List;

public final class ListUtils {

    private ListUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * True when the list is non-null and holds at least one element.
     */
    public static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * The first element, or null for a null or empty list.
     */
    public static <T> T first(List<T> list) {
        return notEmpty(list) ? list.get(0) : null;
    }

    /**
     * The last element, or null for a null or empty list.
     */
    public static <T> T last(List<T> list) {
        return notEmpty(list) ? list.get(list.size() - 1) : null;
    }

    /**
     * True when {@code list} starts with every element of {@code start}, in order. For example
     * [a, b, c] shares its starting elements with [a, b] but not with [b] or with [a, b, c, d].
     * An empty {@code start} is shared by any list; a null list shares nothing.
     */
    public static <T> boolean shareStartingElements(List<T> list, List<T> start) {
        // The size check comes first, so the loop never indexes past the end of list.
        if (list == null || start == null || list.size() < start.size()) {
            return false;
        }
        for (int i = 0; i < start.size(); i++) {
            T a = list.get(i);
            T b = start.get(i);
            // Elements are compared with equals, and a null matches only a null, so [null, a]
            // starts with [null].
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }
}
