/*
 * Edits the profile's Facebook, Instagram, LinkedIn and Twitter handles. The presenter loads the
 * user into the four fields through onUserLoaded, and save sends all four back. The save button
 * shares one enabled flag across three states: off until the user has loaded, off while a save is
 * pending, and on again after an error. A finished save closes the screen.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.SocialAccountsContract;
import com.pelbetra.base.databinding.ActivitySocialAccountsBinding;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;

/**
 * Edits the social handles shown on the user's profile (Facebook, Instagram, LinkedIn, Twitter);
 * the presenter sends only the ones that changed.
 */
public class SocialAccountsActivity extends InjectedActivity<SocialAccountsContract.Presenter>
    implements SocialAccountsContract.View {

  /**
   * Holds every input, the save button and its container; all callbacks below reach the views
   * through it.
   */
  protected ActivitySocialAccountsBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivitySocialAccountsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Injected before the presenter attaches; attaching loads the user into the fields.
    getViewComponent().inject(this);
    presenter.onViewAttached(this);

    setUpView();
    setUpKeyboard();
  }

  public void close() {
    finish();
  }

  public void save() {
    // Disabled until the save answers, so a second tap can't send it twice.
    binding.activitySocialAccountsSave.setEnabled(false);
    // The arguments go in the order instagram, twitter, facebook, linkedin, which differs from the
    // order the fields are filled in onUserLoaded; keep it in step with updateUser.
    presenter.updateUser(
        binding.activitySocialAccountsInstagramInput.getText().toString(),
        binding.activitySocialAccountsTwitterInput.getText().toString(),
        binding.activitySocialAccountsFacebookInput.getText().toString(),
        binding.activitySocialAccountsLinkedinInput.getText().toString());
  }

  @Override
  public void onUserLoaded(User user) {
    binding.activitySocialAccountsFacebookInput.setText(user.getFacebook());
    binding.activitySocialAccountsInstagramInput.setText(user.getInstagram());
    binding.activitySocialAccountsLinkedinInput.setText(user.getLinkedin());
    binding.activitySocialAccountsTwitterInput.setText(user.getTwitter());
    // Saving compares against the loaded user, so it is offered only once the user is here.
    binding.activitySocialAccountsSave.setEnabled(true);
  }

  @Override
  public void onSaveComplete() {
    finish();
  }

  @Override
  public void onError(Throwable error) {
    super.onError(error);
    // A failed save leaves the typed handles in place and turns the button back on for another
    // try.
    binding.activitySocialAccountsSave.setEnabled(true);
  }

  private void setUpView() {
    binding.activitySocialAccountsBack.setImageResource(R.drawable.ic_arrow_back_light);
    binding.activitySocialAccountsBack.setOnClickListener(v -> close());
    binding.activitySocialAccountsDetail.setText(R.string.activity_social_accounts_detail);

    binding.activitySocialAccountsFacebookInput.setHint(R.string.activity_social_accounts_facebook);
    binding.activitySocialAccountsInstagramInput.setHint(R.string.activity_social_accounts_instagram);
    binding.activitySocialAccountsLinkedinInput.setHint(R.string.activity_social_accounts_linkedin);
    binding.activitySocialAccountsTwitterInput.setHint(R.string.activity_social_accounts_twitter);

    binding.activitySocialAccountsSave.setText(R.string.activity_social_accounts_save);
    // Starts disabled here; only onUserLoaded or onError turns it on.
    binding.activitySocialAccountsSave.setEnabled(false);
    binding.activitySocialAccountsSave.setOnClickListener(v -> save());
  }

  private void setUpKeyboard() {
    // A tap on the background hides the keyboard.
    binding.activitySocialAccountsRoot.setOnClickListener(__ -> AndroidUtils.hideKeyboard(this));
    // The save bar is hidden while the keyboard is open.
    binding.activitySocialAccountsRoot.setListener(isOpening ->
        binding.activitySocialAccountsSaveContainer.setVisibility(isOpening ? View.GONE : View.VISIBLE));
  }
}
