/*
 * Binds the activity_array_custom_field_sheet layout: a LinearLayout root holding a LinearLayout
 * group, a RadioGroup and three AppCompatTextViews. inflate builds the tree, bind finds each of
 * the five children by ID, and the constructor stores them. All five public fields are therefore
 * non-null in any binding that exists.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivityArrayCustomFieldSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityArrayCustomFieldMultiGroup;

  @NonNull
  public final RadioGroup activityArrayCustomFieldRadioGroup;

  @NonNull
  public final AppCompatTextView activityCustomFieldDescription;

  @NonNull
  public final AppCompatTextView activityCustomFieldTitle;

  @NonNull
  public final AppCompatTextView activityCustomFieldValidations;

  private ActivityArrayCustomFieldSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityArrayCustomFieldMultiGroup,
      @NonNull RadioGroup activityArrayCustomFieldRadioGroup,
      @NonNull AppCompatTextView activityCustomFieldDescription,
      @NonNull AppCompatTextView activityCustomFieldTitle,
      @NonNull AppCompatTextView activityCustomFieldValidations) {
    this.rootView = rootView;
    this.activityArrayCustomFieldMultiGroup = activityArrayCustomFieldMultiGroup;
    this.activityArrayCustomFieldRadioGroup = activityArrayCustomFieldRadioGroup;
    this.activityCustomFieldDescription = activityCustomFieldDescription;
    this.activityCustomFieldTitle = activityCustomFieldTitle;
    this.activityCustomFieldValidations = activityCustomFieldValidations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArrayCustomFieldSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArrayCustomFieldSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater. A true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_array_custom_field_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArrayCustomFieldSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int missingId;
    // Children are checked in declaration order, and only the first missing one is reported. For
    // example, if both the radio group and the title are absent, missingId holds the radio group
    // ID and the title is never looked up.
    missingId: {
      LinearLayout activityArrayCustomFieldMultiGroup = rootView.findViewById(R.id.activity_array_custom_field_multi_group);
      if (activityArrayCustomFieldMultiGroup == null) {
        missingId = R.id.activity_array_custom_field_multi_group;
        break missingId;
      }
      // Both this RadioGroup and the LinearLayout group above are required, so a layout variant
      // lacking either one cannot be bound.
      RadioGroup activityArrayCustomFieldRadioGroup = rootView.findViewById(R.id.activity_array_custom_field_radio_group);
      if (activityArrayCustomFieldRadioGroup == null) {
        missingId = R.id.activity_array_custom_field_radio_group;
        break missingId;
      }
      AppCompatTextView activityCustomFieldDescription = rootView.findViewById(R.id.activity_custom_field_description);
      if (activityCustomFieldDescription == null) {
        missingId = R.id.activity_custom_field_description;
        break missingId;
      }
      AppCompatTextView activityCustomFieldTitle = rootView.findViewById(R.id.activity_custom_field_title);
      if (activityCustomFieldTitle == null) {
        missingId = R.id.activity_custom_field_title;
        break missingId;
      }
      AppCompatTextView activityCustomFieldValidations = rootView.findViewById(R.id.activity_custom_field_validations);
      if (activityCustomFieldValidations == null) {
        missingId = R.id.activity_custom_field_validations;
        break missingId;
      }
      // All five lookups have succeeded here. The root cast throws ClassCastException if the root
      // is not a LinearLayout, such as when bind receives a view from another layout.
      return new ActivityArrayCustomFieldSheetBinding((LinearLayout) rootView,
          activityArrayCustomFieldMultiGroup, activityArrayCustomFieldRadioGroup,
          activityCustomFieldDescription, activityCustomFieldTitle,
          activityCustomFieldValidations);
    }
    // missingId is always assigned on this path, because only a break reaches it.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
