/*
 * Turns a custom field's definition and its validator list into what the profile form needs: flags
 * read from named validators, a title, a colored validation summary, an input view chosen by field
 * type and the combined validity of all inputs. Stored array values are parsed from JSON or comma
 * text before they reach the array view. The dialog helpers tell the user when the field set
 * changed during editing. All methods are static and keep no state.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.validators.BlankValidator;
import com.pelbetra.base.validators.Validator;
import com.pelbetra.base.views.ArrayCustomFieldView;
import com.pelbetra.base.views.CustomFieldView;
import com.pelbetra.base.views.HoneyDialogModal;
import com.pelbetra.base.views.StringCustomFieldView;
import com.pelbetra.base.views.TextCustomFieldView;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the custom fields of a community's profiles: building their input views, reading
 * their validations and presenting them.
 */
public final class CustomFieldUtils {

    /**
     * Validations entry that makes a field read-only.
     */
    private static final String VALIDATION_READONLY = "readonly";
    /**
     * Validations entry that, with {@code "allow": false}, lets a field be filled in only while it
     * is empty.
     */
    private static final String VALIDATION_EDITABLE = "editable";
    private static final String OPTION_ALLOW = "allow";

    private CustomFieldUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * A field is read-only when its validations have a "readonly" entry, unless that entry says
     * {@code "allow": false}.
     */
    public static boolean isReadonly(List<Validator> validators) {
        Validator readonly = find(validators, VALIDATION_READONLY);
        // Any allow value other than the boolean false keeps the field read-only, including a
        // missing key or the string "false"; here only {"allow": false} cancels the entry.
        return readonly != null && !Boolean.FALSE.equals(readonly.getOpts().get(OPTION_ALLOW));
    }

    /**
     * A field can be changed once it holds a value unless its validations have an "editable"
     * entry with {@code "allow": false}.
     */
    public static boolean isEditable(List<Validator> validators) {
        Validator editable = find(validators, VALIDATION_EDITABLE);
        // A missing "editable" entry means editable. As with readonly, only a boolean false under
        // "allow" counts, and when names repeat, the first entry that find returns decides.
        return editable == null || !Boolean.FALSE.equals(editable.getOpts().get(OPTION_ALLOW));
    }

