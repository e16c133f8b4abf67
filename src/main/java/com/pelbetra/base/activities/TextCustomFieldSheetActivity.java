/*
 * A bottom sheet for editing one free-text custom field, which returns the text to its caller.
 * onCreateSheet first binds the views. It then subscribes a debounced stream of text changes to
 * validate, and only after that seeds the text, the enabled flag and the custom field from the
 * launching intent. onValidChanged, an override from the base sheet, switches the Done button on
 * or off. onDone puts the current text into a result intent and finishes.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.AndroidUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class TextCustomFieldSheetActivity extends CustomFieldSheetActivity {

    private static final String TAG = "TextCustomFieldSheetActivity";
    private static final int PEEK_HEIGHT = 1000;

    public static final String EXTRA_TEXT = "TextCustomFieldSheetActivity.text";
    public static final String EXTRA_CUSTOM_FIELD = "TextCustomFieldSheetActivity.custom_field";
    public static final String EXTRA_ENABLED = "TextCustomFieldSheetActivity.enabled";

    @BindView(R.id.activity_text_custom_field_input) EditText inputEditText;
    @BindView(R.id.view_custom_field_sheet_footer_done) Button doneButton;

    @Override
    public int getPeekHeight() {
        // PEEK_HEIGHT is in dp and is converted to pixels, so the peek height scales with screen
        // density.
        return AndroidUtils.dpToPx(PEEK_HEIGHT);
    }

    @Override
    public void onCreateSheet(Bundle savedInstanceState) {
        super.onCreateSheet(savedInstanceState);
        ButterKnife.bind(this);
        bindViews();

        // textChanges emits the current text on subscribe and again on every edit, including the
        // setText below. Debounce waits 100 ms of quiet, so a burst of typing triggers one
        // validate call. observeOn brings the result back to the main thread, because debounce
        // emits on another scheduler. The disposable is handed to the base sheet through
        // addDisposable.
        addDisposable(RxTextView.textChanges(inputEditText)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::validate));

        // getStringExtra returns null when EXTRA_TEXT was not supplied.
        inputEditText.setText(getIntentText());
        inputEditText.setEnabled(getIntentEnabled());
        setCustomField(getIntentCustomField());
        // getIntentEnabled defaults to true, so only an explicit false extra makes the input and
        // the Done button read-only here.
        if(!getIntentEnabled()){
            doneButton.setEnabled(false);
        }
    }

    @Override
    public Object getValue() {
        return inputEditText.getText().toString();
    }

    @Override
    public void onValidChanged(boolean isValid) {
        doneButton.setEnabled(isValid);
    }

    @OnClick(R.id.view_custom_field_sheet_footer_done)
    public void onDone() {
        Intent resultIntent = new Intent();
        // The result key is a literal rather than one of this class's EXTRA constants, so the
        // receiver must read "TextCustomFieldView.text".
        resultIntent.putExtra("TextCustomFieldView.text", inputEditText.getText().toString());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private String getIntentText() {
        return getIntent().getStringExtra(EXTRA_TEXT);
    }

    private CustomField getIntentCustomField() {
        // Yields null when the extra is absent; a Serializable of any other type throws
        // ClassCastException here.
        return (CustomField) getIntent().getSerializableExtra(EXTRA_CUSTOM_FIELD);
    }

    private boolean getIntentEnabled() {
        return getIntent().getBooleanExtra(EXTRA_ENABLED, true);
    }

    @Override
    public boolean getDraggable() {
        return true;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.view_custom_field_sheet_footer;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_text_custom_field_sheet;
    }
}
