/*
 * Gives typed access to the views of the fragment_fullscreen_video layout: its RelativeLayout root
 * and an ExoPlayer PlayerView. Callers either go through inflate, which ends in bind, or call bind
 * on a view they already inflated. bind looks up the player view once and throws if it is absent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelbetra.base.R;

public final class FragmentFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root again under a second name; bind stores the same cast view in both fields.
   */
  @NonNull
  public final RelativeLayout fragmentFullscreenVideoRootView;

  @NonNull
  public final PlayerView fragmentFullscreenVideoView;

  private FragmentFullscreenVideoBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout fragmentFullscreenVideoRootView,
      @NonNull final PlayerView fragmentFullscreenVideoView) {
    this.rootView = rootView;
    this.fragmentFullscreenVideoRootView = fragmentFullscreenVideoRootView;
    this.fragmentFullscreenVideoView = fragmentFullscreenVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attachment happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenVideoBinding bind(@NonNull View rootView) {
    final RelativeLayout _fragmentFullscreenVideoRootView = (RelativeLayout) rootView;

    final PlayerView _fragmentFullscreenVideoView =
        rootView.findViewById(R.id.fragment_fullscreen_video_view);
    if (_fragmentFullscreenVideoView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.fragment_fullscreen_video_view);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    return new FragmentFullscreenVideoBinding((RelativeLayout) rootView,
        _fragmentFullscreenVideoRootView, _fragmentFullscreenVideoView);
  }
}
