/*
 * Finds the fragment's swipe-refresh and zero-state views in the inflated layout, assigns them to
 * its fields, and clears those fields again on unbind.
 */
package com.pelbetra.base.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class GroupFeedFragment_ViewBinding implements Unbinder {
  private GroupFeedFragment target;

  @UiThread
  public GroupFeedFragment_ViewBinding(GroupFeedFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_group_feed_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_group_feed_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFeedFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.zeroStateLayout = null;
  }
}
