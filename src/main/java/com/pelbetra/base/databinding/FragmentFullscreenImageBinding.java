/*
 * Gives typed access to the views of the fragment_fullscreen_image layout: its RelativeLayout root
 * and a ZoomImageView. Both inflate overloads inflate the layout and then call bind. bind resolves
 * the views once and throws at once if one is missing.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.zoom.ZoomImageView;
import com.pelbetra.base.R;

public final class FragmentFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout fragmentFullscreenImageRootView;

  @NonNull
  public final ZoomImageView fragmentFullscreenImageView;

  private FragmentFullscreenImageBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout fragmentFullscreenImageRootView,
      @NonNull final ZoomImageView fragmentFullscreenImageView) {
    this.rootView = rootView;
    this.fragmentFullscreenImageRootView = fragmentFullscreenImageRootView;
    this.fragmentFullscreenImageView = fragmentFullscreenImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, using parent only for layout parameters.
    // Attaching is done below, so a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenImageBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a RelativeLayout, before any child lookup
    // runs.
    final RelativeLayout _fragmentFullscreenImageRootView = (RelativeLayout) rootView;

    final ZoomImageView _fragmentFullscreenImageView =
        rootView.findViewById(R.id.fragment_fullscreen_image_view);
    // Reached when neither the root nor any descendant carries the ID. The message names the
    // resource so the broken layout is easy to find.
    if (_fragmentFullscreenImageView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.fragment_fullscreen_image_view);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    return new FragmentFullscreenImageBinding((RelativeLayout) rootView,
        _fragmentFullscreenImageRootView, _fragmentFullscreenImageView);
  }
}
