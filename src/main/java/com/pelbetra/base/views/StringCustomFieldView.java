/*
 * One-line input for a custom field. setCustomField sets up the input type for number fields, the
 * hint, whether the field is enabled, and the stored text, then validates once. After that a
 * watcher validates again after every edit. getValue always returns the input's text as a String,
 * so validation sees "" rather than null for empty input.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewStringCustomFieldBinding;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.TextUtils;

/**
 * One-line input for string and number custom fields, validated as the user types.
 */
public class StringCustomFieldView extends CustomFieldView {

    private final ViewStringCustomFieldBinding binding;

    public StringCustomFieldView(Context context) {
        this(context, null);
    }

    public StringCustomFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StringCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleResource) {
        super(context, attrs, defStyleAttr, defStyleResource);

        binding = ViewStringCustomFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Called only after the binding exists.
        bindViews();
    }

    /**
     * Sets the field and the stored value; typing validates the input from then on.
     */
    public void setCustomField(CustomField field, String storageValue) {
        super.setCustomField(field);

        if (field.getFieldTypeEnum() == CustomField.FieldType.NUMBER) {
            // Decimal and signed flags let the keyboard accept values such as -3.5.
            binding.viewCustomFieldInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }

        int placeholderString = R.string.custom_fields_placeholder;
        if (CustomFieldUtils.isReadonly(validators)) {
            placeholderString = R.string.custom_fields_readonly_placeholder;
        }
        // The hint is a format string that takes the field's name as its argument.
        binding.viewCustomFieldInput.setHint(getResources().getString(placeholderString, field.getName()));

        // As for text fields: readonly fields are always disabled, non-editable ones once they
        // hold a value.
        if (CustomFieldUtils.isReadonly(validators) ||
                (!CustomFieldUtils.isEditable(validators) && !TextUtils.isEmpty(storageValue))) {
            // This goes through the override below, so the input is disabled too. Nothing here
            // enables the view again: a non-editable field stored as "abc" stays disabled, while
            // one stored as "" stays open for a first entry.
            setEnabled(false);
        }

        // The text is set before the watcher is added, so it does not trigger validation; the
        // explicit call below validates the stored value instead.
        binding.viewCustomFieldInput.setText(storageValue);
        validate(getValue());
        binding.viewCustomFieldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so validation always sees the full current text.
                validate(getValue());
            }
        });
        // The store key becomes the input's content description.
        binding.viewCustomFieldInput.setContentDescription(field.getStoreKey());
    }

    /**
     * The action of the keyboard's enter key, e.g. EditorInfo.IME_ACTION_DONE on the last field.
     */
    public void setImeOptions(int imeOptions) {
        binding.viewCustomFieldInput.setImeOptions(imeOptions);
    }

    @Override
    public Object getValue() {
        // Gives "" instead of null when the input has no text.
        return binding.viewCustomFieldInput.getText() == null ? "" : binding.viewCustomFieldInput.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state on to the input as well, which the container call alone would not do.
        super.setEnabled(enabled);

        binding.viewCustomFieldInput.setEnabled(enabled);
    }
}
