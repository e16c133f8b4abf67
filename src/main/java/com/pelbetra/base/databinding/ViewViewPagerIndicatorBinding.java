/*
 * Binds the view pager indicator layout: a LinearLayout root and one LinearLayout container found
 * by id. inflate builds the hierarchy and hands the root to bind, which returns the binding or
 * throws NullPointerException naming the container id when it is not found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

/**
 * A view binding for the {@code view_view_pager_indicator.xml} layout.
 */
public final class ViewViewPagerIndicatorBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved with findViewById, which also checks rootView itself, so this is the root whenever
     * the root carries this id.
     */
    @NonNull
    public final LinearLayout viewViewPagerIndicatorContainer;

    private ViewViewPagerIndicatorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout viewViewPagerIndicatorContainer) {
        this.rootView = rootView;
        this.viewViewPagerIndicatorContainer = viewViewPagerIndicatorContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewViewPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewViewPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflated without attaching so that the returned view is the layout root that bind
        // expects, not parent.
        View root = inflater.inflate(R.layout.view_view_pager_indicator, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewViewPagerIndicatorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.view_view_pager_indicator_container;
            LinearLayout viewViewPagerIndicatorContainer = rootView.findViewById(id);

            if (viewViewPagerIndicatorContainer == null) {
                break missingId;
            }

            return new ViewViewPagerIndicatorBinding((LinearLayout) rootView,
                    viewViewPagerIndicatorContainer);
        }
        // There is only one lookup, so a failure here always names the container id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
