/*
 * Wraps the adapter_search_tag_view_header layout in typed fields: inflate builds the view tree
 * and passes it to bind, which finds the header TextView under the root FrameLayout and stores
 * both.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

/**
 * Interface for viewing an instance of the layout {@link R.layout#adapter_search_tag_view_header}.
 */
public final class AdapterSearchTagViewHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the given view to FrameLayout, so a root of any
     * other type fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView header;

    private AdapterSearchTagViewHeaderBinding(@NonNull final FrameLayout rootView, @NonNull final TextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterSearchTagViewHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater)
    {
        // Inflates with no parent, so the root gets no parent-derived layout params and is
        // attached nowhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdapterSearchTagViewHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                                            final boolean attachToParent)
    {
        // The parent is passed only so the inflater can build matching layout params; attaching
        // happens below, and attachToParent true needs a non-null viewGroup.
        final View rootView = layoutInflater.inflate(R.layout.adapter_search_tag_view_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static AdapterSearchTagViewHeaderBinding bind(@NonNull final View rootView) {
        final TextView header = rootView.findViewById(R.id.header);
        if (header == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.header)));

        return new AdapterSearchTagViewHeaderBinding((FrameLayout) rootView, header);
    }
}
