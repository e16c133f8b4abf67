/*
 * Binds the activity_licenses layout: a ScrollView root wrapping one TextView. inflate builds the
 * view tree and hands it to bind. bind finds the text view by id, throws a NullPointerException
 * naming that id if it is missing, and otherwise returns a binding that exposes the text view and
 * the root.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivityLicensesBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView activityLicensesLicenses;

    private ActivityLicensesBinding(@NonNull ScrollView rootView,
            @NonNull TextView activityLicensesLicenses) {
        this.rootView = rootView;
        this.activityLicensesLicenses = activityLicensesLicenses;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params. The explicit add below requires parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_licenses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLicensesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.activity_licenses_licenses;
            TextView activityLicensesLicenses = (TextView) rootView.findViewById(id);
            if (activityLicensesLicenses == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws ClassCastException. The cast runs
            // only once the text view has been found.
            return new ActivityLicensesBinding((ScrollView) rootView, activityLicensesLicenses);
        }
        // id is the text view's id, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
