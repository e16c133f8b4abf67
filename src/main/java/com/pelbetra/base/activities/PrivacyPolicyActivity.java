/*
 * Shows the community's privacy policy, without requiring login, styled with the community's
 * accent color. onCreate attaches the presenter, requests the policy and logs a view.
 * displayPrivacyPolicy later fills the body and a formatted "updated" line. Both the close button
 * and a load error finish the activity.
 */
package com.pelbetra.base.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.PrivacyPolicyContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.PrivacyPolicy;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class PrivacyPolicyActivity extends InjectedActivity<PrivacyPolicyContract.Presenter> implements PrivacyPolicyContract.View {

  // UI Elements
  @BindView(R.id.activity_privacy_policy_title)
  protected TextView      title;
  @BindView(R.id.activity_privacy_policy_subtitle)
  protected TextView      subtitle;
  @BindView(R.id.activity_privacy_policy_policy)
  protected TextView      privacyText;
  @BindView(R.id.activity_privacy_policy_action)
  protected TextView      actionButton;

  // --------------------------------------- //
  //                LIFECYCLE                //
  // --------------------------------------- //

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Setup the activity
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_policy);
    ButterKnife.bind(this);

    // Inject the setup
    getViewComponent().inject(this);
    // Attaching has to happen before loadPrivacyPolicy so the presenter has a view to deliver the
    // result to.
    presenter.onViewAttached(this);

    // Perform setup
    presenter.loadPrivacyPolicy();
    presenter.logEvent("privacy_policy_viewed");

    // Setup View
    setUpView();
  }

  @Override
  public List<Modal> getModals() {
    return Collections.emptyList();
  }

  @Override
  public boolean shouldAssertLogin() {
    return false;
  }

  // --------------------------------------- //
  //                  EVENTS                 //
  // --------------------------------------- //

  @OnClick(R.id.activity_privacy_policy_action)
  public void action() {
    finish();
  }

  // --------------------------------------- //
  //               ABSTRACT METHODS          //
  // --------------------------------------- //

  @Override
  public void displayPrivacyPolicy(PrivacyPolicy policy) {
    privacyText.setText(policy.getBody());

    // Format the data out
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", getResources().getConfiguration().locale);
    subtitle.setText(getString(R.string.activity_privacy_policy_updated, sdf.format(policy.getUpdatedAt().toDate())));
  }

  @Override
  public void onError(Throwable error) {
    // After the inherited error handling, the activity finishes rather than staying on an empty
    // policy.
    super.onError(error);

    // Error getting
    finish();
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private void setUpView() {
    final Community community = presenter.getCommunity();
    // The title and the button background share the community's accent color, and the button text
    // is white against it.
    title.setTextColor(community.getAccentColor());
    title.setText(R.string.activity_privacy_policy_title);

    actionButton.setBackgroundColor(community.getAccentColor());
    actionButton.setTextColor(Color.WHITE);
    actionButton.setText(R.string.activity_privacy_policy_close);
  }
}
