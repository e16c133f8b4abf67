/*
 * Hosts a PostViewFragment for a single post, built from intent extras that control the post id,
 * autoplay, the follow button and the keyboard. It animates in by sliding up and out by sliding
 * down.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.PostViewFragment;
import com.pelbetra.base.utils.ActivityTransitions;

public class PostViewActivity extends LanteniaActivity implements ActivityTransitioner {

  // Extras
  public static final String EXTRA_POST_ID        = "PostViewActivity.extra_post_id";
  public static final String EXTRA_AUTOPLAY       = "PostViewActivity.extra_autoplay";
  public static final String EXTRA_SHOW_FOLLOW    = "PostViewActivity.extra_show_follow";
  public static final String EXTRA_SHOW_KEYBOARD  = "PostViewActivity.extra_show_keyboard";

  // Logging constants
  private static final String TAG = PostViewActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Setup
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);

    // Add the fragment
    insertFragment(PostViewFragment.newInstance(getId(), getAutoplay(), getShowFollow(), getShowKeyboard()));
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private String getId() {
    // Returns null when the extra is absent; the fragment receives it unchanged.
    return getIntent().getStringExtra(EXTRA_POST_ID);
  }

  private boolean getAutoplay() {
    // Autoplay, the follow button and the keyboard all default to false when their extras are
    // missing.
    return getIntent().getBooleanExtra(EXTRA_AUTOPLAY, false);
  }

  private boolean getShowFollow() {
    return getIntent().getBooleanExtra(EXTRA_SHOW_FOLLOW, false);
  }

  private boolean getShowKeyboard() {
    return getIntent().getBooleanExtra(EXTRA_SHOW_KEYBOARD, false);
  }

  // --------------------------------------- //
  //       CUSTOM ACTIVITY TRANSITIONS       //
  // --------------------------------------- //

  @Override
  public CustomTransition onTransitionIn() {
    // This pairs with the slide-down exit so the post sheet enters and leaves along the same axis.
    return ActivityTransitions.slideUpEnter();
  }

  @Override
  public CustomTransition onTransitionOut() {
    return ActivityTransitions.slideDownExit();
  }
}
