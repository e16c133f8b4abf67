/*
 * Connects the fragment's annotated view fields to views found in the inflated layout, and routes
 * clicks on the fullscreen button to the fragment's close method. unbind reverses every assignment
 * and the click wiring, and may run only once.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelbetra.base.R;

public class FullscreenVideoFragment_ViewBinding implements Unbinder {
  private FullscreenVideoFragment target;

  /**
   * Keeps the button view so that unbind can detach its click listener after the fragment's field
   * is cleared.
   */
  private View view7f0a028b;

  @UiThread
  public FullscreenVideoFragment_ViewBinding(final FullscreenVideoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_fullscreen_video_root_view, "field 'rootView'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_fullscreen_video_view, "field 'videoView'", PlayerView.class);
    target.exoCtrl = Utils.findRequiredViewAsType(source, R.id.exo_ctrl, "field 'exoCtrl'", FrameLayout.class);
    target.exoMeta = Utils.findRequiredViewAsType(source, R.id.exo_meta, "field 'exoMeta'", LinearLayout.class);
    // A single lookup serves both the exoFullscreen field and the close click, so the view is
    // fetched untyped and then cast.
    view = Utils.findRequiredView(source, R.id.exo_fullscreen, "field 'exoFullscreen' and method 'close'");
    target.exoFullscreen = Utils.castView(view, R.id.exo_fullscreen, "field 'exoFullscreen'", ImageButton.class);
    view7f0a028b = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables, so a double tap
    // calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenVideoFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.videoView = null;
    target.exoCtrl = null;
    target.exoMeta = null;
    target.exoFullscreen = null;

    // Removing the listener drops the view's reference back to the fragment through the click
    // callback.
    view7f0a028b.setOnClickListener(null);
    view7f0a028b = null;
  }
}
