/*
 * Turns a custom field's validations map into a list of rule objects, each able to check an input
 * and keep the per-requirement results of its last check. validators() builds the list through a
 * switch on the entry key, choosing BlankValidator, LengthValidator or the private
 * OptionValidator, and then sets each one's name. Results are stored through addResult and handed
 * out as snapshots by getImmutableResults. The string helpers resolve messages through the Context
 * given at construction.
 */
package com.pelbetra.base.validators;

import android.content.Context;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.pelbetra.base.models.CustomField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A rule of a custom field, built from one entry of the field's validations, e.g.
 * {@code "length": {"minimum": 2, "maximum": 20}}. validate() checks an input and records a
 * result (message and pass/fail) for each requirement it shows to the user.
 */
public abstract class Validator {

    static final String BLANK = "blank";
    static final String LENGTH = "length";

    protected final Context context;
    protected final CustomField.FieldType fieldType;
    protected final Map<String, Object> opts;

    private String name;
    private final List<Result> results = new ArrayList<>();

    public Validator(Context context, CustomField.FieldType fieldType, Map<String, Object> opts) {
        this.context = context;
        this.fieldType = fieldType;
        // A null options map becomes an empty one, so subclasses can read opts without null
        // checks.
        this.opts = opts != null ? opts : new HashMap<>();
    }

    /**
     * One validator per validations entry, in the map's order: "blank" and "length" get their
     * rule; any other entry (such as "readonly" or "editable") becomes a validator that only
     * carries its name and options. A null map gives no validators.
     */
    public static List<Validator> validators(Context context, CustomField.FieldType fieldType,
                                             Map<String, Map<String, Object>> validations) {
        List<Validator> validators = new ArrayList<>();
        if (validations == null) {
            return validators;
        }
        for (Map.Entry<String, Map<String, Object>> entry : validations.entrySet()) {
            // A null entry value also becomes an empty map here, before the constructor's own
            // check.
            Map<String, Object> opts = entry.getValue() != null ? entry.getValue() : new HashMap<>();
            Validator validator;
            // The switch compares keys case-sensitively with String.equals, so "Length" falls to
            // the default branch.
            switch (entry.getKey()) {
                case BLANK:
                    validator = new BlankValidator(context, fieldType, opts);
                    break;
                case LENGTH:
                    validator = new LengthValidator(context, fieldType, opts);
                    break;
                default:
                    validator = new OptionValidator(context, fieldType, opts);
                    break;
            }
            // name is private and set only here, after construction, so a validator created
            // directly through a constructor reports a null name.
            validator.name = entry.getKey();
            validators.add(validator);
        }
        return validators;
    }

    /**
     * The validations entry this validator was built from, e.g. "length".
     */
    public String getName() {
        return name;
    }

    public Map<String, Object> getOpts() {
        return opts;
    }

    /**
     * Starts a new check: the results of the previous one are cleared. Subclasses call this first
     * and then add their own results. The base rule accepts any input.
     */
    public boolean validate(Object input) {
        // A subclass override must call this before adding its results; otherwise the previous
        // check's results stay in the list.
        results.clear();
        return true;
    }

    /**
     * The results of the last check, in the order they were added; the list cannot be changed.
     */
    public List<Result> getImmutableResults() {
        // Copies before wrapping, so the returned list is a snapshot that a later validate() call
        // does not change.
        return Collections.unmodifiableList(new ArrayList<>(results));
    }

    protected void addResult(String message, boolean valid) {
        results.add(new Result(message, valid));
    }

    protected String getString(@StringRes int resId, Object... args) {
        // With no args the plain getString is used, so a message containing a percent sign is not
        // run through formatting.
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    protected String getPluralString(@PluralsRes int resId, int quantity, Object... args) {
        // quantity only selects the plural form. It appears in the text only if it is also passed
        // among args.
        return context.getResources().getQuantityString(resId, quantity, args);
    }

    /**
     * One requirement shown under a field, and whether the last input met it.
     */
    public static class Result {
        private final String message;
        private final boolean valid;

        public Result(String message, boolean valid) {
            this.message = message;
            this.valid = valid;
        }

        public String getMessage() {
            return message;
        }

        public boolean isValid() {
            return valid;
        }
    }

    /**
     * A validations entry that is not an input rule but a setting of the field.
     */
    private static class OptionValidator extends Validator {
        /**
         * Adds nothing, so validate() passes every input and records no results, while the entry's
         * options stay readable through getOpts.
         */
        OptionValidator(Context context, CustomField.FieldType fieldType, Map<String, Object> opts) {
            super(context, fieldType, opts);
        }
    }
}
