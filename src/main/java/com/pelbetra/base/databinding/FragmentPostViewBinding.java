/*
 * Collects the views of the fragment_post_view layout behind final typed fields. These include a
 * bottom container, a comment bar, a floating header, a group-restriction block with two text
 * views, a recycler and a swipe-refresh container. Both inflate overloads route through one
 * inflation step and then through bind. bind resolves all eight children by id, one at a time, and
 * returns a binding only when every one is present; otherwise it throws with the name of the first
 * one absent. The root itself is not looked up by id; it is cast to RelativeLayout and kept as the
 * value of getRoot.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.FloatingUserPostHeader;

/**
 * Each public field is set once in the constructor and never reassigned, so a binding always
 * points to the views of the tree it was built from.
 */
public final class FragmentPostViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentPostViewBottomLayout;

  @NonNull
  public final CommentBarView fragmentPostViewCommentBar;

  @NonNull
  public final FloatingUserPostHeader fragmentPostViewFloatingHeader;

  /**
   * This container and the two text views that follow are separate fields, so callers can reach
   * the texts directly without searching inside the container.
   */
  @NonNull
  public final RelativeLayout fragmentPostViewGroupRestriction;

  @NonNull
  public final TextView fragmentPostViewGroupRestrictionDetail;

  @NonNull
  public final TextView fragmentPostViewGroupRestrictionGroup;

  @NonNull
  public final EndlessRecyclerView fragmentPostViewRecycler;

  @NonNull
  public final SwipeRefreshLayout fragmentPostViewSwipeRefresh;

  private FragmentPostViewBinding(@NonNull final RelativeLayout rootView,
      @NonNull final FrameLayout fragmentPostViewBottomLayout,
      @NonNull final CommentBarView fragmentPostViewCommentBar,
      @NonNull final FloatingUserPostHeader fragmentPostViewFloatingHeader,
      @NonNull final RelativeLayout fragmentPostViewGroupRestriction,
      @NonNull final TextView fragmentPostViewGroupRestrictionDetail,
      @NonNull final TextView fragmentPostViewGroupRestrictionGroup,
      @NonNull final EndlessRecyclerView fragmentPostViewRecycler,
      @NonNull final SwipeRefreshLayout fragmentPostViewSwipeRefresh) {
    this.rootView = rootView;
    this.fragmentPostViewBottomLayout = fragmentPostViewBottomLayout;
    this.fragmentPostViewCommentBar = fragmentPostViewCommentBar;
    this.fragmentPostViewFloatingHeader = fragmentPostViewFloatingHeader;
    this.fragmentPostViewGroupRestriction = fragmentPostViewGroupRestriction;
    this.fragmentPostViewGroupRestrictionDetail = fragmentPostViewGroupRestrictionDetail;
    this.fragmentPostViewGroupRestrictionGroup = fragmentPostViewGroupRestrictionGroup;
    this.fragmentPostViewRecycler = fragmentPostViewRecycler;
    this.fragmentPostViewSwipeRefresh = fragmentPostViewSwipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Creates a detached view tree with no parent layout params. A caller that needs it on screen
    // must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the tree itself.
    // Attachment, when requested, happens through addView, and bind sees the same root in both
    // cases.
    final View root = inflater.inflate(R.layout.fragment_post_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostViewBinding bind(@NonNull final View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The checks run in field order, and a break leaves id at the failing lookup. For example, if
    // the bottom layout and comment bar are found but the floating header is missing, id is
    // R.id.fragment_post_view_floating_header when control reaches the throw.
    missingId: {
      id = R.id.fragment_post_view_bottom_layout;
      final FrameLayout fragmentPostViewBottomLayout = rootView.findViewById(id);
      if (fragmentPostViewBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_post_view_comment_bar;
      final CommentBarView fragmentPostViewCommentBar = rootView.findViewById(id);
      if (fragmentPostViewCommentBar == null) {
        break missingId;
      }

      id = R.id.fragment_post_view_floating_header;
      // Each lookup is assigned directly to the declared subtype. A view with a matching id but a
      // different class fails here with ClassCastException, not with the missing-view message.
      final FloatingUserPostHeader fragmentPostViewFloatingHeader = rootView.findViewById(id);
      if (fragmentPostViewFloatingHeader == null) {
        break missingId;
      }

      id = R.id.fragment_post_view_group_restriction;
      final RelativeLayout fragmentPostViewGroupRestriction = rootView.findViewById(id);
      if (fragmentPostViewGroupRestriction == null) {
        break missingId;
      }

      id = R.id.fragment_post_view_group_restriction_detail;
      final TextView fragmentPostViewGroupRestrictionDetail = rootView.findViewById(id);
      if (fragmentPostViewGroupRestrictionDetail == null) {
        break missingId;
      }

      id = R.id.fragment_post_view_group_restriction_group;
      final TextView fragmentPostViewGroupRestrictionGroup = rootView.findViewById(id);
      if (fragmentPostViewGroupRestrictionGroup == null) {
        break missingId;
      }

      id = R.id.fragment_post_view_recycler;
      // findViewById searches the whole subtree, so these views may be nested at any depth under
      // the root, including inside the swipe-refresh container.
      final EndlessRecyclerView fragmentPostViewRecycler = rootView.findViewById(id);
      if (fragmentPostViewRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_post_view_swipe_refresh;
      final SwipeRefreshLayout fragmentPostViewSwipeRefresh = rootView.findViewById(id);
      if (fragmentPostViewSwipeRefresh == null) {
        break missingId;
      }

      // This return is reached only when all eight lookups succeeded. The cast requires the
      // inflated root to be a RelativeLayout.
      return new FragmentPostViewBinding((RelativeLayout) rootView, fragmentPostViewBottomLayout,
          fragmentPostViewCommentBar, fragmentPostViewFloatingHeader,
          fragmentPostViewGroupRestriction, fragmentPostViewGroupRestrictionDetail,
          fragmentPostViewGroupRestrictionGroup, fragmentPostViewRecycler,
          fragmentPostViewSwipeRefresh);
    }
    // The resource name is the full package, type and entry form, which ties the error to one id
    // in the layout.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
