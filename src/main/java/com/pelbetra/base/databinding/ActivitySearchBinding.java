/*
 * Holds typed references to the views of the search screen layout: a CoordinatorLayout root
 * containing an app bar, a toolbar, a search bar with an icon and a text field, tabs and a
 * LanteniaViewPager. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up all seven child views by id and passes them, with the root, to the private constructor.
 * An instance therefore exists only when every field refers to a real view, and a missing view
 * makes bind throw instead of returning a partial binding.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.LanteniaViewPager;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The view given to bind, kept so getRoot can return that same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public fields are final and set once in the constructor, so callers read them directly and
   * they always match the tree bind searched.
   */
  @NonNull
  public final AppBarLayout activitySearchAppBar;

  @NonNull
  public final LinearLayout activitySearchSearchBar;

  @NonNull
  public final ImageView activitySearchSearchIcon;

  @NonNull
  public final AppCompatEditText activitySearchSearchText;

  @NonNull
  public final TabLayout activitySearchTabs;

  @NonNull
  public final Toolbar activitySearchToolbar;

  @NonNull
  public final LanteniaViewPager activitySearchViewPager;

  /**
   * The constructor is private, so bind is the only way in, and bind null-checks every argument
   * before calling it.
   */
  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activitySearchAppBar, @NonNull LinearLayout activitySearchSearchBar,
      @NonNull ImageView activitySearchSearchIcon, @NonNull AppCompatEditText activitySearchSearchText,
      @NonNull TabLayout activitySearchTabs, @NonNull Toolbar activitySearchToolbar,
      @NonNull LanteniaViewPager activitySearchViewPager) {
    this.rootView = rootView;
    this.activitySearchAppBar = activitySearchAppBar;
    this.activitySearchSearchBar = activitySearchSearchBar;
    this.activitySearchSearchIcon = activitySearchSearchIcon;
    this.activitySearchSearchText = activitySearchSearchText;
    this.activitySearchTabs = activitySearchTabs;
    this.activitySearchToolbar = activitySearchToolbar;
    this.activitySearchViewPager = activitySearchViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params for the root,
   * and nothing is attached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because the attach step below calls
   * addView on it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. With true, it would
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // break missingId jumps past the return at the end of this block. The code after the block
    // therefore runs only after a failed lookup, with id still holding that lookup's id.
    missingId: {
      // findViewById searches rootView and all its descendants. The lookups run in this fixed
      // order, so if the app bar and the toolbar are both absent, the error names the app bar.
      id = R.id.activity_search_app_bar;
      AppBarLayout activitySearchAppBar = rootView.findViewById(id);
      if (activitySearchAppBar == null) {
        break missingId;
      }

      id = R.id.activity_search_search_bar;
      LinearLayout activitySearchSearchBar = rootView.findViewById(id);
      if (activitySearchSearchBar == null) {
        break missingId;
      }

      id = R.id.activity_search_search_icon;
      ImageView activitySearchSearchIcon = rootView.findViewById(id);
      if (activitySearchSearchIcon == null) {
        break missingId;
      }

      id = R.id.activity_search_search_text;
      AppCompatEditText activitySearchSearchText = rootView.findViewById(id);
      if (activitySearchSearchText == null) {
        break missingId;
      }

      id = R.id.activity_search_tabs;
      TabLayout activitySearchTabs = rootView.findViewById(id);
      if (activitySearchTabs == null) {
        break missingId;
      }

      id = R.id.activity_search_toolbar;
      Toolbar activitySearchToolbar = rootView.findViewById(id);
      if (activitySearchToolbar == null) {
        break missingId;
      }

      id = R.id.activity_search_view_pager;
      LanteniaViewPager activitySearchViewPager = rootView.findViewById(id);
      if (activitySearchViewPager == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded. The cast throws ClassCastException
      // if the layout's root is not a CoordinatorLayout.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, activitySearchAppBar,
          activitySearchSearchBar, activitySearchSearchIcon, activitySearchSearchText,
          activitySearchTabs, activitySearchToolbar, activitySearchViewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
