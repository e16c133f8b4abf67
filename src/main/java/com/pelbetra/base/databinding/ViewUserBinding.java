/*
 * Wraps the view_user layout so callers reach its icon, icon container, name and username views
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and hand its root to bind, which resolves each child by ID and constructs the holder only
 * when all four are found. Apart from these fields the holder keeps no state, and getRoot returns
 * the outer ConstraintLayout.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public final class ViewUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView viewUserIcon;

  @NonNull
  public final RoundRectView viewUserIconContainer;

  @NonNull
  public final AppCompatTextView viewUserName;

  @NonNull
  public final AppCompatTextView viewUserUsername;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ViewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView viewUserIcon, @NonNull RoundRectView viewUserIconContainer,
      @NonNull AppCompatTextView viewUserName, @NonNull AppCompatTextView viewUserUsername) {
    this.rootView = rootView;
    this.viewUserIcon = viewUserIcon;
    this.viewUserIconContainer = viewUserIconContainer;
    this.viewUserName = viewUserName;
    this.viewUserUsername = viewUserUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot stays false and attaching happens below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.view_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still holding the ID being resolved;
    // e.g. if the icon is found but the container is not, the message names
    // view_user_icon_container and the name and username are never looked up.
    missingId: {
      id = R.id.view_user_icon;
      AppCompatImageView viewUserIcon = rootView.findViewById(id);
      if (viewUserIcon == null) {
        break missingId;
      }

      id = R.id.view_user_icon_container;
      RoundRectView viewUserIconContainer = rootView.findViewById(id);
      if (viewUserIconContainer == null) {
        break missingId;
      }

      id = R.id.view_user_name;
      AppCompatTextView viewUserName = rootView.findViewById(id);
      if (viewUserName == null) {
        break missingId;
      }

      id = R.id.view_user_username;
      AppCompatTextView viewUserUsername = rootView.findViewById(id);
      if (viewUserUsername == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new ViewUserBinding((ConstraintLayout) rootView, viewUserIcon, viewUserIconContainer,
          viewUserName, viewUserUsername);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
