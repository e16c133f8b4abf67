/*
 * Binds the delegate_activity_comment layout, holding an ActivityActionView, an
 * ActivityBubbleView, a description TextView, a UserViewRounded and an inner RelativeLayout
 * alongside the RelativeLayout root. The two inflate methods create the tree and pass it to bind;
 * bind fetches the five children by ID in a fixed nested order and builds the binding, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.ActivityBubbleView;
import com.pelbetra.base.views.UserViewRounded;

/**
 * Interface for viewing an instance of the layout {@link R.layout#delegate_activity_comment}.
 */
public final class DelegateActivityCommentBinding implements ViewBinding {
    /**
     * Root held for getRoot; bind casts the incoming view to RelativeLayout to fill it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ActivityActionView delegateActivityCommentActionView;

    @NonNull
    public final ActivityBubbleView delegateActivityCommentContentContainer;

    @NonNull
    public final TextView delegateActivityCommentDescription;

    @NonNull
    public final UserViewRounded delegateActivityCommentUserView;

    @NonNull
    public final RelativeLayout delegateActivityCommentViewGroup;

    /**
     * Private; bind only invokes it once all five lookups returned views.
     */
    private DelegateActivityCommentBinding(@NonNull final RelativeLayout rootView,
                                           @NonNull final ActivityActionView delegateActivityCommentActionView,
                                           @NonNull final ActivityBubbleView delegateActivityCommentContentContainer,
                                           @NonNull final TextView delegateActivityCommentDescription,
                                           @NonNull final UserViewRounded delegateActivityCommentUserView,
                                           @NonNull final RelativeLayout delegateActivityCommentViewGroup) {
        this.rootView = rootView;
        this.delegateActivityCommentActionView = delegateActivityCommentActionView;
        this.delegateActivityCommentContentContainer = delegateActivityCommentContentContainer;
        this.delegateActivityCommentDescription = delegateActivityCommentDescription;
        this.delegateActivityCommentUserView = delegateActivityCommentUserView;
        this.delegateActivityCommentViewGroup = delegateActivityCommentViewGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DelegateActivityCommentBinding inflate(@NonNull final LayoutInflater layoutInflater)
    {
        // Equivalent to inflate with a null parent and attachToParent false.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DelegateActivityCommentBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                                         final boolean attachToParent)
    {
        // Passing viewGroup lets the inflater generate layout params from it, while attachToRoot
        // false returns the layout root itself.
        final View rootView = layoutInflater.inflate(R.layout.delegate_activity_comment, viewGroup, false);
        if (attachToParent) {
            // Executed when attachToParent is true, before bind, so viewGroup must be non-null and
            // the view stays attached even if bind then throws.
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static DelegateActivityCommentBinding bind(@NonNull final View rootView) {
        // Records which ID is being resolved so the shared throw at the end can report it.
        int missingId;
        missingId = R.id.delegate_activity_comment_action_view;
        final ActivityActionView delegateActivityCommentActionView = rootView.findViewById(R.id.delegate_activity_comment_action_view);
        if (delegateActivityCommentActionView != null) {
            missingId = R.id.delegate_activity_comment_content_container;
            final ActivityBubbleView delegateActivityCommentContentContainer = rootView.findViewById(R.id.delegate_activity_comment_content_container);
            if (delegateActivityCommentContentContainer != null) {
                // Trace: with the action view and content container found, missingId becomes
                // delegate_activity_comment_description; a null result here skips the user view
                // and view group lookups and lands on the throw with this ID.
                missingId = R.id.delegate_activity_comment_description;
                final TextView delegateActivityCommentDescription = rootView.findViewById(R.id.delegate_activity_comment_description);
                if (delegateActivityCommentDescription != null) {
                    missingId = R.id.delegate_activity_comment_user_view;
                    final UserViewRounded delegateActivityCommentUserView = rootView.findViewById(R.id.delegate_activity_comment_user_view);
                    if (delegateActivityCommentUserView != null) {
                        missingId = R.id.delegate_activity_comment_view_group;
                        final RelativeLayout delegateActivityCommentViewGroup = rootView.findViewById(R.id.delegate_activity_comment_view_group);
                        if (delegateActivityCommentViewGroup != null) {
                            // Only reached with every child non-null; a root that is not a
                            // RelativeLayout fails the cast with ClassCastException.
                            return new DelegateActivityCommentBinding((RelativeLayout) rootView, delegateActivityCommentActionView, delegateActivityCommentContentContainer, delegateActivityCommentDescription, delegateActivityCommentUserView, delegateActivityCommentViewGroup);
                        }
                    }
                }
            }
        }
        // Thrown for any missing child; getResourceName resolves missingId to its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
