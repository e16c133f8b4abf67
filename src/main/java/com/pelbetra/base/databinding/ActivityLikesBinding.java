/*
 * Binds the activity_likes layout, whose only exposed view is its FrameLayout root, published both
 * through getRoot and as fragmentContainer. bind does no id lookup, so it cannot fail on a missing
 * view. It only rejects a null root or a root that is not a FrameLayout.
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

public final class ActivityLikesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityLikesBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. When attachToParent is true the view is added below,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_likes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLikesBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // with null fields instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as rootView. The layout's root frame serves as the fragment container.
        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new ActivityLikesBinding((FrameLayout) rootView, fragmentContainer);
    }
}
