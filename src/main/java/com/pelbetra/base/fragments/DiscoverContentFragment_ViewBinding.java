/*
 * Connects a DiscoverContentFragment to its layout by finding the swipe-refresh and zero-state
 * views by id, checking their types and storing them on the fragment; a missing or wrongly typed
 * view throws. unbind nulls both fields so the fragment stops holding the views, and a second call
 * throws.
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

public class DiscoverContentFragment_ViewBinding implements Unbinder {
  private DiscoverContentFragment target;

  @UiThread
  public DiscoverContentFragment_ViewBinding(DiscoverContentFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_content_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_discover_content_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.zeroStateLayout = null;
  }
}
