/*
 * Reads a comment id and two flags from its intent, optionally opens the window with the keyboard
 * shown, and places a CommentViewFragment built from the id and the parent flag into the shared
 * activity_fragment layout. Through ActivityTransitioner it slides up when it opens and down when
 * it closes.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.view.WindowManager;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.CommentViewFragment;
import com.pelbetra.base.utils.ActivityTransitions;

/**
 * Thin host that forwards its intent extras into a CommentViewFragment.
 */
public class CommentViewActivity extends LanteniaActivity implements ActivityTransitioner {

  // Extras
  public static final String EXTRA_COMMENT_ID     = "CommentViewActivity.extra_comment_id";
  public static final String EXTRA_SHOW_KEYBOARD  = "CommentViewActivity.extra_show_keyboard";
  public static final String EXTRA_SPV_PARENT     = "CommentViewActivity.extra_spv_parent";

  // Logging constants
  private static final String TAG = CommentViewActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Setup
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);

    // The fragment takes no keyboard flag, so the window opens with the keyboard up instead.
    if (getShowKeyboard()) {
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    // Add the fragment
    insertFragment(CommentViewFragment.newInstance(getId(), getSpvParent()));
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private String getId() {
    // A missing extra gives null, which is passed to the fragment unchanged.
    return getIntent().getStringExtra(EXTRA_COMMENT_ID);
  }

  private boolean getShowKeyboard() {
    // Both flags default to false when their extra is missing.
    return getIntent().getBooleanExtra(EXTRA_SHOW_KEYBOARD, false);
  }

  /**
   * True when the comment was opened from its parent's post view, so going back to the parent
   * only closes this screen.
   */
  private boolean getSpvParent() {
    return getIntent().getBooleanExtra(EXTRA_SPV_PARENT, false);
  }

  // --------------------------------------- //
  //       CUSTOM ACTIVITY TRANSITIONS       //
  // --------------------------------------- //

  @Override
  public CustomTransition onTransitionIn() {
    return ActivityTransitions.slideUpEnter();
  }

  @Override
  public CustomTransition onTransitionOut() {
    return ActivityTransitions.slideDownExit();
  }
}
