/*
 * Holds typed references to the views of the fragment_discover_content layout, whose root must be
 * a LinearLayout. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up the swipe-refresh view and the ZeroStateLayout by ID and builds the instance through the
 * private constructor. If a view is missing, bind throws a NullPointerException that names the
 * resource, so no binding is ever returned with a null field.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public final class FragmentDiscoverContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout fragmentDiscoverContentSwipeRefresh;

  @NonNull
  public final ZeroStateLayout fragmentDiscoverContentZeroStateLayout;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the public final
   * fields are never null.
   */
  private FragmentDiscoverContentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout fragmentDiscoverContentSwipeRefresh,
      @NonNull ZeroStateLayout fragmentDiscoverContentZeroStateLayout) {
    this.rootView = rootView;
    this.fragmentDiscoverContentSwipeRefresh = fragmentDiscoverContentSwipeRefresh;
    this.fragmentDiscoverContentZeroStateLayout = fragmentDiscoverContentZeroStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting LayoutParams for the root.
    // Attaching is done by hand so that bind always gets the layout's own root, not the parent. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_discover_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The checks run in field order, so when both views are absent the swipe-refresh ID is the
      // one reported.
      id = R.id.fragment_discover_content_swipe_refresh;
      SwipeRefreshLayout fragmentDiscoverContentSwipeRefresh = rootView.findViewById(id);
      if (fragmentDiscoverContentSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_discover_content_zero_state_layout;
      ZeroStateLayout fragmentDiscoverContentZeroStateLayout = rootView.findViewById(id);
      if (fragmentDiscoverContentZeroStateLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentDiscoverContentBinding((LinearLayout) rootView,
          fragmentDiscoverContentSwipeRefresh, fragmentDiscoverContentZeroStateLayout);
    }
    // id still holds the ID that failed. getResourceName turns it into a package:type/name string,
    // for example one ending in id/fragment_discover_content_zero_state_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
