/*
 * Binds exo_player_control_view, a FrameLayout-rooted player control layout, to eight typed
 * children. These are a control FrameLayout, duration and position TextViews, fullscreen, play and
 * pause ImageButtons, a LinearLayout, and an ExoPlayer DefaultTimeBar. bind fetches them one by
 * one in field order and throws with the name of the first id that is not found. inflate only
 * builds the tree and hands it to bind, and the binding holds references without setting any
 * listeners or values.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.pelbetra.base.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout exoCtrl;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final LinearLayout exoMeta;

  /**
   * Play and pause are separate buttons and both are required; this binding does not toggle their
   * visibility.
   */
  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as DefaultTimeBar from the ExoPlayer UI library, so the layout must use that class or a
   * subclass for exo_progress.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  private ExoPlayerControlViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout exoCtrl,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFullscreen,
      @NonNull LinearLayout exoMeta, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.exoCtrl = exoCtrl;
    this.exoDuration = exoDuration;
    this.exoFullscreen = exoFullscreen;
    this.exoMeta = exoMeta;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // All eight lookups share one id variable. If only exo_progress is absent, the first seven
      // succeed, id ends as R.id.exo_progress, and the message names that entry.
      FrameLayout exoCtrl = rootView.findViewById(id = R.id.exo_ctrl);
      if (exoCtrl == null) {
        break missingId;
      }

      TextView exoDuration = rootView.findViewById(id = R.id.exo_duration);
      if (exoDuration == null) {
        break missingId;
      }

      ImageButton exoFullscreen = rootView.findViewById(id = R.id.exo_fullscreen);
      if (exoFullscreen == null) {
        break missingId;
      }

      LinearLayout exoMeta = rootView.findViewById(id = R.id.exo_meta);
      if (exoMeta == null) {
        break missingId;
      }

      // Pause is checked before play, so a layout missing both reports exo_pause.
      ImageButton exoPause = rootView.findViewById(id = R.id.exo_pause);
      if (exoPause == null) {
        break missingId;
      }

      ImageButton exoPlay = rootView.findViewById(id = R.id.exo_play);
      if (exoPlay == null) {
        break missingId;
      }

      TextView exoPosition = rootView.findViewById(id = R.id.exo_position);
      if (exoPosition == null) {
        break missingId;
      }

      DefaultTimeBar exoProgress = rootView.findViewById(id = R.id.exo_progress);
      if (exoProgress == null) {
        break missingId;
      }

      // The argument list must match the constructor's parameter order. Swapping two ImageButtons
      // would still compile but would bind play and pause the wrong way round.
      return new ExoPlayerControlViewBinding((FrameLayout) rootView, exoCtrl, exoDuration,
          exoFullscreen, exoMeta, exoPause, exoPlay, exoPosition, exoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
