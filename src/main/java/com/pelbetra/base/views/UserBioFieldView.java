/*
 * Holds a bio text that is sent to UserBioExpandedActivity for editing when tapped. The edited
 * text comes back in the result under EXTRA_TEXT. Launching needs the activity given to
 * setActivity. The launch and the result check both use the same request code, derived from this
 * view's hash.
 */
package com.pelbetra.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.UserBioExpandedActivity;

/**
 * Bio field that opens a full-screen editor and takes the edited text back through
 * handleActivityResult, which the host activity must call.
 */
public class UserBioFieldView extends RelativeLayout {
    private static final String TAG = "UserBioFieldView";

    /**
     * Key under which the editor must return the edited text in the result intent.
     */
    public static final String EXTRA_TEXT = "UserBioFieldView.text";

    @BindView(R.id.view_user_bio_input)
    protected TextView inputTextView;
    private Activity activity;

    public UserBioFieldView(Context context) {
        this(context, null);
    }

    public UserBioFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserBioFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.view_user_bio_field, this);
        ButterKnife.bind(this, root);
    }

    public TextView getTextView() {
        return inputTextView;
    }

    public String getText() {
        return inputTextView.getText().toString();
    }

    public void setText(String text) {
        inputTextView.setText(text);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Keeps the low 8 bits of hashCode, giving a code from 0 to 255; a hash of 0x1234ABCD yields
     * 0xCD, which is 205.
     */
    public int getRequestCode() {
        return hashCode() & 0x000000ff;
    }

    /**
     * Returns true only when the result is RESULT_OK and carries this view's request code, so the
     * caller can tell whether the result belonged to this field.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            int expectedCode = getRequestCode();

            if (requestCode == expectedCode) {
                String text = data.getStringExtra(EXTRA_TEXT);

                setText(text);

                return true;
            }
        }

        return false;
    }

    @OnClick(R.id.view_user_bio_input)
    public void onFocus() {

        // Without an activity the tap is ignored and no editor opens.
        if (getActivity() == null) {
            return;
        }

        Intent intent = new Intent(getContext(), UserBioExpandedActivity.class);
        // The outgoing text uses the editor's own key, not EXTRA_TEXT, which is only read from the
        // result.
        intent.putExtra("UserBioExpandedActivity.text", inputTextView.getText().toString());

        int requestCode = getRequestCode();
        getActivity().startActivityForResult(intent, requestCode);
    }
}
