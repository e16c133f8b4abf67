/*
 * Gives typed access to the fragment_user_posts layout: a SwipeRefreshLayout root wrapping a
 * ZeroStateLayout. inflate creates the tree and hands it to bind. bind takes the root by cast,
 * looks up the zero-state child by id, and either constructs the holder or throws with the missing
 * id's name.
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

public final class FragmentUserPostsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Refers to the same view as rootView, because the swipe-refresh layout is the root of this
   * layout.
   */
  @NonNull
  public final SwipeRefreshLayout fragmentUserPostsSwipeRefresh;

  @NonNull
  public final ZeroStateLayout fragmentUserPostsZeroStateLayout;

  private FragmentUserPostsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout fragmentUserPostsSwipeRefresh,
      @NonNull ZeroStateLayout fragmentUserPostsZeroStateLayout) {
    this.rootView = rootView;
    this.fragmentUserPostsSwipeRefresh = fragmentUserPostsSwipeRefresh;
    this.fragmentUserPostsZeroStateLayout = fragmentUserPostsZeroStateLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params while leaving attachment to the addView below.
    View root = inflater.inflate(R.layout.fragment_user_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPostsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast directly with no id check, so a root of another type throws
      // ClassCastException before the lookup below.
      SwipeRefreshLayout fragmentUserPostsSwipeRefresh = (SwipeRefreshLayout) rootView;

      // The only lookup. On a miss, id keeps this value, and the message built after the block
      // names fragment_user_posts_zero_state_layout.
      id = R.id.fragment_user_posts_zero_state_layout;
      ZeroStateLayout fragmentUserPostsZeroStateLayout = rootView.findViewById(id);
      if (fragmentUserPostsZeroStateLayout == null) {
        break missingId;
      }

      return new FragmentUserPostsBinding((SwipeRefreshLayout) rootView,
          fragmentUserPostsSwipeRefresh, fragmentUserPostsZeroStateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
