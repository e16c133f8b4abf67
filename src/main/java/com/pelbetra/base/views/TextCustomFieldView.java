package com.pelbetra.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.TextCustomFieldSheetActivity;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.TextUtils;

/**
 * The default widget for entering a custom field.
 * Handles action clicks and setting values of the view to the custom field object.
 */
public class TextCustomFieldView extends CustomFieldView {

    /**
     * Unused in the shown code.
     */
    private static final String TAG = "TextCustomFieldView";

    /**
     * Result extra key read in handleActivityResult; the sheet activity must return the edited text
     * under this name.
     */
    public static final String EXTRA_TEXT = "TextCustomFieldView.text";

    @BindView(R.id.view_custom_field_input)
    TextView inputTextView;

    /**
     * ButterKnife binding.
     *
     * @param context The view context.
     */
    public TextCustomFieldView(Context context) {
        this(context, null);
    }

    /**
     * ButterKnife binding.
     *
     * @param context The view context.
     * @param attrs   The attributes set.
     */
    public TextCustomFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ButterKnife binding.
     *
     * @param context The view context.
     * @param attrs   The attributes set.
     * @param defSize The style attribute.
     */
    public TextCustomFieldView(Context context, AttributeSet attrs, int defSize) {
        this(context, attrs, defSize, 0);
    }

    /**
     * ButterKnife binding.
     *
     * @param context          The view context.
     * @param attrs            The attributes set.
     * @param defStyleAttr     The style attribute.
     * @param defStyleResource The style resource attribute.
     */
    public TextCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleResource) {
        super(context, attrs, defStyleAttr, defStyleResource);

        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_text_custom_field, this));

        // Runs after ButterKnife.bind so the inherited bindViews sees inputTextView already set.
        bindViews();
    }

    /**
     * Set the custom field. This sets the value if one exists in the store.
     *
     * @param field The custom field.
     */
    public void setCustomField(CustomField field, String storageValue) {
        super.setCustomField(field);

        int placeholderString = R.string.custom_fields_placeholder;

        // A readonly field gets its own placeholder text; both forms take the field name as the
        // format argument.
        if (CustomFieldUtils.isReadonly(validators)) {
            placeholderString = R.string.custom_fields_readonly_placeholder;
        }

        inputTextView.setHint(getResources().getString(placeholderString, field.getName()));

        // Readonly fields are always disabled; non-editable fields are disabled only once they
        // already hold a value, so an empty one can still be filled in once.
        if (CustomFieldUtils.isReadonly(validators) ||
                (!CustomFieldUtils.isEditable(validators) && !TextUtils.isEmpty(storageValue))) {
            setEnabled(false);
        }

        // Text is set after the enabled state so validation runs on the stored value even for
        // disabled fields.
        setText(storageValue);

        // The store key becomes the content description, which makes the input findable by that
        // key.
        inputTextView.setContentDescription(field.getStoreKey());
    }

    /**
     * Get the value of the text view.
     *
     * @return The text in the text view.
     */
    @Override
    public Object getValue() {
        return inputTextView.getText().toString();
    }

    /**
     * Set the text of the text view.
     *
     * @param text The text.
     */
    public void setText(String text) {
        inputTextView.setText(text);
        validate(getValue());
    }

    @OnClick(R.id.view_custom_field_input)
    public void onFocus() {
        // Without a hosting activity no result can come back, so the tap is ignored.
        if (getActivity() == null) {
            return;
        }

        final Intent intent = new Intent(getContext(), TextCustomFieldSheetActivity.class);
        // The current text, field and enabled flag go to the sheet so it can show and, if allowed,
        // edit the value.
        intent.putExtra("TextCustomFieldSheetActivity.text", inputTextView.getText().toString());
        intent.putExtra("TextCustomFieldSheetActivity.custom_field", customField);
        intent.putExtra("TextCustomFieldSheetActivity.enabled", getEnabled());
        getActivity().startActivityForResult(intent, getRequestCode());
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this view's own request code is consumed; others go to the
        // superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == getRequestCode()) {
            // A missing extra yields null text, which is shown and validated as such.
            final String text = data.getStringExtra(EXTRA_TEXT);

            inputTextView.setText(text);
            validate(text);
            return true;
        }

        return super.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        inputTextView.setEnabled(enabled);
    }

}
