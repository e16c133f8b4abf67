/*
 * Binds the activity_browser layout: a RelativeLayout root holding a ProgressAnimationView and a
 * WebView, both required. inflate creates the tree and passes it to bind, which resolves the two
 * children by ID before constructing the binding. Neither public field is ever null.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.animations.ProgressAnimationView;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressAnimationView activityBrowserAnimation;

  @NonNull
  public final WebView activityBrowserWebView;

  private ActivityBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressAnimationView activityBrowserAnimation,
      @NonNull WebView activityBrowserWebView) {
    this.rootView = rootView;
    this.activityBrowserAnimation = activityBrowserAnimation;
    this.activityBrowserWebView = activityBrowserWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below instead of by the inflater. A true flag with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int missingId;
    missingId: {
      // The animation view is checked first. When both children are missing, the error names
      // activity_browser_animation, not the web view.
      ProgressAnimationView activityBrowserAnimation = rootView.findViewById(R.id.activity_browser_animation);
      if (activityBrowserAnimation == null) {
        missingId = R.id.activity_browser_animation;
        break missingId;
      }
      WebView activityBrowserWebView = rootView.findViewById(R.id.activity_browser_web_view);
      if (activityBrowserWebView == null) {
        missingId = R.id.activity_browser_web_view;
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ActivityBrowserBinding((RelativeLayout) rootView, activityBrowserAnimation,
          activityBrowserWebView);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
