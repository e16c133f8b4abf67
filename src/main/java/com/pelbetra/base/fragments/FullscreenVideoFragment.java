/*
 * Plays one media asset's HLS stream full screen in an ExoPlayer shown by a PlayerView. The static
 * factory packs the asset, a start position and an auto-play flag into the fragment arguments.
 * onCreateView then builds the player, prepares the stream, wires the views, and seeks and starts
 * from the saved or argument position. When the host activity implements FullscreenMediaListener,
 * it receives raw touch events and HUD show or hide states from controller visibility changes.
 * Stream failures from a stale live window or from HTTP rebuild the media source and resume, and
 * the player is released in onDestroy.
 */
package com.pelbetra.base.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.listeners.ExoPlayerListener;
import com.pelbetra.base.listeners.FullscreenMediaListener;
import com.pelbetra.base.models.MediaAsset;

import org.parceler.Parcels;

/**
 * The fragment is its own ExoPlayerListener.Listener, so both the controller-visibility callback
 * and the player-error callback arrive here through ExoPlayerListener wrappers.
 */
public class FullscreenVideoFragment extends Fragment implements ExoPlayerListener.Listener {

    private static final String TAG = "FullscreenVideoFragment";

    public static final String EXTRA_MEDIA_ASSET = "FullscreenVideoFragment.extra_media_asset";
    /**
     * This key is used both in the arguments and in the saved-state bundle, so getPosition reads
     * the same key from whichever bundle it picks.
     */
    public static final String EXTRA_POSITION = "FullscreenVideoFragment.extra_position";
    public static final String EXTRA_AUTO_PLAY = "FullscreenVideoFragment.extra_auto_play";

    @BindView(R.id.fragment_fullscreen_video_root_view)
    protected RelativeLayout rootView;
    @BindView(R.id.fragment_fullscreen_video_view)
    protected PlayerView videoView;
    @BindView(R.id.exo_ctrl)
    protected FrameLayout exoCtrl;
    @BindView(R.id.exo_meta)
    protected LinearLayout exoMeta;
    @BindView(R.id.exo_fullscreen)
    protected ImageButton exoFullscreen;

    /**
     * Lazily unwrapped from the arguments by getMediaAsset and then cached.
     */
    private MediaAsset mediaAsset;
    private SimpleExoPlayer player;

    private FullscreenMediaListener listener;

    /**
     * The player position at the last HTTP error that triggered a retry; it stays null until the
     * first such error.
     */
    private Long httpErrorPosition;

    /**
     * Parceler wraps the asset so it fits in the Bundle. The position is in player milliseconds
     * and is applied with seekTo when the view is created.
     */
    public static FullscreenVideoFragment newInstance(MediaAsset mediaAsset, long position, boolean autoPlay) {
        Bundle args = new Bundle();

        args.putParcelable(EXTRA_MEDIA_ASSET, Parcels.wrap(mediaAsset));
        args.putLong(EXTRA_POSITION, position);
        args.putBoolean(EXTRA_AUTO_PLAY, autoPlay);

        FullscreenVideoFragment fragment = new FullscreenVideoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public FullscreenVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_fullscreen_video, container, false);
        ButterKnife.bind(this, view);

        // When the host does not implement the listener, this field stays null and touch
        // forwarding and HUD updates are skipped.
        if (getActivity() instanceof FullscreenMediaListener)
            listener = (FullscreenMediaListener) getActivity();

        // The player must exist before setUpMediaSource calls prepare on it and before play seeks
        // it. The views used by the later steps are already bound by ButterKnife above.
        setUpPlayer();
        setUpMediaSource();
        setUpView();
        setUpSwipeToDismiss();
        // The controls start visible, and the fullscreen button shows the contract icon; clicking
        // it closes the activity.
        setUpControls(true, R.mipmap.ic_video_contract);

