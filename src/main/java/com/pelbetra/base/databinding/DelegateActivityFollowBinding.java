/*
 * Binds the delegate_activity_follow layout to five children of its RelativeLayout root: an
 * ActivityActionView, a LinearLayout content container, a description TextView, a UserViewRounded
 * and an inner RelativeLayout. inflate produces the view tree and bind resolves those children by
 * ID one after another, returning a binding only when each is present and otherwise throwing with
 * the first absent ID's resource name.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.UserViewRounded;

/**
 * Interface for viewing an instance of the layout {@link R.layout#delegate_activity_follow}.
 */
public final class DelegateActivityFollowBinding implements ViewBinding {
    /**
     * getRoot returns this; it is whatever view bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ActivityActionView delegateActivityFollowActionView;

    @NonNull
    public final LinearLayout delegateActivityFollowContentContainer;

    @NonNull
    public final TextView delegateActivityFollowDescription;

    @NonNull
    public final UserViewRounded delegateActivityFollowUserView;

    @NonNull
    public final RelativeLayout delegateActivityFollowViewGroup;

    /**
     * Private constructor used only by bind, which passes references it has already null-checked.
     */
    private DelegateActivityFollowBinding(@NonNull final RelativeLayout rootView,
                                          @NonNull final ActivityActionView delegateActivityFollowActionView,
                                          @NonNull final LinearLayout delegateActivityFollowContentContainer,
                                          @NonNull final TextView delegateActivityFollowDescription,
                                          @NonNull final UserViewRounded delegateActivityFollowUserView,
                                          @NonNull final RelativeLayout delegateActivityFollowViewGroup) {
        this.rootView = rootView;
        this.delegateActivityFollowActionView = delegateActivityFollowActionView;
        this.delegateActivityFollowContentContainer = delegateActivityFollowContentContainer;
        this.delegateActivityFollowDescription = delegateActivityFollowDescription;
        this.delegateActivityFollowUserView = delegateActivityFollowUserView;
        this.delegateActivityFollowViewGroup = delegateActivityFollowViewGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DelegateActivityFollowBinding inflate(@NonNull final LayoutInflater layoutInflater)
    {
        // No parent and no attaching, so layout params are not generated from any parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DelegateActivityFollowBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                                        final boolean attachToParent)
    {
        // The parent only informs layout params here; attachToRoot false makes inflate return the
        // new root so it can be bound.
        final View rootView = layoutInflater.inflate(R.layout.delegate_activity_follow, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws here; the add also happens before
            // bind, so a later missing-view failure leaves the view attached.
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static DelegateActivityFollowBinding bind(@NonNull final View rootView) {
        // missingId mirrors the ID of the current lookup, letting one throw statement report
        // whichever view was absent.
        int missingId;
        missingId = R.id.delegate_activity_follow_action_view;
        final ActivityActionView delegateActivityFollowActionView = rootView.findViewById(R.id.delegate_activity_follow_action_view);
        if (delegateActivityFollowActionView != null) {
            missingId = R.id.delegate_activity_follow_content_container;
            final LinearLayout delegateActivityFollowContentContainer = rootView.findViewById(R.id.delegate_activity_follow_content_container);
            if (delegateActivityFollowContentContainer != null) {
                missingId = R.id.delegate_activity_follow_description;
                final TextView delegateActivityFollowDescription = rootView.findViewById(R.id.delegate_activity_follow_description);
                if (delegateActivityFollowDescription != null) {
                    // Example: if the action view, container and description are found but the
                    // user view is not, missingId is delegate_activity_follow_user_view at the
                    // throw and the view group is never searched.
                    missingId = R.id.delegate_activity_follow_user_view;
                    final UserViewRounded delegateActivityFollowUserView = rootView.findViewById(R.id.delegate_activity_follow_user_view);
                    if (delegateActivityFollowUserView != null) {
                        missingId = R.id.delegate_activity_follow_view_group;
                        final RelativeLayout delegateActivityFollowViewGroup = rootView.findViewById(R.id.delegate_activity_follow_view_group);
                        if (delegateActivityFollowViewGroup != null) {
                            // Runs only after all five lookups succeed; the cast needs a
                            // RelativeLayout root.
                            return new DelegateActivityFollowBinding((RelativeLayout) rootView, delegateActivityFollowActionView, delegateActivityFollowContentContainer, delegateActivityFollowDescription, delegateActivityFollowUserView, delegateActivityFollowViewGroup);
                        }
                    }
                }
            }
        }
        // Reached from any null lookup; the message is the prefix joined with missingId's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
