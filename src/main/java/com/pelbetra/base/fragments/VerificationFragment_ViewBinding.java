/*
 * Links VerificationFragment's bound view fields to the views of the inflated layout and routes
 * clicks on the action view to onClickAction. The constructor fills the fields and attaches the
 * listener. unbind undoes both, and a second call to unbind throws.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

public class VerificationFragment_ViewBinding
    implements Unbinder
{
    /**
     * target is the bound fragment while bindings are live and null after unbind, which is how a
     * repeated unbind is detected.
     */
    private VerificationFragment                target;
    /**
     * Kept so unbind can detach the click listener after the fragment's own field has been
     * cleared.
     */
    private View                                btnActionView;

    /**
     * findRequiredViewAsType throws, naming the field in its message, if a view is missing or of
     * the wrong type, so a layout mismatch fails at bind time. The action view is looked up once
     * and used both for the field and the click listener.
     */
    public VerificationFragment_ViewBinding ( final VerificationFragment fragment, View source )
    {
        this.target = fragment;

        fragment.navBar = Utils.findRequiredViewAsType(
            source, R.id.fragment_verification_nav, "field 'navBar'", HoneyNavigationView.class
        );
        fragment.txtHeader = Utils.findRequiredViewAsType(
            source, R.id.fragment_verification_header, "field 'txtHeader'", TextView.class
        );
        fragment.txtInfo = Utils.findRequiredViewAsType(
            source, R.id.fragment_verification_info, "field 'txtInfo'", TextView.class
        );
        fragment.btnSubAction = Utils.findRequiredViewAsType(
            source, R.id.fragment_verification_sub_action, "field 'btnSubAction'", TextView.class
        );

        View btnActionView = Utils.findRequiredView(
            source, R.id.fragment_verification_action,
            "field 'btnAction' and method 'onClickAction'"
        );

        fragment.btnAction = Utils.castView(
            btnActionView, R.id.fragment_verification_action, "field 'btnAction'",
            HoneyActionView.class
        );

        this.btnActionView = btnActionView;

        // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
        // handled, so a quick double tap does not call setPage twice.
        btnActionView.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick ( View v )
                {
                    fragment.onClickAction();
                }
            }
        );
    }

    /**
     * Clearing target first turns any later unbind into the IllegalStateException above, while the
     * fragment's view fields are set to null.
     */
    @Override
    public void unbind ()
    {
        VerificationFragment fragment = this.target;

        if(fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        fragment.navBar = null;
        fragment.txtHeader = null;
        fragment.txtInfo = null;
        fragment.btnSubAction = null;
        fragment.btnAction = null;

        this.btnActionView.setOnClickListener(null);
        this.btnActionView = null;
    }
}
