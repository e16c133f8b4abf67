/*
 * Connects SearchActivity to its layout: the toolbar, app bar, search bar with its icon and text
 * box, and the tabs over a pager. Each view is found by id once, when the binding is built, and
 * cast to the declared type. Unbind is a one-way switch: the binding forgets the activity and
 * nulls those seven fields, so any code in the activity that runs later must not read them.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelbetra.base.R;

/**
 * Binds SearchActivity's annotated fields to the views of its content layout (activity_search), and
 * clears them again on unbind.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the root to search, which only works after setContentView has put
    // activity_search in place.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // If any of these ids is absent or has a different view class, construction stops with an
    // exception naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_search_toolbar, "field 'toolbar'", Toolbar.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.activity_search_search_bar, "field 'searchBar'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_search_view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_tabs, "field 'tabLayout'", TabLayout.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.activity_search_search_icon, "field 'searchIcon'", ImageView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.activity_search_search_text, "field 'searchEditText'", AppCompatEditText.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.activity_search_app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, the binding can no longer reach the activity, and reading any of the fields
    // below afterwards gives a NullPointerException.
    this.target = null;

    target.toolbar = null;
    target.searchBar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.searchIcon = null;
    target.searchEditText = null;
    target.appBar = null;
  }
}
