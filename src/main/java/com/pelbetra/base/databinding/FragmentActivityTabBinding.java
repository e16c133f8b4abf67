/*
 * Binds the fragment_activity_tab layout, a LinearLayout root holding a SmartTabLayout tab strip
 * and a StaticViewPager. inflate builds the tree, attaches it to the parent only when asked, and
 * passes the root to bind. bind finds both children or throws with the name of the first one
 * missing.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.StaticViewPager;

public final class FragmentActivityTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout fragmentActivityTabTabLayout;

  /**
   * No link between the pager and the tab layout is made here; the binding only holds both
   * references.
   */
  @NonNull
  public final StaticViewPager fragmentActivityTabViewPager;

  private FragmentActivityTabBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout fragmentActivityTabTabLayout,
      @NonNull StaticViewPager fragmentActivityTabViewPager) {
    this.rootView = rootView;
    this.fragmentActivityTabTabLayout = fragmentActivityTabTabLayout;
    this.fragmentActivityTabViewPager = fragmentActivityTabViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity_tab, parent, false);
    if (attachToParent) {
      // Requires a non-null parent on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The tab layout is found first. If it is missing, the pager is never looked up and the
      // message names fragment_activity_tab_tab_layout.
      SmartTabLayout fragmentActivityTabTabLayout = rootView.findViewById(id = R.id.fragment_activity_tab_tab_layout);
      if (fragmentActivityTabTabLayout == null) {
        break missingId;
      }

      StaticViewPager fragmentActivityTabViewPager = rootView.findViewById(id = R.id.fragment_activity_tab_view_pager);
      if (fragmentActivityTabViewPager == null) {
        break missingId;
      }

      return new FragmentActivityTabBinding((LinearLayout) rootView, fragmentActivityTabTabLayout,
          fragmentActivityTabViewPager);
    }
    // id holds the last id assigned before the break, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
