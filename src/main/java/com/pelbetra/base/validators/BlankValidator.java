/*
 * Checks that a field value is present, using a rule chosen by the field type, unless the allow
 * option permits blanks. validate calls the base class first, then records one message and outcome
 * through addResult and returns that same outcome.
 */
package com.pelbetra.base.validators;

import android.content.Context;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.TextUtils;

import java.util.Map;

public class BlankValidator extends Validator {

    /**
     * True unless opts holds a Boolean false under allow; a value of any other type leaves the
     * default.
     */
    private boolean allow;

    public BlankValidator(Context context, CustomField.FieldType fieldType, Map<String,Object> opts) {
        super(context,fieldType,opts);

        this.allow = true;

        if (opts.get("allow") instanceof Boolean) {
            this.allow = (boolean) opts.get("allow");
        }
    }

    public boolean getAllow() {
        return this.allow;
    }

    @Override
    public boolean validate(Object input) {
        String message;
        boolean result;

        super.validate(input);

        // With blanks permitted, returns true without recording any result.
        if (allow) {
            return true;
        }

        switch (fieldType) {
            case ARRAY: {
                // Expects a String[] or null; an empty array counts as blank.
                result = input!=null && ((String[])input).length>0;
                message = getString(R.string.validations_blank_array);
                break;
            }
            case BOOLEAN: {
                result = input!=null;
                message = getString(R.string.validations_blank_boolean);
                break;
            }
            case NUMBER: {
                // Trimming makes whitespace-only input such as "  " blank, and any non-null object
                // is checked through its toString.
                result = input!=null && !TextUtils.isEmpty(input.toString().trim());
                message = getString(R.string.validations_blank_number);
                break;
            }
            case STRING:
            case TEXT: {
                result = input!=null && !TextUtils.isEmpty(input.toString().trim());
                message = getString(R.string.validations_blank_string);
                break;
            }
            default: {
                // Field types without a rule fail with an empty message.
                result = false;
                message = "";
                break;
            }
        }

        addResult(message,result);

        return result;
    }
}
