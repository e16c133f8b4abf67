/*
 * Binds the swipe-refresh layout and zero-state layout of the user activity screen onto the
 * fragment's fields and nulls both on unbind; a missing or mistyped view throws during binding.
 */
package com.pelbetra.base.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class UserActivityFragment_ViewBinding implements Unbinder {
  private UserActivityFragment target;

  public UserActivityFragment_ViewBinding(UserActivityFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_user_activity_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_user_activity_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.zeroStateLayout = null;
  }
}
