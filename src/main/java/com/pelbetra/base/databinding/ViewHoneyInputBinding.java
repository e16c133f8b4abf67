/*
 * Binds the honey input layout, a LinearLayout root holding a detail text, an image and an
 * editable text field, and exposes them as final fields. Both inflate overloads finish in bind.
 * bind resolves detail, drawable and input in that order, then either returns a complete binding
 * or throws for the first absent child.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHoneyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView viewHoneyInputDetail;

  @NonNull
  public final AppCompatImageView viewHoneyInputDrawable;

  /**
   * The editable field itself rather than a copy of its text, so reading through this field later
   * gives the view's current content.
   */
  @NonNull
  public final AppCompatEditText viewHoneyInputInput;

  private ViewHoneyInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView viewHoneyInputDetail,
      @NonNull AppCompatImageView viewHoneyInputDrawable,
      @NonNull AppCompatEditText viewHoneyInputInput) {
    this.rootView = rootView;
    this.viewHoneyInputDetail = viewHoneyInputDetail;
    this.viewHoneyInputDrawable = viewHoneyInputDrawable;
    this.viewHoneyInputInput = viewHoneyInputInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoneyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoneyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_honey_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoneyInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.view_honey_input_detail;
      AppCompatTextView viewHoneyInputDetail = rootView.findViewById(id);
      if (viewHoneyInputDetail == null) {
        break missingId;
      }

      id = R.id.view_honey_input_drawable;
      AppCompatImageView viewHoneyInputDrawable = rootView.findViewById(id);
      if (viewHoneyInputDrawable == null) {
        break missingId;
      }

      id = R.id.view_honey_input_input;
      // Assigned without an explicit cast because findViewById's generic return type is inferred,
      // so a view of a different class under this id fails with ClassCastException here.
      AppCompatEditText viewHoneyInputInput = rootView.findViewById(id);
      if (viewHoneyInputInput == null) {
        break missingId;
      }

      return new ViewHoneyInputBinding((LinearLayout) rootView, viewHoneyInputDetail,
          viewHoneyInputDrawable, viewHoneyInputInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
