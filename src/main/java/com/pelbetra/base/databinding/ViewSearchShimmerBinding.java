/*
 * Binds a LinearLayout root and its three rounded placeholder children for the search shimmer
 * layout: avatar, detail and title, all RoundRectView from the shapeofview library. inflate
 * creates the layout detached, optionally adds it to a parent, and calls bind. bind resolves the
 * children in the order avatar, detail, title and throws with the first missing one's resource
 * name.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public final class ViewSearchShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three RoundRectView fields share one type, so only their IDs in bind tell them apart.
   */
  @NonNull
  public final RoundRectView viewSearchShimmerAvatar;

  @NonNull
  public final RoundRectView viewSearchShimmerDetail;

  @NonNull
  public final RoundRectView viewSearchShimmerTitle;

  private ViewSearchShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRectView viewSearchShimmerAvatar,
      @NonNull RoundRectView viewSearchShimmerDetail,
      @NonNull RoundRectView viewSearchShimmerTitle) {
    this.rootView = rootView;
    this.viewSearchShimmerAvatar = viewSearchShimmerAvatar;
    this.viewSearchShimmerDetail = viewSearchShimmerDetail;
    this.viewSearchShimmerTitle = viewSearchShimmerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the LinearLayout itself, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.view_search_shimmer, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchShimmerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first absent view. For
    // example, if only the title is missing, the avatar and detail are found and the message names
    // view_search_shimmer_title.
    missingId: {
      id = R.id.view_search_shimmer_avatar;
      RoundRectView viewSearchShimmerAvatar = rootView.findViewById(id);
      if (viewSearchShimmerAvatar == null) {
        break missingId;
      }

      id = R.id.view_search_shimmer_detail;
      RoundRectView viewSearchShimmerDetail = rootView.findViewById(id);
      if (viewSearchShimmerDetail == null) {
        break missingId;
      }

      id = R.id.view_search_shimmer_title;
      RoundRectView viewSearchShimmerTitle = rootView.findViewById(id);
      if (viewSearchShimmerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all three children
      // are found.
      return new ViewSearchShimmerBinding((LinearLayout) rootView, viewSearchShimmerAvatar,
          viewSearchShimmerDetail, viewSearchShimmerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
