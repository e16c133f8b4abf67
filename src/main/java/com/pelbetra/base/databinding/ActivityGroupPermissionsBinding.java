/*
 * Binds the group permissions layout, a CoordinatorLayout root holding a back image and three text
 * views, to final typed fields. Inflation goes through bind, which finds the four children by id
 * in order and stops at the first one that is absent. The root is exposed twice: privately as
 * rootView for getRoot, and publicly as content.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivityGroupPermissionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView activityGroupPermissionsBack;

  @NonNull
  public final TextView activityGroupPermissionsGroupText;

  @NonNull
  public final TextView activityGroupPermissionsJoinType;

  @NonNull
  public final TextView activityGroupPermissionsNameType;

  @NonNull
  public final CoordinatorLayout content;

  private ActivityGroupPermissionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView activityGroupPermissionsBack,
      @NonNull TextView activityGroupPermissionsGroupText,
      @NonNull TextView activityGroupPermissionsJoinType,
      @NonNull TextView activityGroupPermissionsNameType,
      @NonNull CoordinatorLayout content) {
    this.rootView = rootView;
    this.activityGroupPermissionsBack = activityGroupPermissionsBack;
    this.activityGroupPermissionsGroupText = activityGroupPermissionsGroupText;
    this.activityGroupPermissionsJoinType = activityGroupPermissionsJoinType;
    this.activityGroupPermissionsNameType = activityGroupPermissionsNameType;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's layout params while
    // inflate still returns the inflated root, which is what bind needs to search.
    View root = inflater.inflate(R.layout.activity_group_permissions, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out of this block. The code after it then builds the error
    // message from whatever id was set last.
    missingId: {
      id = R.id.activity_group_permissions_back;
      ImageView activityGroupPermissionsBack = rootView.findViewById(id);
      // Each check stops at the first absent view, so later ids are never searched and the message
      // names only that one.
      if (activityGroupPermissionsBack == null) {
        break missingId;
      }

      id = R.id.activity_group_permissions_group_text;
      TextView activityGroupPermissionsGroupText = rootView.findViewById(id);
      if (activityGroupPermissionsGroupText == null) {
        break missingId;
      }

      id = R.id.activity_group_permissions_join_type;
      TextView activityGroupPermissionsJoinType = rootView.findViewById(id);
      if (activityGroupPermissionsJoinType == null) {
        break missingId;
      }

      id = R.id.activity_group_permissions_name_type;
      TextView activityGroupPermissionsNameType = rootView.findViewById(id);
      if (activityGroupPermissionsNameType == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a CoordinatorLayout, after all
      // four lookups have already succeeded.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      return new ActivityGroupPermissionsBinding((CoordinatorLayout) rootView,
          activityGroupPermissionsBack, activityGroupPermissionsGroupText,
          activityGroupPermissionsJoinType, activityGroupPermissionsNameType, content);
    }
    // Example: if the join type lookup failed, id equals
    // R.id.activity_group_permissions_join_type, and the message ends in
    // id/activity_group_permissions_join_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
