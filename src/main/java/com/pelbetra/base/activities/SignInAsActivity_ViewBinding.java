/*
 * Binds SignInAsActivity's views: the constructor finds the text field and submit button in the
 * given root view, stores them in the activity's fields and wires the button to submit(). unbind
 * reverses this and may run only once.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class SignInAsActivity_ViewBinding implements Unbinder
{
    private SignInAsActivity target;

    private View submitView;

    public SignInAsActivity_ViewBinding(SignInAsActivity target)
    {
        // With no root view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SignInAsActivity_ViewBinding(final SignInAsActivity target, View source)
    {
        this.target = target;

        target.textField = Utils.findRequiredViewAsType(source, R.id.activity_sign_in_as_text_field, "field 'textField'", EditText.class);
        // Required lookups throw if the layout lacks the id; the found view is kept so unbind can
        // detach its listener.
        View view = Utils.findRequiredView(source, R.id.activity_sign_in_as_submit, "field 'submit' and method 'submit'");
        target.submit = Utils.castView(view, R.id.activity_sign_in_as_submit, "field 'submit'", Button.class);

        this.submitView = view;

        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // does not call submit() twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.submit();
            }
        });
    }

    @Override
    public void unbind()
    {
        SignInAsActivity target = this.target;

        // A second unbind throws because the first one set target to null.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.textField = null;
        target.submit = null;

        this.submitView.setOnClickListener(null);

        this.submitView = null;
    }
}
