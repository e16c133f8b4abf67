/*
 * Displays the community's terms of service from the presenter, with a "last updated" line when
 * the terms carry a date. One action button serves both modes set by EXTRA_READ_ONLY. In read-only
 * mode it closes the screen. Otherwise it asks the presenter to accept the terms, and onSuccess
 * closes the screen. Title, privacy-policy link and button are tinted with the community's accent
 * color. The terms load before the view is set up and arrive later through displayTerms.
 */
package com.pelbetra.base.activities;

import android.graphics.Color;
import android.os.Bundle;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.TermsContract;
import com.pelbetra.base.databinding.ActivityTermsBinding;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.TermsOfService;
import com.pelbetra.base.utils.IntentFactory;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

/**
 * Shows the community's terms of service. Opened read-only from the legal pages, its action just
 * closes it; opened by the TermsOfServiceModal, its action accepts the terms.
 */
public class TermsActivity extends InjectedActivity<TermsContract.Presenter> implements TermsContract.View {

  // Extras; the key has no separator, as IntentFactory.terms writes it.
  public static final String EXTRA_READ_ONLY = "TermsActivityREAD_ONLY";

  protected ActivityTermsBinding binding;

  // --------------------------------------- //
  //                LIFECYCLE                //
  // --------------------------------------- //

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Setup the activity
    super.onCreate(savedInstanceState);
    // Inflated and set before injection, so the bound views exist when the presenter starts
    // calling back.
    binding = ActivityTermsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Inject the setup
    getViewComponent().inject(this);
    presenter.onViewAttached(this);

    // Perform setup
    presenter.loadTerms();
    // Logged right after the load request, whether or not the terms then arrive.
    presenter.logEvent("terms_of_service_viewed");

    // Setup View
    setUpView();
  }

  @Override
  public List<Modal> getModals() {
    // This screen is itself what the terms modal opens.
    return Collections.emptyList();
  }

  @Override
  public boolean shouldAssertLogin() {
    // The terms can be read from registration, before signing in.
    return false;
  }

  // --------------------------------------- //
  //               ABSTRACT METHODS          //
  // --------------------------------------- //

  @Override
  public void displayTerms(TermsOfService terms) {
    // The body replaces the layout's text every time terms arrive.
    binding.activityTermsTerms.setText(terms.getBody());

    // Format the date out
    if (terms.getUpdatedAt() != null) {
      // Formats as two-digit month, two-digit day and four-digit year, separated by slashes, using
      // the device's configured locale. The subtitle keeps its layout text when updatedAt is null.
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", getResources().getConfiguration().locale);
      binding.activityTermsSubtitle.setText(getString(R.string.activity_terms_updated, sdf.format(terms.getUpdatedAt().toDate())));
    }
  }

  @Override
  public void onSuccess() {
    // Called once the accept request succeeds; the screen closes so the caller moves on.
    finish();
  }

  @Override
  public void onError(Throwable error) {
    super.onError(error);
    // A failed load leaves nothing to read; a failed accept leaves the button for another try.
    binding.activityTermsAction.setEnabled(true);
  }

  // --------------------------------------- //
  //                  EVENTS                 //
  // --------------------------------------- //

  protected void action() {
    // In read-only mode no request is ever sent; the button just closes the screen.
    if (isReadOnly()) {
      finish();
    } else {
      // Disabled until the accept request answers, so it is sent once.
      binding.activityTermsAction.setEnabled(false);
      presenter.setTermsAccepted();
    }
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private boolean isReadOnly() {
    // Read from the intent on every call, so the button label set in setUpView and the click in
    // action always agree. A missing extra means accept mode.
    return getIntent().getBooleanExtra(EXTRA_READ_ONLY, false);
  }

  private void setUpView() {
    // Read after the presenter is attached; all three accent tints come from this one community.
    final Community community = presenter.getCommunity();
    binding.activityTermsTitle.setTextColor(community.getAccentColor());
    binding.activityTermsTitle.setText(R.string.activity_terms_title);

    binding.activityTermsPrivacyPolicy.setText(R.string.activity_terms_privacy_policy);
    binding.activityTermsPrivacyPolicy.setTextColor(community.getAccentColor());
    binding.activityTermsPrivacyPolicy.setOnClickListener(v -> startActivity(IntentFactory.privacyPolicy(this)));

    binding.activityTermsAction.setBackgroundColor(community.getAccentColor());
    binding.activityTermsAction.setTextColor(Color.WHITE);
    // The label follows the mode: close when read-only, accept otherwise.
    binding.activityTermsAction.setText(isReadOnly() ? R.string.activity_terms_close : R.string.activity_terms_accept);
    binding.activityTermsAction.setOnClickListener(v -> action());
  }
}
