/*
 * Describes a community-defined profile field and helps editors compare and classify its values.
 * The server's lower-case type and visibility strings are matched to enums case-insensitively on
 * every call, and unknown values come back as null. equalValues compares a stored string with an
 * edited value, parsing array fields through CustomFieldUtils, so a caller can tell whether a
 * field changed.
 */
package com.pelbetra.base.models;

import com.pelbetra.base.utils.CustomFieldUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A community-defined profile field. Its value for a user is stored under storeKey. Serializable so
 * it can travel in an Intent to the field editors; the id is not carried along that way.
 */
public class CustomField extends Model implements Serializable {

    public enum FieldType {
        STRING, TEXT, NUMBER, BOOLEAN, ARRAY
    }

    public enum Visibility {
        PROFILE, USER
    }

    private String name;
    private String storeKey;

    /**
     * Lower-case type name, e.g. "string" or "array"; see getFieldTypeEnum.
     */
    private String fieldType;

    /**
     * Lower-case visibility name, e.g. "profile"; see getVisibilityEnum.
     */
    private String visibility;

    /**
     * Comma-separated choices of an array field.
     */
    private String fieldOptions;
    /**
     * A Boolean, so an absent setting stays null, and callers must treat null apart from false.
     */
    private Boolean isSingleSelect;
    private boolean onboarding;

    /**
     * Validator name to its options, e.g. {"length": {"minimum": 2, "maximum": 20}}.
     */
    private Map<String, Map<String, Object>> validations;

    /**
     * Whether a stored value and an edited value mean the same thing. Array values (String[]) are
     * compared item by item against the parsed stored value; anything else by its text, with null
     * counting as empty.
     */
    public static boolean equalValues(String storedValue, Object value) {
        // An array value is compared as a list, so order and count must both match; the same
        // choices in another order count as different.
        if (value instanceof String[]) {
            List<String> stored = storedValue == null
                    ? Collections.<String>emptyList()
                    : CustomFieldUtils.parseArrayField(storedValue);
            return stored.equals(Arrays.asList((String[]) value));
        }

        // Example: stored "5" and the Integer 5 both give the text "5" and match; stored null and
        // value null both become "" and match.
        String text = value == null ? "" : value.toString();
        return (storedValue == null ? "" : storedValue).equals(text);
    }

    public String getName() {
        return name;
    }

    public String getStoreKey() {
        return storeKey;
    }

    /**
     * Null when the type is missing or not one this app knows.
     */
    public FieldType getFieldTypeEnum() {
        for (FieldType type : FieldType.values()) {
            // equalsIgnoreCase returns false for null, so a missing type falls through to null,
            // while "String" and "STRING" both match STRING.
            if (type.name().equalsIgnoreCase(fieldType)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Null when the visibility is missing or not one this app knows.
     */
    public Visibility getVisibilityEnum() {
        for (Visibility value : Visibility.values()) {
            if (value.name().equalsIgnoreCase(visibility)) {
                return value;
            }
        }
        return null;
    }

    public String getFieldOptions() {
        return fieldOptions;
    }

    public Boolean getIsSingleSelect() {
        return isSingleSelect;
    }

    public boolean isOnboarding() {
        return onboarding;
    }

    public Map<String, Map<String, Object>> getValidations() {
        return validations;
    }
}
