/*
 * Binds the activity shimmer layout, whose root is a LinearLayout, to typed references. The
 * children are a CircleView avatar, RoundRectView title and detail shapes, and a nested
 * LinearLayout for likes; the two shape classes come from the shapeofview library. Both inflate
 * overloads end in bind. bind checks the ids in the order avatar, detail, likes, title, and
 * creates the binding only after all four are found. Otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.shapeofview.shapes.CircleView;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

/**
 * getRoot returns the root typed as LinearLayout, while the likes field is a second, separate
 * LinearLayout found inside it by id.
 */
public final class ViewActivityShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView viewActivityShimmerAvatar;

  @NonNull
  public final RoundRectView viewActivityShimmerDetail;

  @NonNull
  public final LinearLayout viewActivityShimmerLikes;

  @NonNull
  public final RoundRectView viewActivityShimmerTitle;

  private ViewActivityShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView viewActivityShimmerAvatar,
      @NonNull RoundRectView viewActivityShimmerDetail,
      @NonNull LinearLayout viewActivityShimmerLikes,
      @NonNull RoundRectView viewActivityShimmerTitle) {
    this.rootView = rootView;
    this.viewActivityShimmerAvatar = viewActivityShimmerAvatar;
    this.viewActivityShimmerDetail = viewActivityShimmerDetail;
    this.viewActivityShimmerLikes = viewActivityShimmerLikes;
    this.viewActivityShimmerTitle = viewActivityShimmerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is built with attach false, so parent only shapes its layout params; parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ViewActivityShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityShimmerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_activity_shimmer_avatar;
      CircleView viewActivityShimmerAvatar = rootView.findViewById(id);
      if (viewActivityShimmerAvatar == null) {
        break missingId;
      }

      id = R.id.view_activity_shimmer_detail;
      RoundRectView viewActivityShimmerDetail = rootView.findViewById(id);
      if (viewActivityShimmerDetail == null) {
        break missingId;
      }

      // Likes is fetched as a plain LinearLayout, so any LinearLayout subclass with this id
      // passes, while a view of another type fails with ClassCastException.
      id = R.id.view_activity_shimmer_likes;
      LinearLayout viewActivityShimmerLikes = rootView.findViewById(id);
      if (viewActivityShimmerLikes == null) {
        break missingId;
      }

      id = R.id.view_activity_shimmer_title;
      RoundRectView viewActivityShimmerTitle = rootView.findViewById(id);
      if (viewActivityShimmerTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a root of any other type throws
      // ClassCastException here, after all four lookups have passed.
      return new ViewActivityShimmerBinding((LinearLayout) rootView,
          viewActivityShimmerAvatar, viewActivityShimmerDetail, viewActivityShimmerLikes,
          viewActivityShimmerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
