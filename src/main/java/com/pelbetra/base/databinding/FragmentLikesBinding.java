/*
 * Gives typed access to the fragment_likes layout, whose root is a SwipeRefreshLayout wrapping a
 * ZeroStateLayout. inflate builds the tree and calls bind. bind looks up the zero-state view,
 * throws if it is absent, and otherwise returns a binding.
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

public final class FragmentLikesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ZeroStateLayout fragmentLikesZeroStateLayout;

  /**
   * The root itself under a second name: bind casts rootView and stores it here as well as in the
   * private field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentLikesBinding(@NonNull final SwipeRefreshLayout rootView,
      @NonNull final ZeroStateLayout fragmentLikesZeroStateLayout,
      @NonNull final SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.fragmentLikesZeroStateLayout = fragmentLikesZeroStateLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A true attachToParent adds the root through addView and so
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikesBinding bind(@NonNull View rootView) {
    final ZeroStateLayout _fragmentLikesZeroStateLayout =
        rootView.findViewById(R.id.fragment_likes_zero_state_layout);
    if (_fragmentLikesZeroStateLayout == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.fragment_likes_zero_state_layout);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // Cast only after the child check. A root of another type with no zero-state child fails first
    // with the NullPointerException; one that has the child fails here with ClassCastException.
    final SwipeRefreshLayout _swipeRefresh = (SwipeRefreshLayout) rootView;

    return new FragmentLikesBinding((SwipeRefreshLayout) rootView, _fragmentLikesZeroStateLayout,
        _swipeRefresh);
  }
}
