/*
 * Builds the sheet's validators from the field's type and validation list, and titles the sheet
 * with a required marker when those validators demand it. Whenever the subclass reports a new
 * value, every validator runs again and their results merge into one styled text: gray for the
 * rules, and red for failures once the user has edited. The two colour spans are created in
 * onCreateSheet, so setCustomField must run after it.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.validators.Validator;

import java.util.LinkedList;
import java.util.List;

/**
 * Sheet for editing one custom field. It shows the field's title and validation rules and checks
 * each value the subclass passes to validate(), reporting the outcome through onValidChanged.
 * Subclasses call bindViews() before setCustomField(), since setCustomField draws into the bound
 * views.
 */
public abstract class CustomFieldSheetActivity extends HoneySheet<LanteniaPresenter<?>> {

    protected CustomField customField;
    /**
     * Holds only the current field's validators; setCustomField replaces the contents but keeps
     * the same list object.
     */
    protected List<Validator> validators = new LinkedList<>();

    protected TextView titleTextView;
    protected TextView validationsTextView;

    private ForegroundColorSpan redSpan;
    private ForegroundColorSpan graySpan;

    /**
     * The value being edited, in the form the validators take (text, or a String[] of options).
     */
    public abstract Object getValue();

    /**
     * Called after every check with whether the value passes all of the field's rules.
     */
    public abstract void onValidChanged(boolean isValid);

    @Override
    public void onCreateSheet(Bundle savedInstanceState) {
        redSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.custom_field_validation_error));
        graySpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.custom_field_validation));
    }

    protected void bindViews() {
        titleTextView = findViewById(R.id.activity_custom_field_title);
        validationsTextView = findViewById(R.id.activity_custom_field_validations);
    }

    public void setCustomField(CustomField customField) {
        this.customField = customField;

        // Validators are rebuilt from scratch, so no rule of an earlier field is kept.
        validators.clear();
        validators.addAll(Validator.validators(this, customField.getFieldTypeEnum(), customField.getValidations()));

        // The required marker is derived from the same validators that check the value, so the
        // title and the rules agree.
        titleTextView.setText(CustomFieldUtils.generateTitleText(customField, CustomFieldUtils.isRequired(validators)));

        // The first check shows the rules without marking failures, as nothing was edited yet.
        validate(getValue(), false);
    }

    protected void validate(Object input) {
        // User edits come through here, so failed rules are shown in red.
        validate(input, true);
    }

    /**
     * Every validator runs even after a failure, so all results are shown together. A read-only
     * field shows no rules and always counts as valid.
     */
    private void validate(Object input, boolean highlightErrors) {
        boolean isValid = true;
        List<Validator.Result> results = new LinkedList<>();

        for (Validator validator : validators) {
            if (!validator.validate(input)) {
                isValid = false;
            }
            // Results are gathered from passing validators too, so every rule appears in the text,
            // not only the failures.
            results.addAll(validator.getImmutableResults());
        }

        // Worked out from the validator set on every check, so it always follows the current
        // field.
        boolean readonly = CustomFieldUtils.isReadonly(validators);
        if (!readonly) {
            validationsTextView.setText(CustomFieldUtils.generateValidationsText(results, highlightErrors, graySpan, redSpan));
        }

        // The callback comes after every check, including the quiet first one from setCustomField.
        onValidChanged(readonly || isValid);
    }
}
