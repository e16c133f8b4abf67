/*
 * Binds the activity_honey_sheet layout to typed fields: a CoordinatorLayout root and, inside it,
 * a handle RelativeLayout plus three LinearLayout containers. inflate builds the view tree and
 * passes it to bind. bind looks up the four children in order and throws a NullPointerException
 * naming the first missing id. Otherwise it returns the binding. activityHoneySheetRootContainer
 * is not looked up, because it is the root itself.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivityHoneySheetBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout activityHoneySheetContainer;

    @NonNull
    public final LinearLayout activityHoneySheetFooterContainer;

    @NonNull
    public final RelativeLayout activityHoneySheetHandle;

    @NonNull
    public final LinearLayout activityHoneySheetLayoutContainer;

    /**
     * Same object as rootView. bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final CoordinatorLayout activityHoneySheetRootContainer;

    /**
     * Private, so every instance goes through the null checks in bind.
     */
    private ActivityHoneySheetBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout activityHoneySheetContainer,
            @NonNull LinearLayout activityHoneySheetFooterContainer,
            @NonNull RelativeLayout activityHoneySheetHandle,
            @NonNull LinearLayout activityHoneySheetLayoutContainer,
            @NonNull CoordinatorLayout activityHoneySheetRootContainer) {
        this.rootView = rootView;
        this.activityHoneySheetContainer = activityHoneySheetContainer;
        this.activityHoneySheetFooterContainer = activityHoneySheetFooterContainer;
        this.activityHoneySheetHandle = activityHoneySheetHandle;
        this.activityHoneySheetLayoutContainer = activityHoneySheetLayoutContainer;
        this.activityHoneySheetRootContainer = activityHoneySheetRootContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHoneySheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHoneySheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build layout params. Adding the view is left to the
        // check below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_honey_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHoneySheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // The order matters for error reporting. If both the footer container and the handle
            // are absent, the exception names the footer container, because it is checked first.
            id = R.id.activity_honey_sheet_container;
            LinearLayout activityHoneySheetContainer = (LinearLayout) rootView.findViewById(id);
            if (activityHoneySheetContainer == null) {
                break missingId;
            }

            id = R.id.activity_honey_sheet_footer_container;
            LinearLayout activityHoneySheetFooterContainer = (LinearLayout) rootView.findViewById(id);
            if (activityHoneySheetFooterContainer == null) {
                break missingId;
            }

            id = R.id.activity_honey_sheet_handle;
            RelativeLayout activityHoneySheetHandle = (RelativeLayout) rootView.findViewById(id);
            if (activityHoneySheetHandle == null) {
                break missingId;
            }

            id = R.id.activity_honey_sheet_layout_container;
            LinearLayout activityHoneySheetLayoutContainer = (LinearLayout) rootView.findViewById(id);
            if (activityHoneySheetLayoutContainer == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed. A root that is not a
            // CoordinatorLayout therefore shows up as a ClassCastException only when no child id
            // is missing.
            CoordinatorLayout activityHoneySheetRootContainer = (CoordinatorLayout) rootView;

            return new ActivityHoneySheetBinding((CoordinatorLayout) rootView, activityHoneySheetContainer, activityHoneySheetFooterContainer, activityHoneySheetHandle, activityHoneySheetLayoutContainer, activityHoneySheetRootContainer);
        }
        // id still holds the lookup that broke out of the block, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
