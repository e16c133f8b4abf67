/*
 * Binds a RelativeLayout root and its three children for a read-only profile custom field: a
 * linked body text, a title and a visibility image. inflate builds the layout detached, optionally
 * attaches it, and passes it to bind. bind looks the children up in the order body, title, visible
 * and stops at the first one missing, putting that ID's resource name in a NullPointerException.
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
import com.pelbetra.base.views.LinkedTextView;

public final class ViewProfileCustomFieldBinding implements ViewBinding {
  /**
   * Kept as the concrete RelativeLayout so callers of getRoot can use it without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinkedTextView viewProfileCustomFieldBody;

  @NonNull
  public final AppCompatTextView viewProfileCustomFieldTitle;

  @NonNull
  public final AppCompatImageView viewProfileCustomFieldVisible;

  /**
   * Private, so only bind creates instances, after every child has been found.
   */
  private ViewProfileCustomFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull LinkedTextView viewProfileCustomFieldBody,
      @NonNull AppCompatTextView viewProfileCustomFieldTitle,
      @NonNull AppCompatImageView viewProfileCustomFieldVisible) {
    this.rootView = rootView;
    this.viewProfileCustomFieldBody = viewProfileCustomFieldBody;
    this.viewProfileCustomFieldTitle = viewProfileCustomFieldTitle;
    this.viewProfileCustomFieldVisible = viewProfileCustomFieldVisible;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own view. parent, if present, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_profile_custom_field, parent, false);
    // Attaching requires a non-null parent, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileCustomFieldBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each findViewById, a failed lookup leaves it naming that view. For
    // example, a missing title gives view_profile_custom_field_title in the message, and the
    // visible image is never checked.
    missingId: {
      id = R.id.view_profile_custom_field_body;
      LinkedTextView viewProfileCustomFieldBody = rootView.findViewById(id);
      if (viewProfileCustomFieldBody == null) {
        break missingId;
      }

      id = R.id.view_profile_custom_field_title;
      AppCompatTextView viewProfileCustomFieldTitle = rootView.findViewById(id);
      if (viewProfileCustomFieldTitle == null) {
        break missingId;
      }

      id = R.id.view_profile_custom_field_visible;
      AppCompatImageView viewProfileCustomFieldVisible = rootView.findViewById(id);
      if (viewProfileCustomFieldVisible == null) {
        break missingId;
      }

      // All three children exist here. The root cast still throws ClassCastException if the bound
      // view is not a RelativeLayout.
      return new ViewProfileCustomFieldBinding((RelativeLayout) rootView,
          viewProfileCustomFieldBody, viewProfileCustomFieldTitle, viewProfileCustomFieldVisible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
