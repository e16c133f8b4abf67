/*
 * Gives typed access to the view_account_picker_sheet_footer layout, a LinearLayout root holding
 * one text view. inflate builds the tree and passes it to bind. bind takes the root by cast, finds
 * the text by id, and returns the holder, or throws with the id's resource name if the text is
 * absent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewAccountPickerSheetFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because the footer LinearLayout is itself the root of this layout.
   */
  @NonNull
  public final LinearLayout viewAccountPickerSheetFooter;

  @NonNull
  public final AppCompatTextView viewAccountPickerSheetFooterText;

  private ViewAccountPickerSheetFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewAccountPickerSheetFooter,
      @NonNull AppCompatTextView viewAccountPickerSheetFooterText) {
    this.rootView = rootView;
    this.viewAccountPickerSheetFooter = viewAccountPickerSheetFooter;
    this.viewAccountPickerSheetFooterText = viewAccountPickerSheetFooterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountPickerSheetFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountPickerSheetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent serves only to derive layout params. The addView call below
    // attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.view_account_picker_sheet_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountPickerSheetFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup or id is needed for the root. A root that is not a LinearLayout throws
      // ClassCastException here, before the text lookup runs.
      LinearLayout viewAccountPickerSheetFooter = (LinearLayout) rootView;

      // The single required child. On a miss, id still holds this value, so the exception names
      // view_account_picker_sheet_footer_text.
      id = R.id.view_account_picker_sheet_footer_text;
      AppCompatTextView viewAccountPickerSheetFooterText = rootView.findViewById(id);
      if (viewAccountPickerSheetFooterText == null) {
        break missingId;
      }

      return new ViewAccountPickerSheetFooterBinding((LinearLayout) rootView,
          viewAccountPickerSheetFooter, viewAccountPickerSheetFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
