/*
 * Binds the view_user_follow_button layout, a RelativeLayout root with an icon and a text label,
 * to typed fields, and exposes the root a second time as the container. Both inflate overloads
 * defer to bind, which casts the root for the container and then finds the icon and text by ID,
 * throwing with the resource name of the first one that is absent.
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

public final class ViewUserFollowButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewUserFollowButtonContainer;

  @NonNull
  public final AppCompatImageView viewUserFollowButtonIcon;

  @NonNull
  public final AppCompatTextView viewUserFollowButtonText;

  private ViewUserFollowButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewUserFollowButtonContainer,
      @NonNull AppCompatImageView viewUserFollowButtonIcon,
      @NonNull AppCompatTextView viewUserFollowButtonText) {
    this.rootView = rootView;
    this.viewUserFollowButtonContainer = viewUserFollowButtonContainer;
    this.viewUserFollowButtonIcon = viewUserFollowButtonIcon;
    this.viewUserFollowButtonText = viewUserFollowButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserFollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters; attaching is a separate addView
    // below so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.view_user_follow_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserFollowButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, not a child, so it can never be the missing view;
      // it is the same object getRoot returns.
      RelativeLayout viewUserFollowButtonContainer = (RelativeLayout) rootView;

      // If this lookup fails, id keeps this value and the text lookup is skipped; if it succeeds
      // but the text is absent, id becomes view_user_follow_button_text and that name is reported.
      id = R.id.view_user_follow_button_icon;
      AppCompatImageView viewUserFollowButtonIcon = rootView.findViewById(id);
      if (viewUserFollowButtonIcon == null) {
        break missingId;
      }

      id = R.id.view_user_follow_button_text;
      AppCompatTextView viewUserFollowButtonText = rootView.findViewById(id);
      if (viewUserFollowButtonText == null) {
        break missingId;
      }

      // Casting the root again for rootView matches the container field; a root that is not a
      // RelativeLayout would already have thrown at the first cast.
      return new ViewUserFollowButtonBinding((RelativeLayout) rootView,
          viewUserFollowButtonContainer, viewUserFollowButtonIcon, viewUserFollowButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
