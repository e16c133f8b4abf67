/*
 * Binds the activity_blocks layout: a FrameLayout root with a SwipeRefreshLayout and a
 * ZeroStateLayout, both required. inflate produces the tree and passes it to bind. bind looks each
 * child up by ID and either constructs the binding or throws, naming the first missing child.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public final class ActivityBlocksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activityBlocksSwipeRefresh;

  @NonNull
  public final ZeroStateLayout activityBlocksZeroStateLayout;

  private ActivityBlocksBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout activityBlocksSwipeRefresh,
      @NonNull ZeroStateLayout activityBlocksZeroStateLayout) {
    this.rootView = rootView;
    this.activityBlocksSwipeRefresh = activityBlocksSwipeRefresh;
    this.activityBlocksZeroStateLayout = activityBlocksZeroStateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlocksBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does. That call throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_blocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlocksBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int missingId;
    missingId: {
      SwipeRefreshLayout activityBlocksSwipeRefresh = rootView.findViewById(R.id.activity_blocks_swipe_refresh);
      if (activityBlocksSwipeRefresh == null) {
        missingId = R.id.activity_blocks_swipe_refresh;
        break missingId;
      }
      // Reached only when the swipe refresh was found. If this lookup fails, missingId becomes the
      // zero-state layout's ID and the message names that view alone.
      ZeroStateLayout activityBlocksZeroStateLayout = rootView.findViewById(R.id.activity_blocks_zero_state_layout);
      if (activityBlocksZeroStateLayout == null) {
        missingId = R.id.activity_blocks_zero_state_layout;
        break missingId;
      }
      // Casting throws ClassCastException when the bound root is not a FrameLayout.
      return new ActivityBlocksBinding((FrameLayout) rootView, activityBlocksSwipeRefresh,
          activityBlocksZeroStateLayout);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
