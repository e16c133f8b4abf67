/*
 * Keeps references to the splash screen views: a FrameLayout root containing a RelativeLayout
 * container and two image views, an icon and an image. inflate turns the layout resource into
 * views and calls bind. bind looks up the container, icon and image in that order, then either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout activitySplashContainer;

  @NonNull
  public final AppCompatImageView activitySplashIcon;

  @NonNull
  public final AppCompatImageView activitySplashImage;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout activitySplashContainer,
      @NonNull AppCompatImageView activitySplashIcon,
      @NonNull AppCompatImageView activitySplashImage) {
    this.rootView = rootView;
    this.activitySplashContainer = activitySplashContainer;
    this.activitySplashIcon = activitySplashIcon;
    this.activitySplashImage = activitySplashImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching and uses parent only for layout parameters. A
    // true flag adds the root afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if the container is found but the icon is not, the break leaves id set to the
    // icon's id and the image is never looked up.
    missingId: {
      id = R.id.activity_splash_container;
      RelativeLayout activitySplashContainer = rootView.findViewById(id);
      if (activitySplashContainer == null) {
        break missingId;
      }

      id = R.id.activity_splash_icon;
      AppCompatImageView activitySplashIcon = rootView.findViewById(id);
      if (activitySplashIcon == null) {
        break missingId;
      }

      id = R.id.activity_splash_image;
      AppCompatImageView activitySplashImage = rootView.findViewById(id);
      if (activitySplashImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, activitySplashContainer,
          activitySplashIcon, activitySplashImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
