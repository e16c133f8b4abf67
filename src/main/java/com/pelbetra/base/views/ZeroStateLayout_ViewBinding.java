/*
 * Fills five fields of a ZeroStateLayout from a source view: the text, the shimmer parent, the
 * shimmer container, the shimmer view and the list. unbind nulls them again. The lookups run in
 * this order, and the first missing or mistyped view throws and leaves the fields after it unset.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelbetra.base.R;

/**
 * Binds ZeroStateLayout's annotated fields to the views it inflates (view_zero_state), and clears
 * them again on unbind.
 */
public class ZeroStateLayout_ViewBinding implements Unbinder {
  private ZeroStateLayout target;

  /**
   * Uses the layout itself as the source, matching a view that inflated its own children.
   */
  public ZeroStateLayout_ViewBinding(ZeroStateLayout target) {
    this(target, target);
  }

  public ZeroStateLayout_ViewBinding(ZeroStateLayout target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.view_zero_state_text, "field 'textView'", TextView.class);
    target.shimmerParent = Utils.findRequiredViewAsType(source, R.id.view_zero_state_shimmer_parent, "field 'shimmerParent'", FrameLayout.class);
    target.shimmerContainer = Utils.findRequiredViewAsType(source, R.id.view_zero_state_shimmer_container, "field 'shimmerContainer'", LinearLayout.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.view_zero_state_shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
    // The list must be an EndlessRecyclerView, not just any RecyclerView, or this lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_zero_state_recycler, "field 'recyclerView'", EndlessRecyclerView.class);
  }

  @Override
  public void unbind() {
    ZeroStateLayout target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.shimmerParent = null;
    target.shimmerContainer = null;
    target.shimmerView = null;
    target.recyclerView = null;
  }
}
