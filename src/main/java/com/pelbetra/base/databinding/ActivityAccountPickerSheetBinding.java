/*
 * Binds the activity_account_picker_sheet layout, whose single required child is an
 * EndlessRecyclerView under a LinearLayout root. inflate creates the tree and hands it to bind,
 * which checks the child and builds the binding.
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
import com.pelbetra.base.views.EndlessRecyclerView;

public final class ActivityAccountPickerSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EndlessRecyclerView activityAccountPickerSheetRecyclerView;

  private ActivityAccountPickerSheetBinding(@NonNull LinearLayout rootView,
      @NonNull EndlessRecyclerView activityAccountPickerSheetRecyclerView) {
    this.rootView = rootView;
    this.activityAccountPickerSheetRecyclerView = activityAccountPickerSheetRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountPickerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPickerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_picker_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPickerSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int missingId;
    missingId: {
      // findViewById infers the target type from this assignment. A view with this ID but of
      // another class therefore throws ClassCastException here, before the null check is reached.
      EndlessRecyclerView activityAccountPickerSheetRecyclerView = rootView.findViewById(R.id.activity_account_picker_sheet_recycler_view);
      if (activityAccountPickerSheetRecyclerView == null) {
        missingId = R.id.activity_account_picker_sheet_recycler_view;
        break missingId;
      }
      return new ActivityAccountPickerSheetBinding((LinearLayout) rootView,
          activityAccountPickerSheetRecyclerView);
    }
    // Reached only through the break, so missingId is always assigned before its name is looked
    // up.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
