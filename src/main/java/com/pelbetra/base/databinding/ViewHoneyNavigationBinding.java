/*
 * Binds the honey navigation layout, whose RelativeLayout root holds a LinearLayout container with
 * an icon and a title, and keeps typed references to those three views. Instances come only from
 * bind, reached directly or through inflate. bind looks up container, icon and title in that order
 * and throws a NullPointerException naming the first id it cannot resolve.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHoneyNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout viewHoneyNavigationContainer;

  @NonNull
  public final AppCompatImageView viewHoneyNavigationIcon;

  @NonNull
  public final AppCompatTextView viewHoneyNavigationTitle;

  /**
   * bind checks each argument for null before calling this constructor, so the fields never hold
   * null.
   */
  private ViewHoneyNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout viewHoneyNavigationContainer,
      @NonNull AppCompatImageView viewHoneyNavigationIcon,
      @NonNull AppCompatTextView viewHoneyNavigationTitle) {
    this.rootView = rootView;
    this.viewHoneyNavigationContainer = viewHoneyNavigationContainer;
    this.viewHoneyNavigationIcon = viewHoneyNavigationIcon;
    this.viewHoneyNavigationTitle = viewHoneyNavigationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoneyNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoneyNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_honey_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoneyNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // findViewById searches the root and all its descendants, so the three children may sit at any
    // depth under the root.
    missingId: {
      id = R.id.view_honey_navigation_container;
      LinearLayout viewHoneyNavigationContainer = rootView.findViewById(id);
      if (viewHoneyNavigationContainer == null) {
        break missingId;
      }

      id = R.id.view_honey_navigation_icon;
      AppCompatImageView viewHoneyNavigationIcon = rootView.findViewById(id);
      if (viewHoneyNavigationIcon == null) {
        break missingId;
      }

      id = R.id.view_honey_navigation_title;
      AppCompatTextView viewHoneyNavigationTitle = rootView.findViewById(id);
      if (viewHoneyNavigationTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three ids
      // have already resolved.
      return new ViewHoneyNavigationBinding((RelativeLayout) rootView, viewHoneyNavigationContainer,
          viewHoneyNavigationIcon, viewHoneyNavigationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
