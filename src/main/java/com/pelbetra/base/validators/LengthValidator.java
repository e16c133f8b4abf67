/*
 * Checks the length of string or text input in characters, and of array input in elements, against
 * optional minimum and maximum options. validate coerces the input for the field type and hands it
 * to validateString or validateArray. Other field types pass without a recorded result. Each
 * helper picks one rule from the bounds that are set and positive, records its message through
 * addResult and returns the outcome.
 */
package com.pelbetra.base.validators;

import android.content.Context;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;

import java.util.Map;

public class LengthValidator extends Validator {

    /**
     * Null when the option is missing or not a Number; intValue truncates, so 3.7 becomes 3.
     */
    private Integer maximum;
    private Integer minimum;

    public LengthValidator(Context context, CustomField.FieldType fieldType, Map<String,Object> opts) {
        super(context,fieldType,opts);

        if (opts.get("maximum") instanceof Number) {
            this.maximum = ((Number)opts.get("maximum")).intValue();
        }

        if (opts.get("minimum") instanceof Number) {
            this.minimum = ((Number)opts.get("minimum")).intValue();
        }
    }

    public Integer getMaximum() {
        return this.maximum;
    }

    public Integer getMinimum() {
        return this.minimum;
    }

    @Override
    public boolean validate(Object input) {
        boolean result = true;

        super.validate(input);

        switch (fieldType) {
            case ARRAY: {
                // Input that is not a String[], including null, is checked as an empty array.
                input = (input instanceof String[]) ? (String[])input : new String[0];
                result = validateArray((String[])input);
                break;
            }
            case STRING:
            case TEXT: {
                // Null is checked as an empty string, and any other object through its toString.
                input = (input!=null) ? input.toString() : "";
                result = validateString((String)input);
                break;
            }
        }

        return result;
    }

    /**
     * Rules are tried in order. Equal nonzero bounds require that exact length. Two positive
     * bounds give a range: minimum 2 with maximum 5 accepts "abc" of length 3. After that comes a
     * lone positive minimum or maximum. A bound of 0 or unset imposes nothing, so minimum 0 with
     * maximum 10 uses the maximum-only rule, and no bounds add no result.
     */
    private boolean validateString(String input) {
        int length = input.length();
        boolean result;

        if (maximum!=null && maximum.equals(minimum) && maximum!=0) {
            result = (length == maximum);
            addResult(getPluralString(R.plurals.validations_length_string_exact,maximum,maximum),result);
        } else if (maximum!=null && minimum!=null && minimum > 0 && maximum > 0) {
            result = (length >= minimum && length <= maximum);
            addResult(getString(R.string.validations_length_string_min_and_max,minimum,maximum),result);
        } else if (minimum!=null && minimum > 0) {
            result = (length >= minimum);
            addResult(getPluralString(R.plurals.validations_length_string_min,minimum,minimum),result);
        } else if (maximum!=null && maximum > 0) {
            result = (length <= maximum);
            addResult(getPluralString(R.plurals.validations_length_string_max,maximum,maximum),result);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Uses the same order as validateString but counts elements, and the exact rule requires the
     * shared bound to be positive.
     */
    private boolean validateArray(String[] input) {
        int length = input.length;
        boolean result;

        if (maximum!=null && maximum.equals(minimum) && maximum > 0) {
            result = (length == maximum);
            addResult(getPluralString(R.plurals.validations_length_array_exact,maximum,maximum),result);
        } else if (maximum!=null && minimum!=null && minimum > 0 && maximum > 0) {
            result = (length >= minimum && length <= maximum);
            addResult(getString(R.string.validations_length_array_min_and_max,minimum,maximum),result);
        } else if (minimum!=null && minimum > 0) {
            result = (length >= minimum);
            addResult(getPluralString(R.plurals.validations_length_array_min,minimum,minimum),result);
        } else if (maximum!=null && maximum > 0) {
            result = (length <= maximum);
            addResult(getPluralString(R.plurals.validations_length_array_max,maximum,maximum),result);
        } else {
            result = true;
        }

        return result;
    }

}
