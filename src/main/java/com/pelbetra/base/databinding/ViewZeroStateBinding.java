/*
 * Binds the zero state layout: a FrameLayout root with five views found by id, an
 * EndlessRecyclerView, a LinearLayout shimmer container, a FrameLayout shimmer parent, a
 * ShimmerFrameLayout, and a TextView. The inflate overloads build the hierarchy and pass its root
 * to bind, which checks the ids in that order and returns a binding only when all five resolve.
 * Otherwise it throws NullPointerException naming the first missing id, so no field of a returned
 * binding is null.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.EndlessRecyclerView;

/**
 * A view binding for the {@code view_zero_state.xml} layout.
 */
public final class ViewZeroStateBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; typed as FrameLayout because bind casts the given
     * root to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EndlessRecyclerView viewZeroStateRecycler;

    @NonNull
    public final LinearLayout viewZeroStateShimmerContainer;

    @NonNull
    public final FrameLayout viewZeroStateShimmerParent;

    @NonNull
    public final ShimmerFrameLayout viewZeroStateShimmerView;

    @NonNull
    public final TextView viewZeroStateText;

    private ViewZeroStateBinding(@NonNull FrameLayout rootView,
            @NonNull EndlessRecyclerView viewZeroStateRecycler,
            @NonNull LinearLayout viewZeroStateShimmerContainer,
            @NonNull FrameLayout viewZeroStateShimmerParent,
            @NonNull ShimmerFrameLayout viewZeroStateShimmerView,
            @NonNull TextView viewZeroStateText) {
        this.rootView = rootView;
        this.viewZeroStateRecycler = viewZeroStateRecycler;
        this.viewZeroStateShimmerContainer = viewZeroStateShimmerContainer;
        this.viewZeroStateShimmerParent = viewZeroStateShimmerParent;
        this.viewZeroStateShimmerView = viewZeroStateShimmerView;
        this.viewZeroStateText = viewZeroStateText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewZeroStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since the root is added to it with addView
     * after inflation.
     */
    @NonNull
    public static ViewZeroStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the inflater's return value as the layout root instead of parent,
        // while a non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.view_zero_state, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewZeroStateBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the failure path can report it; e.g. with the recycler
        // and shimmer container present but no shimmer parent, id ends as
        // R.id.view_zero_state_shimmer_parent.
        int id;
        missingId:
        {
            id = R.id.view_zero_state_recycler;
            EndlessRecyclerView viewZeroStateRecycler = rootView.findViewById(id);

            if (viewZeroStateRecycler == null) {
                break missingId;
            }

            id = R.id.view_zero_state_shimmer_container;
            LinearLayout viewZeroStateShimmerContainer = rootView.findViewById(id);

            if (viewZeroStateShimmerContainer == null) {
                break missingId;
            }

            id = R.id.view_zero_state_shimmer_parent;
            FrameLayout viewZeroStateShimmerParent = rootView.findViewById(id);

            if (viewZeroStateShimmerParent == null) {
                break missingId;
            }

            id = R.id.view_zero_state_shimmer_view;
            ShimmerFrameLayout viewZeroStateShimmerView = rootView.findViewById(id);

            if (viewZeroStateShimmerView == null) {
                break missingId;
            }

            id = R.id.view_zero_state_text;
            TextView viewZeroStateText = rootView.findViewById(id);

            if (viewZeroStateText == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all five lookups succeed, so a root of the
            // wrong type fails with ClassCastException rather than the missing-id error.
            return new ViewZeroStateBinding((FrameLayout) rootView, viewZeroStateRecycler,
                    viewZeroStateShimmerContainer, viewZeroStateShimmerParent,
                    viewZeroStateShimmerView, viewZeroStateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
