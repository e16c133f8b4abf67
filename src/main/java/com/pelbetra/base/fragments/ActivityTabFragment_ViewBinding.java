/*
 * Finds the SmartTabLayout and StaticViewPager for ActivityTabFragment by id in the inflated
 * layout and assigns them to its fields, failing if either id is absent or holds a view of another
 * type. unbind nulls both fields and throws IllegalStateException when called a second time.
 */
package com.pelbetra.base.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.StaticViewPager;

public class ActivityTabFragment_ViewBinding implements Unbinder {
  private ActivityTabFragment target;

  public ActivityTabFragment_ViewBinding(ActivityTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_activity_tab_tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_activity_tab_view_pager, "field 'viewPager'", StaticViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
