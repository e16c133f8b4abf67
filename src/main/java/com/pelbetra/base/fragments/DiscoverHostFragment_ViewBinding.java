/*
 * Wires the views in fragment_discover_host into a DiscoverHostFragment's fields and routes clicks
 * on the search view to search(). unbind clears every field and detaches the click listener. A
 * binding can be cleared only once.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;

public class DiscoverHostFragment_ViewBinding implements Unbinder {
  private DiscoverHostFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view that received it.
   */
  private View view2131362549;

  public DiscoverHostFragment_ViewBinding(final DiscoverHostFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    view2131362549 = Utils.findRequiredView(source, R.id.fragment_discover_host_search, "field 'searchView' and method 'search'");
    target.searchView = view2131362549;
    // Debounced, so a burst of rapid taps starts at most one search per frame rather than several
    // activities.
    view2131362549.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_search_icon, "field 'searchIcon'", ImageView.class);
    target.tabStripContainer = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_tab_strip_container, "field 'tabStripContainer'", RelativeLayout.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_tab_strip, "field 'tabStrip'", SmartTabLayout.class);
    target.tabStripShadowLeft = Utils.findRequiredView(source, R.id.fragment_discover_host_tab_strip_shadow_left, "field 'tabStripShadowLeft'");
    target.tabStripShadowRight = Utils.findRequiredView(source, R.id.fragment_discover_host_tab_strip_shadow_right, "field 'tabStripShadowRight'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DiscoverHostFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbarLayout = null;
    target.searchView = null;
    target.searchIcon = null;
    target.tabStripContainer = null;
    target.tabStrip = null;
    target.tabStripShadowLeft = null;
    target.tabStripShadowRight = null;
    target.viewPager = null;

    // Removing the listener drops the listener's reference to the fragment along with the view.
    view2131362549.setOnClickListener(null);
    view2131362549 = null;
  }
}
