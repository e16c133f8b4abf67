/*
 * Binds the expanded bio sheet: a LinearLayout root with a title text and one text input. inflate
 * creates the views and passes the root to bind. bind looks up the input and then the title,
 * throwing a NullPointerException that names the first missing id, so a binding exists only when
 * both views were found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivityUserBioExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText activityUserBioExpandedInput;

  @NonNull
  public final AppCompatTextView activityUserBioExpandedTitle;

  private ActivityUserBioExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText activityUserBioExpandedInput,
      @NonNull AppCompatTextView activityUserBioExpandedTitle) {
    this.rootView = rootView;
    this.activityUserBioExpandedInput = activityUserBioExpandedInput;
    this.activityUserBioExpandedTitle = activityUserBioExpandedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBioExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBioExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. Attachment happens below through addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_bio_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBioExpandedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The input is checked before the title, so if both are missing the error names the input's
    // id.
    missingId: {
      id = R.id.activity_user_bio_expanded_input;
      AppCompatEditText activityUserBioExpandedInput = rootView.findViewById(id);
      if (activityUserBioExpandedInput == null) {
        break missingId;
      }

      id = R.id.activity_user_bio_expanded_title;
      AppCompatTextView activityUserBioExpandedTitle = rootView.findViewById(id);
      if (activityUserBioExpandedTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new ActivityUserBioExpandedBinding((LinearLayout) rootView,
          activityUserBioExpandedInput, activityUserBioExpandedTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
