/*
 * Gives typed access to the fragment_user_activity layout, whose root is a SwipeRefreshLayout
 * containing a ZeroStateLayout. inflate builds the tree and passes it to bind. bind resolves the
 * single child and constructs the holder, or throws a NullPointerException naming the child if it
 * is absent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public final class FragmentUserActivityBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView. The layout's root is itself the swipe-refresh view, so bind takes it
   * by cast instead of by lookup.
   */
  @NonNull
  public final SwipeRefreshLayout fragmentUserActivitySwipeRefresh;

  @NonNull
  public final ZeroStateLayout fragmentUserActivityZeroStateLayout;

  private FragmentUserActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout fragmentUserActivitySwipeRefresh,
      @NonNull ZeroStateLayout fragmentUserActivityZeroStateLayout) {
    this.rootView = rootView;
    this.fragmentUserActivitySwipeRefresh = fragmentUserActivitySwipeRefresh;
    this.fragmentUserActivityZeroStateLayout = fragmentUserActivityZeroStateLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so layout params come from parent without adding the view. The addView
    // call below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.fragment_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No id is assigned for this step because the root is used directly. A root of any other
      // type fails here with ClassCastException, before any lookup runs.
      SwipeRefreshLayout fragmentUserActivitySwipeRefresh = (SwipeRefreshLayout) rootView;

      // This is the only required child. If it is absent, id still holds this value at the break,
      // so the message names fragment_user_activity_zero_state_layout.
      id = R.id.fragment_user_activity_zero_state_layout;
      ZeroStateLayout fragmentUserActivityZeroStateLayout = rootView.findViewById(id);
      if (fragmentUserActivityZeroStateLayout == null) {
        break missingId;
      }

      return new FragmentUserActivityBinding((SwipeRefreshLayout) rootView,
          fragmentUserActivitySwipeRefresh, fragmentUserActivityZeroStateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
