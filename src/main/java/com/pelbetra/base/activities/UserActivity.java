/*
 * Shows one user's profile by placing a UserFragment built from the user id extra. It injects
 * itself first. Only a signed-in user gets a layout and a fragment; the presenter is attached only
 * after the layout is set.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.contracts.UserViewContract;
import com.pelbetra.base.databinding.ActivityUserBinding;
import com.pelbetra.base.fragments.UserFragment;

/**
 * Hosts the UserFragment of one user's profile.
 */
public class UserActivity extends InjectedActivity<UserViewContract.Presenter> {

  // Extras; the key has no class-name prefix, as IntentFactory.user writes it.
  public static final String EXTRA_USER_ID = "extra_user_id";

  protected ActivityUserBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getViewComponent().inject(this);
    // Without a signed-in user onUnauthorized has already closed the screen.
    if (!isAuthorized()) return;

    // Left null on the early return above, so nothing outside this path may assume the binding
    // exists.
    binding = ActivityUserBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    presenter.onViewAttached(this);

    // A missing extra hands the fragment a null user id.
    insertFragment(UserFragment.newInstance(getIntent().getStringExtra(EXTRA_USER_ID)));
  }
}
