/*
 * Gives typed, final access to the views of the inflated fullscreen media layout: a close icon, a
 * HUD container, a tab strip, a pager and the root itself. The inflate overloads inflate
 * R.layout.activity_fullscreen_media and pass the result to bind, and bind also works on a view
 * tree the caller already holds. bind looks up each required child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a constructed instance
 * never holds a null view.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.LanteniaViewPager;

public final class ActivityFullscreenMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView activityFullscreenMediaClose;

  @NonNull
  public final RelativeLayout activityFullscreenMediaHUD;

  @NonNull
  public final RelativeLayout activityFullscreenMediaRoot;

  @NonNull
  public final SmartTabLayout activityFullscreenMediaTabs;

  @NonNull
  public final LanteniaViewPager activityFullscreenMediaViewPager;

  private ActivityFullscreenMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView activityFullscreenMediaClose,
      @NonNull RelativeLayout activityFullscreenMediaHUD,
      @NonNull RelativeLayout activityFullscreenMediaRoot,
      @NonNull SmartTabLayout activityFullscreenMediaTabs,
      @NonNull LanteniaViewPager activityFullscreenMediaViewPager) {
    this.rootView = rootView;
    this.activityFullscreenMediaClose = activityFullscreenMediaClose;
    this.activityFullscreenMediaHUD = activityFullscreenMediaHUD;
    this.activityFullscreenMediaRoot = activityFullscreenMediaRoot;
    this.activityFullscreenMediaTabs = activityFullscreenMediaTabs;
    this.activityFullscreenMediaViewPager = activityFullscreenMediaViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return the parent
    // and bind would search from it; here the parent only supplies layout params and the addView
    // below attaches the inflated root.
    View root = inflater.inflate(R.layout.activity_fullscreen_media, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed, and
    // earlier views that were found are discarded.
    missingId: {
      id = R.id.activity_fullscreen_media_close;
      AppCompatImageView activityFullscreenMediaClose = rootView.findViewById(id);
      if (activityFullscreenMediaClose == null) {
        break missingId;
      }

      id = R.id.activity_fullscreen_media_HUD;
      RelativeLayout activityFullscreenMediaHUD = rootView.findViewById(id);
      if (activityFullscreenMediaHUD == null) {
        break missingId;
      }

      // The root entry needs no lookup; the view passed in is cast, which throws
      // ClassCastException if it is not a RelativeLayout.
      RelativeLayout activityFullscreenMediaRoot = (RelativeLayout) rootView;

      id = R.id.activity_fullscreen_media_tabs;
      SmartTabLayout activityFullscreenMediaTabs = rootView.findViewById(id);
      if (activityFullscreenMediaTabs == null) {
        break missingId;
      }

      id = R.id.activity_fullscreen_media_view_pager;
      LanteniaViewPager activityFullscreenMediaViewPager = rootView.findViewById(id);
      if (activityFullscreenMediaViewPager == null) {
        break missingId;
      }

      return new ActivityFullscreenMediaBinding((RelativeLayout) rootView,
          activityFullscreenMediaClose, activityFullscreenMediaHUD, activityFullscreenMediaRoot,
          activityFullscreenMediaTabs, activityFullscreenMediaViewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name, e.g. one ending in
    // id/activity_fullscreen_media_tabs if only the tabs lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
