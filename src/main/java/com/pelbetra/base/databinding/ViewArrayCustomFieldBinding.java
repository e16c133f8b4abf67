/*
 * Binds the array custom field layout, a RelativeLayout row, to typed final fields. The row holds
 * two image views, for editable and visible, and three text views, for input, title and
 * validations. inflate builds the root from R.layout.view_array_custom_field and passes it to
 * bind. bind resolves the five ids in alphabetical field order and builds the binding only if
 * every one is found. Otherwise it throws NullPointerException naming the first id that is absent.
 * The ids use the shared view_custom_field_ prefix and also appear in the boolean custom field
 * binding.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewArrayCustomFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView viewCustomFieldEditable;

  @NonNull
  public final AppCompatTextView viewCustomFieldInput;

  @NonNull
  public final AppCompatTextView viewCustomFieldTitle;

  @NonNull
  public final AppCompatTextView viewCustomFieldValidations;

  @NonNull
  public final AppCompatImageView viewCustomFieldVisible;

  /**
   * Private, so the only way to get an instance is bind, which guarantees every argument here is
   * non-null.
   */
  private ViewArrayCustomFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView viewCustomFieldEditable,
      @NonNull AppCompatTextView viewCustomFieldInput,
      @NonNull AppCompatTextView viewCustomFieldTitle,
      @NonNull AppCompatTextView viewCustomFieldValidations,
      @NonNull AppCompatImageView viewCustomFieldVisible) {
    this.rootView = rootView;
    this.viewCustomFieldEditable = viewCustomFieldEditable;
    this.viewCustomFieldInput = viewCustomFieldInput;
    this.viewCustomFieldTitle = viewCustomFieldTitle;
    this.viewCustomFieldValidations = viewCustomFieldValidations;
    this.viewCustomFieldVisible = viewCustomFieldVisible;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrayCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is handed to the inflater with attach false, so it only sets the root's layout params;
   * the manual addView then needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ViewArrayCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_array_custom_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArrayCustomFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported; for example, if the title and visible views
    // are both missing, the message names the title.
    missingId: {
      id = R.id.view_custom_field_editable;
      AppCompatImageView viewCustomFieldEditable = rootView.findViewById(id);
      if (viewCustomFieldEditable == null) {
        break missingId;
      }

      // Input is typed as AppCompatTextView, so a view with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.view_custom_field_input;
      AppCompatTextView viewCustomFieldInput = rootView.findViewById(id);
      if (viewCustomFieldInput == null) {
        break missingId;
      }

      id = R.id.view_custom_field_title;
      AppCompatTextView viewCustomFieldTitle = rootView.findViewById(id);
      if (viewCustomFieldTitle == null) {
        break missingId;
      }

      id = R.id.view_custom_field_validations;
      AppCompatTextView viewCustomFieldValidations = rootView.findViewById(id);
      if (viewCustomFieldValidations == null) {
        break missingId;
      }

      id = R.id.view_custom_field_visible;
      AppCompatImageView viewCustomFieldVisible = rootView.findViewById(id);
      if (viewCustomFieldVisible == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the root is another type,
      // after all five children were already found.
      return new ViewArrayCustomFieldBinding((RelativeLayout) rootView, viewCustomFieldEditable,
          viewCustomFieldInput, viewCustomFieldTitle, viewCustomFieldValidations,
          viewCustomFieldVisible);
    }
    // id holds the value from the failed step, and getResourceName renders it as
    // package:type/entry text, so the message shows the resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