        // Saved state takes priority over the arguments for the position, but auto-play always
        // comes from the arguments. For example, after a rotation at 30000 ms playback resumes at
        // 30000 rather than at the factory position.
        play(getPosition(savedInstanceState), getAutoPlay());

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the live position so a recreated fragment resumes there instead of at the
        // original argument position.
        outState.putLong(EXTRA_POSITION, player.getCurrentPosition());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null position leaves the playhead where it is, so a fragment paged out of view only
        // pauses.
        if (!isVisibleToUser)
            play(null, false);
    }

    @Override
    public void onDestroy() {
        // The player is released before the superclass teardown so that no surface or decoder
        // outlives the fragment.
        tearDownPlayer();
        super.onDestroy();
    }

    /////////////
    // Actions //
    /////////////

    public void setUpView() {
        videoView.setControllerHideOnTouch(true);
        videoView.setControllerVisibilityListener(new ExoPlayerListener(this));
    }

    private void setUpSwipeToDismiss() {
        // Returning false leaves the event unconsumed, so PlayerView still handles taps for its
        // controller while the listener gets each event for swipe-to-dismiss.
        videoView.setOnTouchListener((view, event) -> {
            if (listener != null)
                listener.setTouches(event);
            return false;
        });
    }

    public void setUpControls(boolean visible, int drawableRes) {
        exoCtrl.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        exoMeta.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        exoFullscreen.setImageResource(drawableRes);
    }

    @OnClick(R.id.exo_fullscreen)
    public void close() {
        getActivity().finish();
    }

    public void setUpPlayer() {
        // Repeated calls reuse the one player and do not add a second listener; the view is
        // rebound to it either way.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            player.addListener(new ExoPlayerListener(this));
        }

        videoView.setPlayer(player);
    }

    public void tearDownPlayer() {
        if (player != null) {
            // The video surface is detached before release.
            player.clearVideoSurface();
            player.release();
        }
    }

    public void setUpMediaSource() {
        // Each call builds a new factory and a new HLS source. prepare is passed resetPosition
        // true, so callers that need a specific position seek afterwards, as the HTTP retry does
        // through play.
        DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("au");
        MediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(getMediaAsset().getHls()));
        player.prepare(mediaSource, true, false);
    }

    /**
     * Null arguments mean leave that setting unchanged; for example, play(null, false) pauses
     * without seeking, and play(5000L, null) seeks but keeps the current play state.
     */
    public void play(Long playerPosition, Boolean playerAutoplay) {
        if (player == null)
            return;

        if (playerPosition != null)
            player.seekTo(playerPosition);

        if (playerAutoplay != null)
            player.setPlayWhenReady(playerAutoplay);
    }

    public long getPlayerPosition() {
        // Falls back to position 0 and no auto-play when no player exists.
        return (player != null) ? player.getCurrentPosition() : 0;
    }

    public boolean getPlayerAutoplay() {
        return (player != null) ? player.getPlayWhenReady() : false;
    }

    /////////////////////////
    // ExoPlayer Listeners //
    /////////////////////////

    @Override
    public void onVisibilityChange(int visibility) {
        // Only GONE maps to HIDE; VISIBLE and INVISIBLE both map to SHOW.
        if (listener != null)
            listener.setStateForHUD((visibility == View.GONE)
                    ? FullscreenMediaActivity.StateHUD.HIDE
                    : FullscreenMediaActivity.StateHUD.SHOW);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only live-window and HTTP failures are retried, by rebuilding the source and resuming;
        // HTTP failures resume at the current position and are not retried again at the same
        // position; other errors leave playback stopped.
        if (error.getCause() instanceof BehindLiveWindowException) {
            // The rebuilt source starts from its default position, which for a live stream is the
            // live window, and playback then resumes.
            setUpMediaSource();
            player.setPlayWhenReady(true);
        } else if (error.getCause() instanceof HttpDataSource.HttpDataSourceException) {
            long position = player.getCurrentPosition();
            // Example: an error at 12000 stores 12000 and retries from there. A second error still
            // at 12000 is ignored and leaves playback stopped, while a later error at 15000
            // retries again.
            if (httpErrorPosition == null || httpErrorPosition != position) {
                httpErrorPosition = position;
                setUpMediaSource();
                play(position, true);
            }
        }
    }

    /////////////
    // Getters //
    /////////////

    private MediaAsset getMediaAsset() {
        // Unwrapped only once; later calls return the cached asset.
        if (mediaAsset == null)
            mediaAsset = Parcels.unwrap(getArguments().getParcelable(EXTRA_MEDIA_ASSET));
        return mediaAsset;
    }

    /**
     * Returns the saved state's position first, then the arguments' position, else 0.
     */
    private long getPosition(Bundle savedInstanceState) {
        long position = 0;

        if (savedInstanceState != null)
            position = savedInstanceState.getLong(EXTRA_POSITION, 0);
        else if (getArguments() != null)
            position = getArguments().getLong(EXTRA_POSITION, 0);

        return position;
    }

    private boolean getAutoPlay() {
        // Defaults to false when the flag is absent.
        return getArguments().getBoolean(EXTRA_AUTO_PLAY, false);
    }
}
