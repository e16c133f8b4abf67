/*
 * Binds the activity_invite_flow layout: a FrameLayout root holding one LanteniaViewPager. inflate
 * builds the view tree and forwards it to bind. bind finds the pager by id, throws a
 * NullPointerException naming that id if it is absent, and otherwise wraps the root and the pager
 * in a binding.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.LanteniaViewPager;

public final class ActivityInviteFlowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LanteniaViewPager activityInviteFlowViewPager;

    private ActivityInviteFlowBinding(@NonNull FrameLayout rootView,
            @NonNull LanteniaViewPager activityInviteFlowViewPager) {
        this.rootView = rootView;
        this.activityInviteFlowViewPager = activityInviteFlowViewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInviteFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent without being attached. It is added only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_invite_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteFlowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.activity_invite_flow_view_pager;
            LanteniaViewPager activityInviteFlowViewPager = (LanteniaViewPager) rootView.findViewById(id);
            if (activityInviteFlowViewPager == null) {
                break missingId;
            }

            // The root is cast only here, after the pager is found. A root that is not a
            // FrameLayout, with the pager present, therefore fails with ClassCastException.
            return new ActivityInviteFlowBinding((FrameLayout) rootView, activityInviteFlowViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
