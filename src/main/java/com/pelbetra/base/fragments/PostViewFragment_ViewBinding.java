/*
 * Connects the post-view layout's views to the matching PostViewFragment fields and later clears
 * them again. The constructor finds each view by id inside source and casts it to the field's
 * type, failing at once if a view is absent or of another type. unbind nulls every field and drops
 * the fragment reference, so it can run only once per binding.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.FloatingUserPostHeader;

public class PostViewFragment_ViewBinding implements Unbinder {
  private PostViewFragment target;

  /**
   * Every lookup is required, so the layout passed as source must contain all eight ids; the
   * string argument names the field in the error raised when one is missing or mistyped.
   */
  public PostViewFragment_ViewBinding(PostViewFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_recycler, "field 'recyclerView'", EndlessRecyclerView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_floating_header, "field 'userHeader'", FloatingUserPostHeader.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_bottom_layout, "field 'bottomLayout'", FrameLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_comment_bar, "field 'commentBar'", CommentBarView.class);
    target.groupRestriction = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_group_restriction, "field 'groupRestriction'", RelativeLayout.class);
    target.groupDetail = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_group_restriction_detail, "field 'groupDetail'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_group_restriction_group, "field 'groupName'", TextView.class);
  }

  @Override
  public void unbind() {
    PostViewFragment target = this.target;
    // A second call finds target already null and throws instead of silently nulling fields of a
    // fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.userHeader = null;
    target.bottomLayout = null;
    target.commentBar = null;
    target.groupRestriction = null;
    target.groupDetail = null;
    target.groupName = null;
  }
}
