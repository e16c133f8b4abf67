/*
 * Adapts ExoPlayer's player events and controller visibility callbacks to the two-method Listener
 * given at construction. Only player errors and visibility changes are forwarded, and every other
 * player event is accepted and ignored. The listener is stored without a null check, so passing
 * null makes either forwarded callback throw a NullPointerException.
 */
package com.pelbetra.base.listeners;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;

public class ExoPlayerListener implements PlayerControlView.VisibilityListener, Player.EventListener {

    /**
     * Receives the forwarded callbacks for the whole life of this adapter; it cannot be replaced
     * after construction.
     */
    private ExoPlayerListener.Listener listener;

    public ExoPlayerListener(ExoPlayerListener.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        listener.onPlayerError(error);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onVisibilityChange(int visibility) {
        listener.onVisibilityChange(visibility);
    }

    /**
     * Narrow callback target, so implementers only deal with the two events this adapter forwards.
     */
    public interface Listener {
        void onPlayerError(ExoPlaybackException error);
        void onVisibilityChange(int visibility);
    }
}
