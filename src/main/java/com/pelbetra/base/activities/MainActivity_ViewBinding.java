/*
 * Fills MainActivity's drawer, main content, pager, post-creation menu and tab bar fields by
 * looking each id up in a source view. On unbind it drops its reference to the activity and sets
 * every one of those fields back to null. The two constructors differ only in which view they
 * search, and all lookups happen in the second.
 */
package com.pelbetra.base.activities;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostCreationMenu;
import com.pelbetra.base.views.StaticViewPager;
import com.pelbetra.base.views.TabBarView;

/**
 * Binds MainActivity's annotated fields to the views of its content layout (activity_main), and
 * clears them again on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at once, and the quoted field name appears
    // in the message.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.activity_main_drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.activity_main_main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_view_pager, "field 'viewPager'", StaticViewPager.class);
    target.postCreationMenu = Utils.findRequiredViewAsType(source, R.id.activity_main_post_creation_view, "field 'postCreationMenu'", PostCreationMenu.class);
    target.tabBarView = Utils.findRequiredViewAsType(source, R.id.activity_main_tab_bar_view, "field 'tabBarView'", TabBarView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.mainContent = null;
    target.viewPager = null;
    target.postCreationMenu = null;
    target.tabBarView = null;
  }
}
