/*
 * Binds the fragment_activity layout, whose root is a LinearLayout, to a SwipeRefreshLayout and a
 * ZeroStateLayout. bind looks up the swipe-refresh view and then the zero-state view. Any null
 * result jumps past the constructor to a NullPointerException carrying the missing id's resource
 * name.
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

public final class FragmentActivityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the FrameLayout roots of the delegate bindings, so bind casts to
   * LinearLayout and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout fragmentActivitySwipeRefresh;

  @NonNull
  public final ZeroStateLayout fragmentActivityZeroStateLayout;

  private FragmentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout fragmentActivitySwipeRefresh,
      @NonNull ZeroStateLayout fragmentActivityZeroStateLayout) {
    this.rootView = rootView;
    this.fragmentActivitySwipeRefresh = fragmentActivitySwipeRefresh;
    this.fragmentActivityZeroStateLayout = fragmentActivityZeroStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      SwipeRefreshLayout fragmentActivitySwipeRefresh = rootView.findViewById(id = R.id.fragment_activity_swipe_refresh);
      if (fragmentActivitySwipeRefresh == null) {
        break missingId;
      }

      // Only reached once the swipe-refresh view exists, so a layout lacking both children reports
      // fragment_activity_swipe_refresh.
      ZeroStateLayout fragmentActivityZeroStateLayout = rootView.findViewById(id = R.id.fragment_activity_zero_state_layout);
      if (fragmentActivityZeroStateLayout == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The LinearLayout cast is the last check
      // and fails if the layout's root is of another type.
      return new FragmentActivityBinding((LinearLayout) rootView, fragmentActivitySwipeRefresh,
          fragmentActivityZeroStateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
