/*
 * Binds the activity_video_trimmer layout and exposes its FrameLayout root and its single
 * K4LVideoTrimmer child, so callers can set up the trimmer without searching the tree.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public final class ActivityVideoTrimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final K4LVideoTrimmer videoTrimmer;

  private ActivityVideoTrimmerBinding(@NonNull FrameLayout rootView,
      @NonNull K4LVideoTrimmer videoTrimmer) {
    this.rootView = rootView;
    this.videoTrimmer = videoTrimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_trimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding bind(@NonNull View rootView) {
    // With only one required view, the check is inline, and a missing trimmer is reported by its
    // resource name, in package:type/entry form, inside a NullPointerException.
    K4LVideoTrimmer videoTrimmer = rootView.findViewById(R.id.video_trimmer);
    if (videoTrimmer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.video_trimmer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root requires the top view of the layout to be a FrameLayout.
    return new ActivityVideoTrimmerBinding((FrameLayout) rootView, videoTrimmer);
  }
}
