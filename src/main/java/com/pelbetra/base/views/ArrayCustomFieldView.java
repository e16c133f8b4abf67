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
import com.pelbetra.base.activities.ArrayCustomFieldSheetActivity;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Custom field whose value is a list of strings picked in a separate sheet activity and shown as a
 * comma-separated line.
 */
public class ArrayCustomFieldView extends CustomFieldView {

    private static final String TAG = ArrayCustomFieldView.class.getSimpleName();

    public static final String EXTRA_SELECTIONS = TAG + ".selections";

    @BindView(R.id.view_custom_field_input)
    TextView inputTextView;

    private ArrayList<String> selections = new ArrayList<>();

    public ArrayCustomFieldView(Context context) {
        this(context, null);
    }

    public ArrayCustomFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrayCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ArrayCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.view_array_custom_field, this);
        ButterKnife.bind(this);
        bindViews();
    }

    public void setCustomField(CustomField customField, List<String> selections) {
        super.setCustomField(customField);
        int hint = CustomFieldUtils.isReadonly(validators) ?
                R.string.custom_fields_readonly_placeholder :
                R.string.custom_fields_array_placeholder;
        inputTextView.setHint(getResources().getString(hint, customField.getName()));
        // Readonly fields are always locked; fields that are not editable lock only once they
        // already hold a value, so an empty one can still be filled once.
        if (CustomFieldUtils.isReadonly(validators) ||
                (!CustomFieldUtils.isEditable(validators) && selections != null && !selections.isEmpty())) {
            setEnabled(false);
        }
        // A null list keeps the current selections as they are, rather than clearing them.
        if (selections != null) {
            setSelections(selections);
        }
        inputTextView.setContentDescription(customField.getStoreKey());
    }

    @Override
    public Object getValue() {
        // Returns a fresh array, so callers cannot change the stored selections through it.
        String [] array = new String [selections.size()];
        return selections.toArray(array);
    }

    /**
     * Copies the list, so later changes to the caller's list do not touch this view; passing null
     * throws.
     */
    public void setSelections(List<String> selections) {
        this.selections.clear();
        this.selections.addAll(selections);
        inputTextView.setText(StringUtils.join(this.selections, ", "));
        // Runs validation after every change, so error state follows the shown text.
        validate(getValue());
    }

    public List<String> getSelections() {
        // Defensive copy; callers may change the result freely.
        return new ArrayList<>(this.selections);
    }

    @OnClick(R.id.view_custom_field_input)
    public void onFocus() {
        if (getActivity() == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), ArrayCustomFieldSheetActivity.class);
        // The sheet is opened with its own key names, while its result is read back under
        // EXTRA_SELECTIONS, so both sides must keep these keys in step.
        intent.putStringArrayListExtra("ArrayCustomFieldSheetActivity.selections", this.selections);
        intent.putExtra("ArrayCustomFieldSheetActivity.custom_field", customField);
        intent.putExtra("ArrayCustomFieldSheetActivity.enabled", getEnabled());
        getActivity().startActivityForResult(intent, getRequestCode());
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests, or cancelled ones, go to the parent handler unchanged.
        if (resultCode != Activity.RESULT_OK || requestCode != getRequestCode()) {
            return super.handleActivityResult(requestCode, resultCode, data);
        }
        // A result without selections is still treated as handled, leaving the current value as it
        // is.
        if (data.hasExtra(EXTRA_SELECTIONS)) {
            setSelections(data.getStringArrayListExtra(EXTRA_SELECTIONS));
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        inputTextView.setEnabled(enabled);
    }
}
