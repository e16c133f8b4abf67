/*
 * Finds the required view pager in the given root and assigns it to the activity's viewPager
 * field. The one-argument form searches the window's decor view, so it must run after the content
 * view is set. unbind clears the field and drops the activity reference.
 */
package com.pelbetra.base.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds CommunityCreationFlowActivity's annotated fields to the views of its content layout
 * (activity_community_creation_flow_community), and clears them again on unbind.
 */
public class CommunityCreationFlowActivity_ViewBinding implements Unbinder {
  private CommunityCreationFlowActivity target;

  public CommunityCreationFlowActivity_ViewBinding(CommunityCreationFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityCreationFlowActivity_ViewBinding(CommunityCreationFlowActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'viewPager' if the id is absent or the view found is not
    // a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_community_creation_flow_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommunityCreationFlowActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
