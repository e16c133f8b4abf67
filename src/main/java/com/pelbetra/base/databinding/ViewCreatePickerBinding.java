/*
 * Binds the view_create_picker layout, whose root must be a RelativeLayout, and exposes its action
 * and counter text views as public fields. Both inflate methods inflate the layout detached and
 * hand its root to bind, which finds the two ids in order and throws, naming the first missing
 * one.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewCreatePickerBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView viewCreatePickerAction;
    @NonNull
    public final AppCompatTextView viewCreatePickerCounter;
    @NonNull
    private final RelativeLayout rootView;

    private ViewCreatePickerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView viewCreatePickerAction,
            @NonNull AppCompatTextView viewCreatePickerCounter) {
        this.rootView = rootView;
        this.viewCreatePickerAction = viewCreatePickerAction;
        this.viewCreatePickerCounter = viewCreatePickerCounter;
    }

    @NonNull
    public static ViewCreatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCreatePickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout's own root; parent only
        // supplies its layout params.
        View view = inflater.inflate(R.layout.view_create_picker, parent, false);

        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ViewCreatePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId:
        {
            // If the action view is missing, id already names it when the block is left, and the
            // counter is never looked up.
            id = R.id.view_create_picker_action;
            AppCompatTextView viewCreatePickerAction = rootView.findViewById(id);
            if (viewCreatePickerAction == null) {
                break missingId;
            }

            id = R.id.view_create_picker_counter;
            AppCompatTextView viewCreatePickerCounter = rootView.findViewById(id);
            if (viewCreatePickerCounter == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after both lookups succeed, so a wrong root type
            // surfaces as ClassCastException, not as a missing id.
            return new ViewCreatePickerBinding(
                    (RelativeLayout) rootView,
                    viewCreatePickerAction,
                    viewCreatePickerCounter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
