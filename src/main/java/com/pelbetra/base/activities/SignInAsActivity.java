/*
 * Shows one text field and a submit button that asks the presenter to sign in as the entered id.
 * The button is disabled while a request is pending and re-enabled by the presenter's onSuccess or
 * onFailure callback.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.SignInAsContract;
import com.pelbetra.base.utils.TextUtils;

public class SignInAsActivity extends InjectedActivity<SignInAsContract.Presenter> implements SignInAsContract.View
{
    @BindView(R.id.activity_sign_in_as_text_field)
    protected
    EditText textField;

    @BindView(R.id.activity_sign_in_as_submit)
    protected
    Button submit;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_as);

        ButterKnife.bind(this);
        getViewComponent().inject(this);
        // The presenter is attached only after injection has supplied it.
        presenter.onViewAttached(this);
    }

    // Opened from the onboarding screen, before anyone is signed in.
    @Override
    public boolean shouldAssertLogin() { return false; }

    @Override
    public void onSuccess()
    {
        submit.setEnabled(true);
    }

    @Override
    public void onFailure()
    {
        submit.setEnabled(true);
        onError(new Throwable(getString(R.string.activity_sign_in_as_error)));
    }

    @OnClick(R.id.activity_sign_in_as_submit)
    public void submit()
    {
        String id = textField.getText().toString();
        // An empty id fails locally without calling the presenter and shows the same error as a
        // failed request.
        if(TextUtils.isEmpty(id))
        {
            onFailure();
            return;
        }

        submit.setEnabled(false);
        presenter.signInAs(id);
    }
}
