/*
 * Gives typed access to the fragment_user layout: a CoordinatorLayout root with an app bar, a user
 * header, a detail animation view, a progress view, a shadow view, and a tab row holding a
 * SmartTabLayout beside a LanteniaViewPager. inflate creates the tree and delegates to bind. bind
 * resolves eight children by id in declaration order and stops at the first absent one, throwing
 * with its resource name; otherwise it builds the holder through the private constructor. The root
 * is held twice, as the private rootView and as the public fragmentUserRootView, and both are the
 * same object.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.LanteniaViewPager;
import com.pelbetra.base.views.UserHeaderView;
import com.pelbetra.base.views.animations.UserDetailAnimationView;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout fragmentUserAppBarLayout;

  @NonNull
  public final UserDetailAnimationView fragmentUserDetailView;

  @NonNull
  public final UserHeaderView fragmentUserHeader;

  @NonNull
  public final RelativeLayout fragmentUserProgressView;

  /**
   * Exposes the root publicly under its layout id name. It references the same CoordinatorLayout
   * as rootView, so changing one changes the other.
   */
  @NonNull
  public final CoordinatorLayout fragmentUserRootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View fragmentUserShadow;

  @NonNull
  public final SmartTabLayout fragmentUserSmartTab;

  @NonNull
  public final RelativeLayout fragmentUserTabLayout;

  @NonNull
  public final LanteniaViewPager fragmentUserViewPager;

  /**
   * Reached only from bind, with each argument already checked against null.
   */
  private FragmentUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout fragmentUserAppBarLayout,
      @NonNull UserDetailAnimationView fragmentUserDetailView,
      @NonNull UserHeaderView fragmentUserHeader,
      @NonNull RelativeLayout fragmentUserProgressView,
      @NonNull CoordinatorLayout fragmentUserRootView, @NonNull View fragmentUserShadow,
      @NonNull SmartTabLayout fragmentUserSmartTab, @NonNull RelativeLayout fragmentUserTabLayout,
      @NonNull LanteniaViewPager fragmentUserViewPager) {
    this.rootView = rootView;
    this.fragmentUserAppBarLayout = fragmentUserAppBarLayout;
    this.fragmentUserDetailView = fragmentUserDetailView;
    this.fragmentUserHeader = fragmentUserHeader;
    this.fragmentUserProgressView = fragmentUserProgressView;
    this.fragmentUserRootView = fragmentUserRootView;
    this.fragmentUserShadow = fragmentUserShadow;
    this.fragmentUserSmartTab = fragmentUserSmartTab;
    this.fragmentUserTabLayout = fragmentUserTabLayout;
    this.fragmentUserViewPager = fragmentUserViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout type directly, so callers skip a cast from View.
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent with attach set to false so it can derive layout params without
    // attaching. The optional addView below then attaches, and bind always receives this root.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every check writes its id before searching, so a break leaves the failing id behind. For
    // example, if the app bar, detail view and header resolve but the progress view does not, id
    // is R.id.fragment_user_progress_view and the checks after it never run.
    missingId: {
      id = R.id.fragment_user_app_bar_layout;
      AppBarLayout fragmentUserAppBarLayout = rootView.findViewById(id);
      if (fragmentUserAppBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_detail_view;
      UserDetailAnimationView fragmentUserDetailView = rootView.findViewById(id);
      if (fragmentUserDetailView == null) {
        break missingId;
      }

      id = R.id.fragment_user_header;
      UserHeaderView fragmentUserHeader = rootView.findViewById(id);
      if (fragmentUserHeader == null) {
        break missingId;
      }

      id = R.id.fragment_user_progress_view;
      RelativeLayout fragmentUserProgressView = rootView.findViewById(id);
      if (fragmentUserProgressView == null) {
        break missingId;
      }

      // The root needs no lookup and no id assignment because it is cast in place. A root that is
      // not a CoordinatorLayout throws ClassCastException here instead of the missing-view
      // exception.
      CoordinatorLayout fragmentUserRootView = (CoordinatorLayout) rootView;

      id = R.id.fragment_user_shadow;
      View fragmentUserShadow = rootView.findViewById(id);
      if (fragmentUserShadow == null) {
        break missingId;
      }

      id = R.id.fragment_user_smart_tab;
      SmartTabLayout fragmentUserSmartTab = rootView.findViewById(id);
      if (fragmentUserSmartTab == null) {
        break missingId;
      }

      id = R.id.fragment_user_tab_layout;
      RelativeLayout fragmentUserTabLayout = rootView.findViewById(id);
      if (fragmentUserTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_pager;
      LanteniaViewPager fragmentUserViewPager = rootView.findViewById(id);
      if (fragmentUserViewPager == null) {
        break missingId;
      }

      return new FragmentUserBinding((CoordinatorLayout) rootView, fragmentUserAppBarLayout,
          fragmentUserDetailView, fragmentUserHeader, fragmentUserProgressView,
          fragmentUserRootView, fragmentUserShadow, fragmentUserSmartTab, fragmentUserTabLayout,
          fragmentUserViewPager);
    }
    // Converts the failed id into its package:id/entry text, so the message names a layout id such
    // as fragment_user_smart_tab rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
