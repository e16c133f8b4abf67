/*
 * Wraps a video trimmer view in an activity that returns the trimmed video. onCreate hands the
 * trimmer the length limit, the output folder, this activity as listener and finally the video.
 * The trimmer's callbacks each end the screen: a result gives RESULT_OK with its uri, while cancel
 * and error give RESULT_CANCELED. The nested IntentBuilder writes the two extras this screen
 * reads.
 */
package com.pelbetra.base.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelbetra.base.databinding.ActivityVideoTrimmerBinding;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Lets the user cut a video down to at most the given length. The trimmed file's path comes back
 * as the result's data with RESULT_OK; cancelling or a failure returns RESULT_CANCELED.
 */
public class VideoTrimmerActivity extends LanteniaActivity implements OnTrimVideoListener {

  private static final String TAG = "VideoTrimmerActivity";

  // Extras
  public static final String EXTRA_PATH = TAG + ".extra_path";
  /**
   * The longest part that can be kept, in milliseconds.
   */
  public static final String EXTRA_MAX_DURATION = TAG + ".extra_max_duration";

  protected ActivityVideoTrimmerBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityVideoTrimmerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // The trimmer takes whole seconds, the extra is in milliseconds.
    binding.videoTrimmer.setMaxDuration(getIntent().getIntExtra(EXTRA_MAX_DURATION, 0) / 1000);
    // Trimmed files are written under the app's cache directory, which the system may clear.
    binding.videoTrimmer.setDestinationPath(getCacheDir().getPath());
    binding.videoTrimmer.setOnTrimVideoListener(this);
    // The path is parsed as a uri string. A plain path becomes a uri with no scheme.
    binding.videoTrimmer.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_PATH)));
  }

  // --------------------------------------- //
  //            OnTrimVideoListener          //
  // --------------------------------------- //

  @Override
  public void onTrimStarted() {
  }

  @Override
  public void getResult(Uri uri) {
    Intent result = new Intent();
    result.setData(uri);
    // The trimmed video's uri is the result data; no extras are added.
    setResult(RESULT_OK, result);
    finish();
  }

  @Override
  public void cancelAction() {
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  public void onError(String message) {
    // The message is shown before the screen closes, so the user sees why the trim failed.
    showToast(message);
    setResult(RESULT_CANCELED);
    finish();
  }

  /**
   * Builds the intent that opens the trimmer for one video.
   */
  public static class IntentBuilder {

    /**
     * The builder fills one Intent; build returns that same object, so builder calls made after
     * build still change it.
     */
    private final Intent intent;

    public IntentBuilder(Context context) {
      intent = new Intent(context, VideoTrimmerActivity.class);
    }

    /**
     * Path of the video file to trim.
     */
    public IntentBuilder path(String path) {
      intent.putExtra(EXTRA_PATH, path);
      return this;
    }

    /**
     * Longest part that can be kept, in milliseconds.
     */
    public IntentBuilder maxDuration(int maxDuration) {
      intent.putExtra(EXTRA_MAX_DURATION, maxDuration);
      return this;
    }

    public Intent build() {
      return intent;
    }
  }
}
