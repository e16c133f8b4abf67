/*
 * Wraps the inflated activity_user_icon layout and holds typed references to its RelativeLayout
 * root and the rounded image inside it, so callers need not look them up again. Both inflate paths
 * end in bind, which finds the image by ID and throws if it is absent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class ActivityUserIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRoundedImageView activityUserIconImage;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout activityUserIconRootView;

  private ActivityUserIconBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRoundedImageView activityUserIconImage,
      @NonNull RelativeLayout activityUserIconRootView) {
    this.rootView = rootView;
    this.activityUserIconImage = activityUserIconImage;
    this.activityUserIconRootView = activityUserIconRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters, and attaching happens separately below, so
    // passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserIconBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still holds the ID that was not
    // found, so the message below can name it.
    missingId: {
      id = R.id.activity_user_icon_image;
      AppCompatRoundedImageView activityUserIconImage = rootView.findViewById(id);
      if (activityUserIconImage == null) {
        break missingId;
      }

      RelativeLayout activityUserIconRootView = (RelativeLayout) rootView;

      return new ActivityUserIconBinding((RelativeLayout) rootView, activityUserIconImage,
          activityUserIconRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
