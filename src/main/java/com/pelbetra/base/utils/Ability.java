package com.pelbetra.base.utils;

import android.util.Log;

import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.services.AbilitiesService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.text.CaseUtils;

/**
 * TODO: this class will require revisiting if we ever need to use more complex rules.
 * Ability class to dish out things a user can do.
 */
public class Ability {

    private static final String TAG = "Ability";

    public enum Action {CREATE, READ, UPDATE, DESTROY, FEATURE, MANAGE, CRUD, UNKNOWN}

    /**
     * The four basic actions that a CRUD rule grants together.
     */
    private static final Collection<Action> CRUD = Arrays.asList(Action.CREATE,
            Action.READ, Action.UPDATE, Action.DESTROY);

    private AbilitiesService abilitiesService;
    private Collection<Rule> config = new LinkedList<>();

    public Ability(AbilitiesService abilitiesService) {
        this.abilitiesService = abilitiesService;
    }

    /**
     * Load the config file from the abilities service.
     */
    public void loadConfig() {
        // Retries the fetch with exponential backoff starting at 1000 ms; the result replaces the
        // config on the main thread.
        abilitiesService.getAbilities()
                .retryWhen(Functions.exponentialBackoff(1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setConfig, Throwable::printStackTrace);
    }

    public void setConfig(List<Object> rules) {
        config.clear();
        // Replaces every rule in one step; a rule whose map fails to parse is kept with action
        // UNKNOWN, which no action check matches.
        config.addAll(Observable.fromIterable(rules).map(Rule::new).toList().blockingGet());
    }

    /**
     * Can? Where can I ... do that action ... on this subject
     * IMPLEMENTATION NOTES:
     * Finding the correct rule gets tricky if we try to find the exact rule first.
     * Go from broadest to narrowest e.g. find <code>all</code> objects, then find `Subject` ...
     * and finally the `specific` Subject object for the `action`
     */
    public boolean can(User user, Action action, Object subject) {
        // 1. First check all actions across objects in the same class.
        Collection<Rule> baseRules = getRelevantRules(user, subject);

        // 2. Now filter for MANAGE and therefore everything else.
        if (!filter(baseRules, rule -> rule.action == Action.MANAGE).isEmpty()) {
            // MANAGE grants every action on the subject, so it wins before any narrower rule is
            // checked.
            return true;
        }

        // 3. If it is not manage, is the action CRUD.
        if (CRUD.contains(action)) {
            // A CRUD rule covers only CREATE, READ, UPDATE and DESTROY, never FEATURE.
            if (!filter(baseRules, rule -> rule.action == Action.CRUD).isEmpty()) {
                return true;
            }
        }

        // 4. check for the individual rule and return that
        return !filter(baseRules, rule -> rule.action == action).isEmpty();
    }

    /**
     * Get all relevant rules to a user and subject.
     */
    private Collection<Rule> getRelevantRules(User user, Object subject) {
        // With no user no rule applies, so can() returns false for everything.
        if (user == null) { return new LinkedList<>(); }

        if (config != null) {
            // Always filter for all resources.
            Collection<Rule> results = Observable.fromIterable(config)
                    .filter(r -> "all".equals(r.resource))
                    .toList()
                    .blockingGet();

            // A String subject names a resource type; any other object is matched by its class
            // simple name.
            if (subject instanceof String) { // If it is a class limit results to a subject.
                results.addAll(filter(config, r -> subject.equals(r.resource)));
            } else { // If individual object limit result to those on the object (class name).
                String className = subject.getClass().getSimpleName();
                results.addAll(filter(config, r -> className.equals(r.resource)));
            }

            // Filter out all rules that don't meet the conditions.
            return filter(results, r -> {
                // Simplify and merge all conditions with $current_user references.
                Map<String, Object> conditions = translateConditions(user, r.conditions);

                // Each condition key is turned from snake case into a camel case field name on the
                // subject, e.g. "owner_id" to "ownerId", and must equal that field's value.
                return Observable.fromIterable(conditions.entrySet())
                        .map(entry -> {
                            try {
                                String fieldName = CaseUtils.toCamelCase(entry.getKey(), false, '_');
                                Field field = subject.getClass().getDeclaredField(fieldName);
                                field.setAccessible(true);
                                return entry.getValue().equals(field.get(subject));
                            } catch (NoSuchFieldException | IllegalAccessException  e) {
                                // A missing or unreadable field fails the condition instead of
                                // throwing.
                                return false;
                            }
                        })
                        .reduce(true, (logicalFold, next) -> logicalFold && next)
                        .blockingGet();
            });
        } else {
            return new LinkedList<>();
        }
    }

    private Collection<Rule> filter(Collection<Rule> rules, Predicate<Rule> p) {
        return Observable.fromIterable(rules)
                .filter(p)
                .toList()
                .blockingGet();
    }

    /**
     * Translate any reference to current_user_id to a user's id.
     */
    private Map<String, Object> translateConditions(User user, Map<String, Object> inConditions) {
        Map<String, Object> outConditions = new HashMap<>(inConditions);

        for (Map.Entry<String, Object> entry: outConditions.entrySet()) {
            Object nextValue;

            // The literal "$current_user_id" is swapped for the user's id; every other value is
            // compared as it stands.
            switch (entry.getValue().toString()) {
                case "$current_user_id":
                    nextValue = user.id;
                    break;
                default:
                    nextValue = entry.getValue();
            }
            // Only replaces values of existing keys, which leaves the map's structure unchanged
            // while iterating.
            outConditions.put(entry.getKey(), nextValue);
        }

        return outConditions;
    }

    private static class Rule {
        Action action = Action.UNKNOWN;
        String resource = null;
        Map<String, Object> conditions = new HashMap<>();

        Rule(Object rule) {
            if (rule instanceof Map) {
                Map<String, Object> casted = (Map) rule;
                try {
                    // An unknown or missing action makes valueOf throw; the rule then stays
                    // UNKNOWN and the error is only logged.
                    this.action = Action.valueOf(String.valueOf(casted.get("action")).toUpperCase(Locale.US));
                    this.resource = String.valueOf(casted.get("resource"));
                    if (casted.get("conditions") != null) {
                        this.conditions = (Map<String, Object>)casted.get("conditions");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Could not map rule.", e);
                }
            }
        }
    }
}
