/*
 * Binds the adapter_user_picker_sheet_view layout: inflate creates the view tree from the layout
 * resource and bind resolves a radio button, a ChatUserView icon and two text views beneath the
 * root LinearLayout. The lookups run one after another, each nested in the success of the
 * previous, so the first missing view stops the search and is reported by name in a
 * NullPointerException.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ChatUserView;

/**
 * Interface for viewing an instance of the layout {@link R.layout#adapter_user_picker_sheet_view}.
 */
public final class AdapterUserPickerSheetViewBinding implements ViewBinding {
    /**
     * Root returned by getRoot; because bind casts to LinearLayout, the layout root must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatRadioButton viewUserPickerSheetButton;

    @NonNull
    public final ChatUserView viewUserPickerSheetIcon;

    @NonNull
    public final AppCompatTextView viewUserPickerSheetName;

    @NonNull
    public final AppCompatTextView viewUserPickerSheetUsername;

    /**
     * Only bind calls this private constructor, after confirming each argument is non-null.
     */
    private AdapterUserPickerSheetViewBinding(@NonNull final LinearLayout rootView,
                                              @NonNull final AppCompatRadioButton viewUserPickerSheetButton,
                                              @NonNull final ChatUserView viewUserPickerSheetIcon,
                                              @NonNull final AppCompatTextView viewUserPickerSheetName,
                                              @NonNull final AppCompatTextView viewUserPickerSheetUsername) {
        this.rootView = rootView;
        this.viewUserPickerSheetButton = viewUserPickerSheetButton;
        this.viewUserPickerSheetIcon = viewUserPickerSheetIcon;
        this.viewUserPickerSheetName = viewUserPickerSheetName;
        this.viewUserPickerSheetUsername = viewUserPickerSheetUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterUserPickerSheetViewBinding inflate(@NonNull final LayoutInflater layoutInflater)
    {
        // Same as inflate(inflater, null, false): a detached root with no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdapterUserPickerSheetViewBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                                            final boolean attachToParent)
    {
        // Inflating with attachToRoot false keeps the return value as the new root; a true
        // attachToParent then adds it through viewGroup.addView, so viewGroup must not be null in
        // that case.
        final View rootView = layoutInflater.inflate(R.layout.adapter_user_picker_sheet_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static AdapterUserPickerSheetViewBinding bind(@NonNull final View rootView) {
        // Tracks the ID currently being looked up; after the button and icon are found but the
        // name is not, it holds view_user_picker_sheet_name and the exception message uses that
        // ID's resource name.
        int missingId;
        missingId = R.id.view_user_picker_sheet_button;
        final AppCompatRadioButton viewUserPickerSheetButton = rootView.findViewById(R.id.view_user_picker_sheet_button);
        if (viewUserPickerSheetButton != null) {
            missingId = R.id.view_user_picker_sheet_icon;
            final ChatUserView viewUserPickerSheetIcon = rootView.findViewById(R.id.view_user_picker_sheet_icon);
            if (viewUserPickerSheetIcon != null) {
                missingId = R.id.view_user_picker_sheet_name;
                final AppCompatTextView viewUserPickerSheetName = rootView.findViewById(R.id.view_user_picker_sheet_name);
                if (viewUserPickerSheetName != null) {
                    missingId = R.id.view_user_picker_sheet_username;
                    final AppCompatTextView viewUserPickerSheetUsername = rootView.findViewById(R.id.view_user_picker_sheet_username);
                    if (viewUserPickerSheetUsername != null) {
                        return new AdapterUserPickerSheetViewBinding((LinearLayout) rootView, viewUserPickerSheetButton, viewUserPickerSheetIcon, viewUserPickerSheetName, viewUserPickerSheetUsername);
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
