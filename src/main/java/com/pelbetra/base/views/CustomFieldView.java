/*
 * Base for a form field view that checks its value against rules built from a CustomField model
 * and shows the outcome. Subclasses supply the value through getValue. They must call bindViews
 * after inflating their layout, because setCustomField writes to the title, validation and icon
 * views. setCustomField rebuilds the validator list, runs a quiet first validation, then sets the
 * title and the lock and hidden icons. Later validate calls refresh the validation text and push
 * the result into validityStream, which observers read through getValidityObservable.
 */
package com.pelbetra.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.validators.Validator;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.LinkedList;
import java.util.List;

public abstract class CustomFieldView extends RelativeLayout {
    /**
     * False until the first validate call, and each run recomputes it from scratch.
     */
    private boolean isValid;
    private boolean enabled = true;

    protected CustomField customField;
    protected List<Validator> validators = new LinkedList<>();
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so an observer that
     * subscribes after setCustomField still receives the current validity.
     */
    protected BehaviorSubject<Boolean> validityStream = BehaviorSubject.create();

    protected TextView titleTextView;
    protected TextView validationsTextView;
    protected ImageView editableView;
    protected ImageView visibleView;

    public abstract Object getValue();

    private Activity activity;

    private ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.custom_field_validation_error));
    private ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.custom_field_validation));

    public CustomFieldView(Context context) {
        this(context, null);
    }

    public CustomFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFieldView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public CustomFieldView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void setCustomField(CustomField customField) {
        // Validators are built from the field type, so a missing type is rejected before any state
        // changes.
        if(customField.getFieldTypeEnum() == null) {
            throw new IllegalArgumentException("Invalid custom field type");
        }
        this.customField = customField;

        // Cleared first so that calling setCustomField again does not keep the rules of the
        // earlier field.
        validators.clear();
        validators.addAll(Validator.validators(getContext(), customField.getFieldTypeEnum(), customField.getValidations()));

        // Needs the validators in place, so it must follow the refill; it passes highlightErrors
        // as false for the initial validation text.
        validate(getValue(), false);

        titleTextView.setText(CustomFieldUtils.generateTitleText(customField, CustomFieldUtils.isRequired(validators)));
        // The lock icon is hidden only when the field is editable and not read-only; any other
        // combination shows it.
        editableView.setVisibility(CustomFieldUtils.isEditable(validators) && !CustomFieldUtils.isReadonly(validators) ? View.GONE : View.VISIBLE);
        // The hidden icon shows when the field's visibility is anything other than PROFILE.
        visibleView.setVisibility(!isProfileVisible() ? View.VISIBLE : View.GONE);

        visibleView.setContentDescription(customField.getStoreKey() + "-visible");
        editableView.setContentDescription(customField.getStoreKey() + "-editable");

        if(CustomFieldUtils.isReadonly(validators)) {
            setEnabled(false);
        }
    }

    public CustomField getCustomField() {
        return customField;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Observable<Boolean> getValidityObservable() {
        return validityStream;
    }

    public boolean isProfileVisible() {
        return customField.getVisibilityEnum() == CustomField.Visibility.PROFILE;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setEnabled(boolean enabled) {
        // Only records the flag that getEnabled returns.
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getRequestCode() {
        // Masking with 0xff keeps the low eight bits, giving 0 to 255; a hashCode of -1 maps to
        // 255.
        return customField.getStoreKey().hashCode() & 0xff; // no guarantees for uniqueness
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public List<Validator> getValidators() {
        return validators;
    }

    protected void bindViews() {
        titleTextView = findViewById(R.id.view_custom_field_title);
        validationsTextView = findViewById(R.id.view_custom_field_validations);
        editableView = findViewById(R.id.view_custom_field_editable);
        editableView.setOnClickListener(this::onEditableViewClicked);

        visibleView = findViewById(R.id.view_custom_field_visible);
        visibleView.setOnClickListener(this::onVisibleViewClicked);
    }

    protected void validate(Object input) {
        validate(input, true);
    }

    protected void validate(Object input, boolean highlightErrors) {
        isValid = true;
        List<Validator.Result> results = new LinkedList<Validator.Result>();

        for(Validator validator : validators) {
            // Every validator runs even after one fails, so the text lists all results, not just
            // the first failure.
            boolean valid = validator.validate(input);
            results.addAll(validator.getImmutableResults());
            if(!valid) {
                isValid = false;
            }
        }

        // Read-only fields keep their validation text unchanged.
        if(!CustomFieldUtils.isReadonly(validators)) {
            validationsTextView.setText(CustomFieldUtils.generateValidationsText(results, highlightErrors, graySpan, redSpan));
        }

        // Read-only fields always report valid to observers, while isValid itself still reflects
        // the validators.
        validityStream.onNext(CustomFieldUtils.isReadonly(validators) || isValid);
    }

    private void onEditableViewClicked(View v) {
        Toast.makeText(getContext(), R.string.custom_fields_locked, Toast.LENGTH_SHORT).show();
    }

    private void onVisibleViewClicked(View v) {
        Toast.makeText(getContext(), R.string.custom_fields_hidden, Toast.LENGTH_SHORT).show();
    }
}
