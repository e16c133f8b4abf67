/*
 * Binds the activity_hashtag layout, whose root is a SwipeRefreshLayout, and exposes that root
 * together with a ZeroStateLayout inside it. inflate builds the tree and hands it to bind, and
 * bind can also be used on an existing tree.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public final class ActivityHashtagBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Holds the root view itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final SwipeRefreshLayout activityHashtagSwipeRefresh;

    @NonNull
    public final ZeroStateLayout activityHashtagZeroStateLayout;

    private ActivityHashtagBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull SwipeRefreshLayout activityHashtagSwipeRefresh,
            @NonNull ZeroStateLayout activityHashtagZeroStateLayout) {
        this.rootView = rootView;
        this.activityHashtagSwipeRefresh = activityHashtagSwipeRefresh;
        this.activityHashtagZeroStateLayout = activityHashtagZeroStateLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHashtagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHashtagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params.
        // The view is added only when attachToParent is true, and that case needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_hashtag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHashtagBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException even when the zero-state view exists.
        SwipeRefreshLayout activityHashtagSwipeRefresh = (SwipeRefreshLayout) rootView;

        int id;
        missingId: {
            id = R.id.activity_hashtag_zero_state_layout;
            ZeroStateLayout activityHashtagZeroStateLayout = (ZeroStateLayout) rootView.findViewById(id);
            if (activityHashtagZeroStateLayout == null) {
                break missingId;
            }

            // Both the rootView and activityHashtagSwipeRefresh arguments are the same root
            // reference.
            return new ActivityHashtagBinding((SwipeRefreshLayout) rootView, activityHashtagSwipeRefresh, activityHashtagZeroStateLayout);
        }
        // id holds the zero-state lookup, the only one that can break out of the block, so the
        // message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
