/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed view references. inflate
 * loads the layout unattached, optionally adds it to a parent, then calls bind. bind looks up six
 * children by id and takes the drawer from the root itself. It builds the holder only when every
 * lookup succeeds, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostCreationMenu;
import com.pelbetra.base.views.StaticViewPager;
import com.pelbetra.base.views.TabBarView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout activityMainDmsContainer;

  /**
   * Same object as rootView. bind assigns it by casting the root rather than by searching for it.
   */
  @NonNull
  public final DrawerLayout activityMainDrawerLayout;

  @NonNull
  public final CoordinatorLayout activityMainMainContent;

  @NonNull
  public final FrameLayout activityMainMenuContainer;

  @NonNull
  public final PostCreationMenu activityMainPostCreationView;

  @NonNull
  public final TabBarView activityMainTabBarView;

  @NonNull
  public final StaticViewPager activityMainViewPager;

  /**
   * Both the rootView and activityMainDrawerLayout arguments receive the same root object from
   * bind.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout activityMainDmsContainer,
      @NonNull DrawerLayout activityMainDrawerLayout,
      @NonNull CoordinatorLayout activityMainMainContent,
      @NonNull FrameLayout activityMainMenuContainer,
      @NonNull PostCreationMenu activityMainPostCreationView, @NonNull TabBarView activityMainTabBarView,
      @NonNull StaticViewPager activityMainViewPager) {
    this.rootView = rootView;
    this.activityMainDmsContainer = activityMainDmsContainer;
    this.activityMainDrawerLayout = activityMainDrawerLayout;
    this.activityMainMainContent = activityMainMainContent;
    this.activityMainMenuContainer = activityMainMenuContainer;
    this.activityMainPostCreationView = activityMainPostCreationView;
    this.activityMainTabBarView = activityMainTabBarView;
    this.activityMainViewPager = activityMainViewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here. A null parent is allowed only with
    // attachToParent false, because the next step calls parent.addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed. Lookups run in field
    // order, so the earliest missing view is the one named.
    missingId: {
      id = R.id.activity_main_dms_container;
      FrameLayout activityMainDmsContainer = rootView.findViewById(R.id.activity_main_dms_container);
      if (activityMainDmsContainer == null) {
        break missingId;
      }

      // No id is recorded and no null check is made, because this is the root itself. A root that
      // is not a DrawerLayout throws ClassCastException here, before the later lookups run.
      DrawerLayout activityMainDrawerLayout = (DrawerLayout) rootView;

      id = R.id.activity_main_main_content;
      CoordinatorLayout activityMainMainContent = rootView.findViewById(R.id.activity_main_main_content);
      if (activityMainMainContent == null) {
        break missingId;
      }

      id = R.id.activity_main_menu_container;
      FrameLayout activityMainMenuContainer = rootView.findViewById(R.id.activity_main_menu_container);
      if (activityMainMenuContainer == null) {
        break missingId;
      }

      id = R.id.activity_main_post_creation_view;
      PostCreationMenu activityMainPostCreationView = rootView.findViewById(R.id.activity_main_post_creation_view);
      if (activityMainPostCreationView == null) {
        break missingId;
      }

      id = R.id.activity_main_tab_bar_view;
      TabBarView activityMainTabBarView = rootView.findViewById(R.id.activity_main_tab_bar_view);
      if (activityMainTabBarView == null) {
        break missingId;
      }

      id = R.id.activity_main_view_pager;
      StaticViewPager activityMainViewPager = rootView.findViewById(R.id.activity_main_view_pager);
      if (activityMainViewPager == null) {
        break missingId;
      }

      // The root is cast once more for the private field, so rootView and activityMainDrawerLayout
      // end up as one instance.
      return new ActivityMainBinding((DrawerLayout) rootView, activityMainDmsContainer,
          activityMainDrawerLayout, activityMainMainContent, activityMainMenuContainer,
          activityMainPostCreationView, activityMainTabBarView, activityMainViewPager);
    }
    // getResourceName yields a name of the form package:id/entry. For example, if the tab bar
    // lookup failed, the name ends in id/activity_main_tab_bar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
