/*
 * Plays a video or live post inline, using an ExoPlayer bound to a PlayerView on top of the shared
 * post layout from AbstractVideoPostView. init creates the player once and attaches it to the
 * view. setPost, and each later size change, rebuild the HLS source and request playback, which
 * stays off for live posts that are not streaming. Player errors come back through
 * ExoPlayerListener, and some of them trigger a fresh prepare. The fullscreen button hands the
 * post to an OnInteractionListener, and release frees the player when the host is done.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.pelbetra.base.R;
import com.pelbetra.base.listeners.ExoPlayerListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.TextUtils;

@SuppressWarnings("WeakerAccess")
public class PostVideoView extends AbstractVideoPostView implements MediaControllable, ExoPlayerListener.Listener {

  @BindView(R.id.view_post_video_container)
  protected RelativeLayout rootView;
  @BindView(R.id.view_post_video_video)
  protected PlayerView videoView;
  @BindView(R.id.view_post_video_sponsor_view)
  protected AppCompatImageView sponsorView;
  @BindView(R.id.view_post_video_multi_icon)
  protected MultiMediaIconView iconView;
  @BindView(R.id.view_post_video_live_badge)
  protected LiveBadgeView liveBadge;
  @BindView(R.id.view_post_video_live_processing)
  protected LiveTransmuxingView liveProcessing;
  @BindView(R.id.exo_ctrl)
  protected FrameLayout exoCtrl;
  @BindView(R.id.exo_meta)
  protected LinearLayout exoMeta;
  @BindView(R.id.exo_fullscreen)
  protected ImageButton exoFullscreen;
  protected SimpleExoPlayer player;

  private OnInteractionListener listener;
  /**
   * Position at which the last HTTP error was retried; null until the first such error.
   */
  private Long httpErrorPosition;

  public PostVideoView(
      Context context, Community community, Post post,
      OnInteractionListener listener, boolean canAccess) {
    super(context, community, post, canAccess);
    this.listener = listener;
  }

  public PostVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void init() {
    super.init();
    // The player must exist before setPost, since prepare and setPlaying use it.
    initPlayer();
  }

  @Override void setPost(Post post, boolean canAccess) {
    super.setPost(post, canAccess);
    if (post == null) {
      return;
    }

    layoutMedia(post);
    layoutLive(post);
    prepare();

    // The tap handler reads the listener field when tapped, so a listener set later through
    // setOnInteractionListener still receives it.
    exoFullscreen.setOnClickListener(
        v -> {
          if (listener != null) {
            listener.onFullscreenVideoClicked(PostVideoView.this, post);
          }
        }
    );
  }

  @Override public void layoutLive(Post post) {
    // Live posts hide the seek controls and metadata with INVISIBLE, which keeps their space in
    // the layout.
    int visibility = post.isLive() ? INVISIBLE : VISIBLE;
    exoCtrl.setVisibility(visibility);
    exoMeta.setVisibility(visibility);
    liveBadge.setPost(post);
    liveProcessing.setPost(post);
  }

  @Override public void setMultiMediaListener(View.OnClickListener listener) {
    iconView.setOnClickListener(listener);
  }

  @Override protected void setMultiMediaIcon(Post post) {
    iconView.setPost(post);
  }

  @Override protected void setSponsor(Post post) {
    boolean isSponsor = post.isSponsored();
    sponsorView.setVisibility(isSponsor ? VISIBLE : GONE);
    String logoUrl = post.getSponsorLogo().getStandardResolution();
    if (!TextUtils.isEmpty(logoUrl)) {
      Glide.with(getContext()).load(logoUrl).into(sponsorView);
    }
  }

  @Override protected void setContentViewMinimumSize(int width, int height) {
    ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
    rootParams.height = height;
    rootParams.width = width;
    rootView.setLayoutParams(rootParams);

    ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
    videoParams.height = height;
    videoParams.width = width;
    videoView.setLayoutParams(videoParams);

    // Prepares again at the new size, which also requests playback through prepare.
    prepare();
  }

  @Override int getLayoutResource() {
    return R.layout.view_post_video;
  }

  public void setOnInteractionListener(OnInteractionListener listener) {
    this.listener = listener;
  }

  @Override public void prepare() {
    prepareMediaSource();
    setPlaying(true);
  }

  @Override public void setPlaying(boolean play) {
    // A live post that is not streaming never plays, whatever play says; otherwise play is passed
    // through as play-when-ready.
    if (post.isLive() && !post.isStreaming()) {
      player.setPlayWhenReady(false);
    } else {
      player.setPlayWhenReady(play);
    }
  }

  @Override public boolean isPlaying() {
    // Reports the play-when-ready flag, which stays true while the player is still buffering.
    return player.getPlayWhenReady();
  }

  @Override public long getPosition() {
    return player.getCurrentPosition();
  }

  @Override public void setPosition(long position) {
    player.seekTo(position);
  }

  @Override public void showThumbnail() {
    videoView.hideController();
  }

  @Override public void release() {
    // Clears the video surface before releasing, so the view no longer renders from this player.
    if (player != null) {
      player.clearVideoSurface();
      player.release();
    }
  }

  private void initPlayer() {
    // A new listener is built on every call, but only a newly created player gets it added; the
    // view's controller visibility listener is always replaced.
    ExoPlayerListener listener = new ExoPlayerListener(this);
    if (player == null) {
      player = new SimpleExoPlayer.Builder(getContext()).build();
      player.addListener(listener);
    }
    videoView.setPlayer(player);
    videoView.setControllerVisibilityListener(listener);
  }

  private void prepareMediaSource() {
    // Live posts play from the live stream's playback URL and other posts from the media's HLS
    // URL; either one is parsed as an HLS source.
    String hls = post.isLive() ? post.getLiveStream().getPlaybackUrl() : post.getMedia().getHls();
    DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("au");
    HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(hls));
    // Passing false for both reset flags keeps the player's current position and state, so
    // preparing again after an error or resize resumes rather than starting over.
    player.prepare(mediaSource, false, false);
  }

  @Override public void onPlayerError(ExoPlaybackException error) {
    Throwable cause = error.getCause();
    // Behind-live-window, HTTP and stuck-playlist errors re-prepare and resume playback; the two
    // live errors resume at the stream's default position, since the old one may have left its
    // window, and an HTTP error is not retried again at the same position. Any other error is left
    // alone.
    if (cause instanceof BehindLiveWindowException
        || cause instanceof HlsPlaylistTracker.PlaylistStuckException) {
      player.seekToDefaultPosition();
      prepare();
    } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
      long position = player.getCurrentPosition();
      // Retries only when the position differs from the last retried one: errors at 12000 ms and
      // then again at 12000 ms retry once, while 12000 and then 15000 retry twice.
      if (httpErrorPosition == null || httpErrorPosition != position) {
        httpErrorPosition = position;
        prepare();
      }
    }
  }

  @Override public void onVisibilityChange(int visibility) {
  }

  @SuppressWarnings("UnusedParameters") public interface OnInteractionListener {

    void onFullscreenVideoClicked(PostVideoView view, Post post);
  }
}
