/*
 * Puts an EditPostFragment, built for the post id from the intent, into the generic
 * single-fragment layout.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.EditPostFragment;

/**
 * Thin host for the EditPostFragment of one post or comment; the fragment sets the title and
 * closes the screen once saved.
 */
public class EditPostActivity extends LanteniaActivity {

  // Extras; the key has no class-name prefix, as IntentFactory.editPost writes it.
  public static final String EXTRA_POST_ID = "extra_post_id";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);

    // getStringExtra returns null when the extra is absent, and that null is handed to the
    // fragment as is.
    insertFragment(EditPostFragment.newInstance(getIntent().getStringExtra(EXTRA_POST_ID)));
  }
}
