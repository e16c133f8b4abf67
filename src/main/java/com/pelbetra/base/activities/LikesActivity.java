/*
 * Opens the list of users who liked one post. The post id arrives as an intent extra and goes
 * straight into a LikesFragment, and this activity does nothing else. A missing extra reaches the
 * fragment as null. The fragment goes in with replace, not add, so when the activity is recreated
 * and its manager restores the old fragment, it ends up with one list rather than two.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.databinding.ActivityLikesBinding;
import com.pelbetra.base.fragments.LikesFragment;

/**
 * Thin host for the list of users who liked one post.
 */
public class LikesActivity extends LanteniaActivity {

  // Extras; the key has no dot between the class name and post_id, as IntentFactory.likes writes it.
  public static final String EXTRA_POST_ID = "LikesActivitypost_id";

  /**
   * Read only for fragmentContainer's id when the fragment is placed.
   */
  protected ActivityLikesBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityLikesBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // activity_likes names its container fragment_container, so insertFragment (R.id.container)
    // does not apply here.
    getSupportFragmentManager().beginTransaction()
        .replace(binding.fragmentContainer.getId(),
            LikesFragment.newInstance(getIntent().getStringExtra(EXTRA_POST_ID)))
        .commit();
  }
}
