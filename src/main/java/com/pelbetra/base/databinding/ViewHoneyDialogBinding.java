/*
 * Binds the honey dialog layout: a RelativeLayout root containing header and body texts, an inner
 * LinearLayout container, a button row LinearLayout with negative and positive buttons, and a
 * spacer view. inflate builds the view tree and bind walks it, resolving six child ids in a fixed
 * order. It stops at the first missing one with a NullPointerException that names it. The
 * background field is not looked up by id but is the root itself, so getRoot and viewHoneyDialogBg
 * return the same object, and changes made through one show through the other.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHoneyDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout as rootView; it is set from the root in bind rather than found
   * by id.
   */
  @NonNull
  public final RelativeLayout viewHoneyDialogBg;

  @NonNull
  public final AppCompatTextView viewHoneyDialogBodyText;

  @NonNull
  public final LinearLayout viewHoneyDialogButtonContainer;

  @NonNull
  public final AppCompatButton viewHoneyDialogButtonNegative;

  @NonNull
  public final AppCompatButton viewHoneyDialogButtonPositive;

  @NonNull
  public final LinearLayout viewHoneyDialogContainer;

  @NonNull
  public final AppCompatTextView viewHoneyDialogHeaderText;

  /**
   * Typed as a plain View, so only base View behaviour such as visibility and size is reachable
   * without a cast.
   */
  @NonNull
  public final View viewHoneyDialogSpace;

  private ViewHoneyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewHoneyDialogBg,
      @NonNull AppCompatTextView viewHoneyDialogBodyText,
      @NonNull LinearLayout viewHoneyDialogButtonContainer,
      @NonNull AppCompatButton viewHoneyDialogButtonNegative,
      @NonNull AppCompatButton viewHoneyDialogButtonPositive,
      @NonNull LinearLayout viewHoneyDialogContainer,
      @NonNull AppCompatTextView viewHoneyDialogHeaderText, @NonNull View viewHoneyDialogSpace) {
    this.rootView = rootView;
    this.viewHoneyDialogBg = viewHoneyDialogBg;
    this.viewHoneyDialogBodyText = viewHoneyDialogBodyText;
    this.viewHoneyDialogButtonContainer = viewHoneyDialogButtonContainer;
    this.viewHoneyDialogButtonNegative = viewHoneyDialogButtonNegative;
    this.viewHoneyDialogButtonPositive = viewHoneyDialogButtonPositive;
    this.viewHoneyDialogContainer = viewHoneyDialogContainer;
    this.viewHoneyDialogHeaderText = viewHoneyDialogHeaderText;
    this.viewHoneyDialogSpace = viewHoneyDialogSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoneyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoneyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes layout params. The view is added to it below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_honey_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoneyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast throws ClassCastException when the root is not a RelativeLayout, before any child
      // lookup runs.
      RelativeLayout viewHoneyDialogBg = (RelativeLayout) rootView;

      id = R.id.view_honey_dialog_body_text;
      AppCompatTextView viewHoneyDialogBodyText = rootView.findViewById(id);
      if (viewHoneyDialogBodyText == null) {
        break missingId;
      }

      id = R.id.view_honey_dialog_button_container;
      LinearLayout viewHoneyDialogButtonContainer = rootView.findViewById(id);
      if (viewHoneyDialogButtonContainer == null) {
        break missingId;
      }

      id = R.id.view_honey_dialog_button_negative;
      AppCompatButton viewHoneyDialogButtonNegative = rootView.findViewById(id);
      if (viewHoneyDialogButtonNegative == null) {
        break missingId;
      }

      id = R.id.view_honey_dialog_button_positive;
      AppCompatButton viewHoneyDialogButtonPositive = rootView.findViewById(id);
      if (viewHoneyDialogButtonPositive == null) {
        break missingId;
      }

      id = R.id.view_honey_dialog_container;
      LinearLayout viewHoneyDialogContainer = rootView.findViewById(id);
      if (viewHoneyDialogContainer == null) {
        break missingId;
      }

      id = R.id.view_honey_dialog_header_text;
      AppCompatTextView viewHoneyDialogHeaderText = rootView.findViewById(id);
      if (viewHoneyDialogHeaderText == null) {
        break missingId;
      }

      // Checked last, so if both the header text and the spacer were absent, the exception names
      // the header, the earlier of the two in this order.
      id = R.id.view_honey_dialog_space;
      View viewHoneyDialogSpace = rootView.findViewById(id);
      if (viewHoneyDialogSpace == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as viewHoneyDialogBg, since
      // both were taken from the same object.
      return new ViewHoneyDialogBinding((RelativeLayout) rootView, viewHoneyDialogBg,
          viewHoneyDialogBodyText, viewHoneyDialogButtonContainer, viewHoneyDialogButtonNegative,
          viewHoneyDialogButtonPositive, viewHoneyDialogContainer, viewHoneyDialogHeaderText,
          viewHoneyDialogSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
