/*
 * Binds the edit email settings layout. Its FrameLayout root contains a LinearLayout, a save text
 * view, an input field, a title and a validations text view. inflate builds the tree and passes
 * the root to bind. bind finds the five children by id in a fixed order and either constructs the
 * binding with all of them or throws NullPointerException naming the first id that is not found.
 * The ids carry two different prefixes, yet all are searched in this one root.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivitySettingsEditEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activitySettingsEditEmailLayout;

  @NonNull
  public final AppCompatTextView activitySettingsEditEmailSave;

  /**
   * The three fields with the activityView prefix come from ids found in this same layout tree,
   * just like the two activitySettings fields.
   */
  @NonNull
  public final AppCompatEditText activityViewEditEmailFieldInput;

  @NonNull
  public final AppCompatTextView activityViewEditEmailFieldTitle;

  @NonNull
  public final AppCompatTextView activityViewEditEmailFieldValidations;

  /**
   * Callers cannot construct this directly; bind supplies all five views after checking each one
   * for null.
   */
  private ActivitySettingsEditEmailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activitySettingsEditEmailLayout,
      @NonNull AppCompatTextView activitySettingsEditEmailSave,
      @NonNull AppCompatEditText activityViewEditEmailFieldInput,
      @NonNull AppCompatTextView activityViewEditEmailFieldTitle,
      @NonNull AppCompatTextView activityViewEditEmailFieldValidations) {
    this.rootView = rootView;
    this.activitySettingsEditEmailLayout = activitySettingsEditEmailLayout;
    this.activitySettingsEditEmailSave = activitySettingsEditEmailSave;
    this.activityViewEditEmailFieldInput = activityViewEditEmailFieldInput;
    this.activityViewEditEmailFieldTitle = activityViewEditEmailFieldTitle;
    this.activityViewEditEmailFieldValidations = activityViewEditEmailFieldValidations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root. Returning the
    // parent instead would make bind search the wrong view.
    View root = inflater.inflate(R.layout.activity_settings_edit_email, parent, false);
    // When this is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsEditEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, so the return at its end is skipped.
    missingId: {
      id = R.id.activity_settings_edit_email_layout;
      LinearLayout activitySettingsEditEmailLayout = rootView.findViewById(id);
      if (activitySettingsEditEmailLayout == null) {
        break missingId;
      }

      id = R.id.activity_settings_edit_email_save;
      AppCompatTextView activitySettingsEditEmailSave = rootView.findViewById(id);
      if (activitySettingsEditEmailSave == null) {
        break missingId;
      }

      // The two ids above are checked first. If the save view and the input field are both absent,
      // the message names the save view.
      id = R.id.activity_view_edit_email_field_input;
      AppCompatEditText activityViewEditEmailFieldInput = rootView.findViewById(id);
      if (activityViewEditEmailFieldInput == null) {
        break missingId;
      }

      id = R.id.activity_view_edit_email_field_title;
      AppCompatTextView activityViewEditEmailFieldTitle = rootView.findViewById(id);
      if (activityViewEditEmailFieldTitle == null) {
        break missingId;
      }

      id = R.id.activity_view_edit_email_field_validations;
      AppCompatTextView activityViewEditEmailFieldValidations = rootView.findViewById(id);
      if (activityViewEditEmailFieldValidations == null) {
        break missingId;
      }

      // Reached only after all five views were found. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivitySettingsEditEmailBinding((FrameLayout) rootView,
          activitySettingsEditEmailLayout, activitySettingsEditEmailSave,
          activityViewEditEmailFieldInput, activityViewEditEmailFieldTitle,
          activityViewEditEmailFieldValidations);
    }
    // id holds the failed lookup's id, and getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
