/*
 * Gives typed access to the fragment_group_feed layout: a FrameLayout root, a SwipeRefreshLayout
 * and a ZeroStateLayout. The inflate overloads build the tree and pass it to bind. bind resolves
 * both children in order and throws a NullPointerException naming the first one it cannot find.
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

public final class FragmentGroupFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the root, not the root itself; bind finds it by ID.
   */
  @NonNull
  public final SwipeRefreshLayout fragmentGroupFeedSwipeRefresh;

  @NonNull
  public final ZeroStateLayout fragmentGroupFeedZeroStateLayout;

  private FragmentGroupFeedBinding(@NonNull final FrameLayout rootView,
      @NonNull final SwipeRefreshLayout fragmentGroupFeedSwipeRefresh,
      @NonNull final ZeroStateLayout fragmentGroupFeedZeroStateLayout) {
    this.rootView = rootView;
    this.fragmentGroupFeedSwipeRefresh = fragmentGroupFeedSwipeRefresh;
    this.fragmentGroupFeedZeroStateLayout = fragmentGroupFeedZeroStateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout parameters to the root, while attaching is left to the addView call.
    // That call requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupFeedBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.fragment_group_feed_swipe_refresh;
      SwipeRefreshLayout fragmentGroupFeedSwipeRefresh = rootView.findViewById(id);
      if (fragmentGroupFeedSwipeRefresh == null) {
        break missingId;
      }

      // Reached only once the swipe-refresh view is found, so if both IDs are absent the message
      // names fragment_group_feed_swipe_refresh.
      id = R.id.fragment_group_feed_zero_state_layout;
      ZeroStateLayout fragmentGroupFeedZeroStateLayout = rootView.findViewById(id);
      if (fragmentGroupFeedZeroStateLayout == null) {
        break missingId;
      }

      return new FragmentGroupFeedBinding((FrameLayout) rootView, fragmentGroupFeedSwipeRefresh,
          fragmentGroupFeedZeroStateLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
