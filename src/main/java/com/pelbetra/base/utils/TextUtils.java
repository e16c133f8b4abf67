/*
 * Static, null-aware checks on text: emptiness, equality across CharSequence types, digit-only
 * tests, and reading a stored flag text as a boolean.
 */
package com.pelbetra.base.utils;

/**
 * Text helpers used across the app in place of {@link android.text.TextUtils}, so that they also
 * run in plain JVM code.
 */
public final class TextUtils {

    private TextUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * True for null and for a zero-length text; whitespace counts as text, so " " is not empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null text. Texts of
     * different classes (e.g. a String and a StringBuilder) are compared character by character.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        // The same reference, including two nulls, is equal with no further checks.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Two Strings use String.equals. Any other pair must have the same length and then every
        // char equal. For example, "ab" and a StringBuilder holding "ab" match, while "ab" and
        // "abc" fail on length.
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }
        int length = a.length();
        if (length != b.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every character is a digit. As with the platform helper, an empty text counts as
     * digits only; a null text throws.
     */
    public static boolean isDigitsOnly(CharSequence text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            // Character.isDigit also accepts digits from other Unicode scripts, not just 0-9.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads a stored custom field value as a boolean: "true" (any case) and "1" are true, anything
     * else, including null, is false.
     */
    public static boolean parseBoolean(String value) {
        if (value == null) {
            return false;
        }
        // Trimming first lets " TRUE " and "1\n" count as true, while "yes" and "01" stay false.
        String trimmed = value.trim();
        return trimmed.equalsIgnoreCase("true") || trimmed.equals("1");
    }
}