    /**
     * A field is required when a blank validation does not allow blanks.
     */
    public static boolean isRequired(List<Validator> validators) {
        // An empty list gives false. The first BlankValidator that disallows blanks is enough,
        // whatever the other validators say.
        for (Validator validator : validators) {
            if (validator instanceof BlankValidator && !((BlankValidator) validator).getAllow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field name, followed by " *" when the field is required.
     */
    public static CharSequence generateTitleText(CustomField customField, boolean required) {
        // Returns a plain String either way; no span marks the asterisk.
        return required ? customField.getName() + " *" : customField.getName();
    }

    /**
     * One line per result message. Met requirements are drawn with the gray span; unmet ones with
     * the red span when errors are highlighted, otherwise gray too. Empty messages are left out.
     */
    public static CharSequence generateValidationsText(List<Validator.Result> results, boolean highlightErrors,
                                                       ForegroundColorSpan graySpan, ForegroundColorSpan redSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Validator.Result result : results) {
            String message = result.getMessage();
            if (TextUtils.isEmpty(message)) {
                continue;
            }
            // The newline goes before every line except the first, so skipped empty messages leave
            // no blank lines and the text has no trailing newline. Example: "Min 3" (met), "" and
            // "Max 10" (unmet), with highlighting on, give "Min 3" in gray and "Max 10" in red on
            // two lines.
            if (builder.length() > 0) {
                builder.append('\n');
            }
            int start = builder.length();
            builder.append(message);
            ForegroundColorSpan span = !result.isValid() && highlightErrors ? redSpan : graySpan;
            // wrap() gives each line its own span object, since one object can mark only one range.
            builder.setSpan(CharacterStyle.wrap(span), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The input view for a field, filled with its stored value: a single-line view for string and
     * number fields, a multi-line one for text fields and a selection view for array fields. Other
     * types (and fields of no known type) get no view, so null.
     */
    public static CustomFieldView generateCustomFieldView(Context context, CustomField customField, String value) {
        CustomField.FieldType type = customField.getFieldTypeEnum();
        // This check comes first because a switch over a null enum throws a NullPointerException.
        if (type == null) {
            return null;
        }
        switch (type) {
            case STRING:
            case NUMBER: {
                StringCustomFieldView view = new StringCustomFieldView(context);
                view.setCustomField(customField, value);
                return view;
            }
            case TEXT: {
                TextCustomFieldView view = new TextCustomFieldView(context);
                view.setCustomField(customField, value);
                return view;
            }
            case ARRAY: {
                ArrayCustomFieldView view = new ArrayCustomFieldView(context);
                // A null stored value is passed on as null, not as the empty list that
                // parseArrayField would return.
                view.setCustomField(customField, value == null ? null : parseArrayField(value));
                return view;
            }
            default:
                return null;
        }
    }

    /**
     * The combineLatest zipper of the validity streams: true only when every stream's latest value
     * is true.
     */
    public static boolean checkValidationResults(Object[] results) {
        for (Object result : results) {
            // Any entry that is null or not a Boolean counts as false; an empty array gives true,
            // since no stream has failed.
            if (!Boolean.TRUE.equals(result)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The items of a stored array value. The value is a JSON array of strings, e.g.
     * {@code ["Red","Blue"]}; a value that is not a JSON array is read as a comma-separated list.
     * Blank text gives an empty list.
     */
    public static List<String> parseArrayField(String value) {
        List<String> items = new ArrayList<>();
        // Null and blank input return the empty list before parsing, so the JSON parser never sees
        // them.
        if (value == null || value.trim().isEmpty()) {
            return items;
        }
        try {
            // A value that parses to something other than an array, such as a bare word or a
            // number, also falls through to the comma split.
            JsonElement element = JsonParser.parseString(value);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    // A JSON null item keeps its place as an empty string, so ["Red",null] gives
                    // two items.
                    items.add(item.isJsonNull() ? "" : item.getAsString());
                }
                return items;
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            // Not JSON: read as a comma-separated list below.
        }
        // Splits the untrimmed value, trims each piece and drops empty ones, so "Red, Blue,,"
        // gives [Red, Blue].
        for (String item : value.split(",")) {
            String trimmed = item.trim();
            if (!trimmed.isEmpty()) {
                items.add(trimmed);
            }
        }
        return items;
    }

    /**
     * Tells the user that the community's fields changed while they were filling them in. The
     * dialog has only the positive button, which runs {@code onPositive}.
     */
    public static void showFieldsChangedDialog(Context context, int accentColor, View.OnClickListener onPositive) {
        showFieldsChangedDialog(context, accentColor, onPositive, null);
    }

    /**
     * As above, with a negative button running {@code onNegative} as well (none when null).
     * Button texts are the dialog's defaults.
     */
    public static void showFieldsChangedDialog(Context context, int accentColor,
                                               View.OnClickListener onPositive,
                                               View.OnClickListener onNegative) {
        HoneyDialogModal dialog = HoneyDialogModal.make(context, accentColor)
                .withHeaderText(R.string.custom_fields_changed_title)
                .withBodyText(R.string.custom_fields_changed_body)
                .withOnBackgroundDismiss(false)
                .withPositiveOnClick("", onPositive);
        if (onNegative != null) {
            dialog = dialog.withNegativeOnClick("", onNegative);
        }
        dialog.display();
    }

    private static Validator find(List<Validator> validators, String name) {
        for (Validator validator : validators) {
            // The requested name's equals is used, so validators with a null name never match;
            // when several share a name, the first in list order wins.
            if (name.equals(validator.getName())) {
                return validator;
            }
        }
        return null;
    }
}
