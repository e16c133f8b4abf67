package com.pelbetra.base.models;

import com.pelbetra.base.utils.HRN;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.text.CaseUtils;

/**
 * A permission grants actions on a resource pattern, optionally narrowed by field conditions
 * checked against an object.
 */
public class Permission extends Model
{
    private String resource;

    private List<String> actions = new ArrayList<>();

    private Map<String, Object> conditions = new HashMap<>();

    public Permission()
    {
        this.resource = "";
    }

    public void setResource(String resource)
    {
        this.resource = resource;
    }

    public void setActions(List<String> actions)
    {
        this.actions = actions;
    }

    public void setConditions(Map<String, Object> conditions)
    {
        this.conditions = conditions;
    }

    public String getResource()
    {
        // Lowercased before matching while the HRN string is not, so an HRN with capitals cannot
        // match a lowercase pattern.
        return this.resource.toLowerCase();
    }

    public List<String> getActions()
    {
        return this.actions;
    }

    public Map<String, Object> getConditions()
    {
        return this.conditions;
    }

    /**
     * @param action HRN Action to check match
     * @param hrn    Base HRN to check action within
     * @return true if this permission is configured to allow action/hrn pair
     */
    public boolean matches(String action, HRN hrn)
    {
        return matches(action, hrn, null);
    }

    /**
     * @param action   HRN Action to check match
     * @param hrn      Base HRN to check action within
     * @param resource The object to test for conditions to see if true
     * @return true if this permission is configured to allow action/hrn pair
     */
    public boolean matches(String action, HRN hrn, Object resource)
    {
        // All three checks must pass; with no resource object the permission matches only if it
        // has no conditions.
        return checkActionsFor(this.getActions(), action) && checkHRNFor(this.getResource(), hrn) && checkConditionsFor(this.getConditions(), resource);
    }

    /**
     * Checks hrn actions for a match with the specified action, and they can have asterisks
     *
     * @param actions List of HRN reference actions
     * @param action  Actual action to check against
     * @return True if the action matches one or more times in the actions list
     */
    private boolean checkActionsFor(List<String> actions, String action)
    {
        List<String> patterns = new ArrayList<>();
        for (String a : actions) {
            // Only the asterisk becomes a wildcard; other regex characters in an action, such as a
            // dot, still act as regex, so "post.read" also matches "postXread".
            patterns.add(regex(a.replace("*", ".*")));
        }
        for (String pattern : patterns) {
            // Anchored by regex(), so find() here behaves as a whole-string match.
            if (Pattern.compile(pattern).matcher(action).find()) {
                return true;
            }
        }

        return false;
    }

    /**
     * @param resource HRN Reference resource to check against
     * @param hrn      Current HRN for comparison
     * @return True if the HRN is within the resource given
     */
    private boolean checkHRNFor(String resource, HRN hrn)
    {
        return Pattern.compile(regex(resource.replaceAll("\\*", ".*"))).matcher(hrn.toString()).find();
    }

    /**
     * @param conditions Conditions to check against
     * @param resource   The object to test for conditions to see if true
     * @return True if the resource has a matching key, and its value matches any of the listed condition values
     */
    public boolean checkConditionsFor(Map<String, Object> conditions, Object resource)
    {
        Set<String> conditionKeys = conditions.keySet();
        // A null resource fails when conditions exist, and empty conditions pass for any resource.
        if (resource == null || conditionKeys.isEmpty()) {
            // No resource or no conditions, just exit now
            return conditionKeys.isEmpty();
        }

        // Check all provided condition keys/values
        for (String key : conditionKeys) {
            Object value = conditions.get(key);
            Object check = reflect(resource, resource.getClass(), key);

            // Array values must be String arrays and match when any element equals the field
            // value; other values need exact equals, so an Integer condition never equals a Long
            // field.
            if (value.getClass().isArray()) {
                if (!Arrays.asList((String[]) value).contains(check)) {
                    return false;
                }
            }
            else {
                if (!value.equals(check)) {
                    return false;
                }
            }
        }

        // By this point, all conditions should be met
        return true;
    }

    /**
     * Recursively walks the object and all its parents (extends) until the specified key is found, and at that point the
     * value is returned. Keys use underscores and are converted to camel case field names.
     *
     * @param resource The object to search for the key
     * @param clazz    Primary class for this object
     * @param key      Key required to find field in class
     * @return The field value as an Object, or null if key not found or unable to access field value
     */
    private Object reflect(Object resource, Class<?> clazz, String key)
    {
        // Condition keys are snake case, so "user_id" looks up the field userId.
        String searchKey = CaseUtils.toCamelCase(key, false, '_');
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getName().equals(searchKey)) {
                try {
                    // Lets private fields be read; the first class in the hierarchy declaring the
                    // name wins, so a subclass field hides a superclass field of the same name.
                    field.setAccessible(true);
                    return field.get(resource);
                } catch (IllegalAccessException iae) {
                    return null;
                }
            }
        }

        // If we get here, we have not found the field, check super class for field
        if (clazz.getSuperclass() != null) {
            return reflect(resource, clazz.getSuperclass(), key);
        }

        // No more classes to check for field, and none found, just return null
        return null;
    }

    /**
     * Wraps the regex pattern with proper delimiters.
     *
     * @param regex The original regular expression to be pattern-ized
     * @return String pattern delimited for regex matching
     */
    private String regex(String regex)
    {
        // \A and \z anchor the whole input, so "group:*" cannot match inside a longer string with
        // a prefix.
        return String.format("\\A%1$s\\z", regex);
    }
}
