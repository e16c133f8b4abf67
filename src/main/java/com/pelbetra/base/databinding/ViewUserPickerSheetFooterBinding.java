/*
 * Binds the user picker sheet footer layout, whose LinearLayout root is also exposed as a public
 * field, together with its start button. The inflate overloads inflate the layout and pass its
 * root to bind; bind casts the root, finds the button by id, and throws NullPointerException
 * naming that id if the button is absent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

/**
 * A view binding for the {@code view_user_picker_sheet_footer.xml} layout.
 */
public final class ViewUserPickerSheetFooterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the very same object as rootView, because bind assigns the root to both, so the
     * root itself stands for this view.
     */
    @NonNull
    public final LinearLayout viewUserPickerSheetFooter;

    @NonNull
    public final AppCompatButton viewUserPickerSheetFooterStart;

    private ViewUserPickerSheetFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout viewUserPickerSheetFooter,
            @NonNull AppCompatButton viewUserPickerSheetFooterStart) {
        this.rootView = rootView;
        this.viewUserPickerSheetFooter = viewUserPickerSheetFooter;
        this.viewUserPickerSheetFooterStart = viewUserPickerSheetFooterStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPickerSheetFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPickerSheetFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // False is passed so the inflater returns the layout root rather than parent; attaching is
        // done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_user_picker_sheet_footer, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewUserPickerSheetFooterBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when the button exists.
        LinearLayout viewUserPickerSheetFooter = (LinearLayout) rootView;

        int id;
        missingId:
        {
            id = R.id.view_user_picker_sheet_footer_start;
            AppCompatButton viewUserPickerSheetFooterStart = rootView.findViewById(id);

            if (viewUserPickerSheetFooterStart == null) {
                break missingId;
            }

            return new ViewUserPickerSheetFooterBinding((LinearLayout) rootView,
                    viewUserPickerSheetFooter, viewUserPickerSheetFooterStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
