/*
 * Gives typed access to the views of the fragment_comment_view layout, whose root must be a
 * RelativeLayout. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * six required descendants by id in a fixed order and stores them in one instance. If one is
 * absent, the lookup stops there and a NullPointerException carries that view's resource name. The
 * root is cast only after every lookup succeeds.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.FloatingUserPostHeader;

public final class FragmentCommentViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentBarView fragmentCommentViewCommentBar;

  @NonNull
  public final FloatingUserPostHeader fragmentCommentViewFloatingHeader;

  @NonNull
  public final TextView fragmentCommentViewGroupName;

  @NonNull
  public final RecyclerView fragmentCommentViewRecycler;

  @NonNull
  public final SwipeRefreshLayout fragmentCommentViewSwipeRefresh;

  /**
   * Unlike the other fields, its id has no fragment_comment_view prefix; it is found by
   * R.id.progress within rootView's subtree.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Private: bind is the only path that creates an instance, and it passes only non-null views.
   */
  private FragmentCommentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentBarView fragmentCommentViewCommentBar,
      @NonNull FloatingUserPostHeader fragmentCommentViewFloatingHeader,
      @NonNull TextView fragmentCommentViewGroupName,
      @NonNull RecyclerView fragmentCommentViewRecycler,
      @NonNull SwipeRefreshLayout fragmentCommentViewSwipeRefresh, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.fragmentCommentViewCommentBar = fragmentCommentViewCommentBar;
    this.fragmentCommentViewFloatingHeader = fragmentCommentViewFloatingHeader;
    this.fragmentCommentViewGroupName = fragmentCommentViewGroupName;
    this.fragmentCommentViewRecycler = fragmentCommentViewRecycler;
    this.fragmentCommentViewSwipeRefresh = fragmentCommentViewSwipeRefresh;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root itself rather than the parent. bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_comment_view, parent, false);
    // Needs a non-null parent whenever the flag is true, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup, so a break leaves it naming the view just found missing.
      // For example, if the recycler is absent, the comment bar, floating header and group name
      // were found, and id holds R.id.fragment_comment_view_recycler. The swipe refresh and
      // progress views are then never searched for.
      id = R.id.fragment_comment_view_comment_bar;
      CommentBarView fragmentCommentViewCommentBar = rootView.findViewById(id);
      if (fragmentCommentViewCommentBar == null) {
        break missingId;
      }

      id = R.id.fragment_comment_view_floating_header;
      FloatingUserPostHeader fragmentCommentViewFloatingHeader = rootView.findViewById(id);
      if (fragmentCommentViewFloatingHeader == null) {
        break missingId;
      }

      id = R.id.fragment_comment_view_group_name;
      TextView fragmentCommentViewGroupName = rootView.findViewById(id);
      if (fragmentCommentViewGroupName == null) {
        break missingId;
      }

      id = R.id.fragment_comment_view_recycler;
      RecyclerView fragmentCommentViewRecycler = rootView.findViewById(id);
      if (fragmentCommentViewRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_comment_view_swipe_refresh;
      SwipeRefreshLayout fragmentCommentViewSwipeRefresh = rootView.findViewById(id);
      if (fragmentCommentViewSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Cast after all six views are found. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentCommentViewBinding((RelativeLayout) rootView, fragmentCommentViewCommentBar,
          fragmentCommentViewFloatingHeader, fragmentCommentViewGroupName, fragmentCommentViewRecycler,
          fragmentCommentViewSwipeRefresh, progress);
    }
    // Reached only by a break. The message is the fixed prefix followed by the full resource name,
    // such as one ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
