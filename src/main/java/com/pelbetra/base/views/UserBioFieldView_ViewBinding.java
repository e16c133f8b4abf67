/*
 * Binds UserBioFieldView's input text view into its field and routes clicks on it to onFocus;
 * unbind undoes both. The one-argument constructor searches the view itself for the child.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UserBioFieldView_ViewBinding implements Unbinder {
    private UserBioFieldView target;

    private View inputView;

    public UserBioFieldView_ViewBinding(UserBioFieldView target) {
        this(target, target);
    }

    public UserBioFieldView_ViewBinding(final UserBioFieldView target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing from the source; the message names both the field and the
        // click method that depend on it.
        view = Utils.findRequiredView(source, R.id.view_user_bio_input, "field 'inputTextView' and method 'onFocus'");
        target.inputTextView = Utils.castView(view, R.id.view_user_bio_input, "field 'inputTextView'", TextView.class);
        inputView = view;
        // The debouncing listener ignores clicks arriving right after one it has just handled, so
        // a quick double tap opens the editor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFocus();
            }
        });
    }

    @Override
    public void unbind() {
        UserBioFieldView target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputTextView = null;

        // Removing the listener stops the view from keeping a reference to the target.
        inputView.setOnClickListener(null);
        inputView = null;
    }
}
