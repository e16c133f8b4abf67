/*
 * Starts the app from a splash layout. It logs a view event and asks the presenter for the
 * community. The first onCommunityUpdated while the screen is still open picks the next screen
 * from the sign-in state and then closes the splash. Later updates find it finishing and do
 * nothing. It asks for no login and shows no modals, since routing is its own job.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.contracts.SplashContract;
import com.pelbetra.base.databinding.ActivitySplashBinding;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.IntentFactory;

import java.util.Collections;
import java.util.List;

/**
 * Launcher screen: fetches the community (the presenter retries until it succeeds), then opens the
 * main screen for a signed-in user or the onboarding screen otherwise.
 */
public class SplashActivity extends InjectedActivity<SplashContract.Presenter> implements SplashContract.View {

  protected ActivitySplashBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivitySplashBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    getViewComponent().inject(this);
    presenter.onViewAttached(this);

    // Logged before the community request, so every launch counts as a view even if the request
    // keeps retrying.
    presenter.logEvent("splash_viewed");
    presenter.getCommunity();
  }

  @Override
  public boolean shouldAssertLogin() {
    // The launcher decides itself where a signed-out user goes.
    return false;
  }

  @Override
  public List<Modal> getModals() {
    // No modals are stacked on the launcher, since it closes as soon as it has routed.
    return Collections.emptyList();
  }

  @Override
  public void onCommunityUpdated(Community community) {
    // The cached community arrives first and the fetched one after it; the first one decides.
    if (isFinishing()) return;

    // Same branch as RoutingActivity's login link: main when signed in, onboarding otherwise.
    // IntentFactory.main clears the task itself; the onboarding screen replaces this one.
    if (isAuthorized()) {
      startActivity(IntentFactory.main(this));
    } else {
      startActivity(IntentFactory.onboarding(this));
    }
    finish();
  }
}
