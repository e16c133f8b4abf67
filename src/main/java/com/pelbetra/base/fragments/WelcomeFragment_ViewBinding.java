/*
 * Links WelcomeFragment's info text and three buttons to the views of the inflated layout, and
 * clears them on unbind. It attaches no click listeners, since WelcomeFragment sets its own in
 * setUpButtons.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyButtonView;

public class WelcomeFragment_ViewBinding
    implements Unbinder
{
    private WelcomeFragment             target;

    /**
     * Each lookup throws, naming the field, if the view is missing or of the wrong type.
     */
    public WelcomeFragment_ViewBinding ( WelcomeFragment fragment, View source )
    {
        this.target = fragment;

        fragment.txtInfo = Utils.findRequiredViewAsType(
            source, R.id.fragment_welcome_info, "field 'txtInfo'", TextView.class
        );
        fragment.btn1 = Utils.findRequiredViewAsType(
            source, R.id.fragment_welcome_button_1, "field 'btn1'", HoneyButtonView.class
        );
        fragment.btn2 = Utils.findRequiredViewAsType(
            source, R.id.fragment_welcome_button_2, "field 'btn2'", HoneyButtonView.class
        );
        fragment.btn3 = Utils.findRequiredViewAsType(
            source, R.id.fragment_welcome_button_3, "field 'btn3'", HoneyButtonView.class
        );
    }

    /**
     * A second call throws because target is already null. The fragment's view fields are cleared
     * so the views are no longer referenced.
     */
    @Override
    public void unbind ()
    {
        WelcomeFragment fragment = this.target;

        if(fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        fragment.txtInfo = null;
        fragment.btn1 = null;
        fragment.btn2 = null;
        fragment.btn3 = null;
    }
}
