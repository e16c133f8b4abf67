/*
 * Fills the shared single-fragment layout with a GroupJoinFragment built from the group id extra;
 * all joining logic and the result code live in that fragment.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.GroupJoinFragment;

/**
 * Thin host for the GroupJoinFragment; the fragment sets RESULT_OK once the user joined or
 * applied, which GroupViewActivity waits for.
 */
public class GroupJoinActivity extends LanteniaActivity {

  // Extras
  public static final String EXTRA_GROUP_ID = "GroupJoinActivity.extra_group_id";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);

    // A missing extra passes null as the group id.
    insertFragment(GroupJoinFragment.newInstance(getIntent().getStringExtra(EXTRA_GROUP_ID)));
  }
}
