/*
 * A draggable sheet that shows a user's bio in an editable field, prefilled from EXTRA_TEXT. When
 * Done is tapped it returns whatever text is present with RESULT_OK, under the key
 * "UserBioFieldView.text". No validation runs, so Done is never disabled by this class.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

public class UserBioExpandedActivity extends HoneySheet {

    private static final String TAG = "UserBioExpandedActivity";
    private final static int PEEK_HEIGHT = 1000;

    public static final String EXTRA_TEXT = "UserBioExpandedActivity.text";

    @BindView(R.id.activity_user_bio_expanded_input) protected EditText inputEditText;

    @Override
    public int getPeekHeight() {
        // Converts the 1000 dp peek height to pixels for the current screen density.
        return AndroidUtils.dpToPx(PEEK_HEIGHT);
    }

    @Override
    public void onCreateSheet(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A missing EXTRA_TEXT gives null here.
        inputEditText.setText(getIntentText());
    }

    @OnClick(R.id.view_user_bio_expanded_footer_done)
    public void onDone() {
        Intent resultIntent = new Intent();
        // The receiver must read this literal key; it differs from EXTRA_TEXT, which is used only
        // for input.
        resultIntent.putExtra("UserBioFieldView.text", inputEditText.getText().toString());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private String getIntentText() {
        return getIntent().getStringExtra(EXTRA_TEXT);
    }

    @Override
    public boolean getDraggable() {
        return true;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.view_user_bio_expanded_footer;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_bio_expanded;
    }
}
