/*
 * Shows the data policy screen, which works without login. On create it asks the presenter to load
 * the policy, logs a viewed event, and colors the title and close button from the community's
 * accent color. When the policy arrives, its body fills the text view and its update date,
 * formatted as MM/dd/yyyy in the configured locale, fills the subtitle. An error is passed to the
 * base handling and then closes the screen.
 */
package com.pelbetra.base.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.DataPolicyContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.DataPolicy;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class DataPolicyActivity extends InjectedActivity<DataPolicyContract.Presenter> implements
        DataPolicyContract.View {

  @BindView(R.id.activity_data_policy_title)
  protected TextView title;

  @BindView(R.id.activity_data_policy_subtitle)
  protected TextView subtitle;

  @BindView(R.id.activity_data_policy_action)
  protected TextView actionButton;

  @BindView(R.id.activity_data_policy_policy)
  protected TextView dataText;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_data_policy);
    ButterKnife.bind(this);
    getViewComponent().inject(this);
    presenter.onViewAttached(this);
    // The load starts before setUpView, and its result comes back through displayDataPolicy.
    presenter.loadDataPolicy();
    presenter.logEvent("data_policy_viewed");
    setUpView();
  }

  @Override public boolean shouldAssertLogin() {
    return false;
  }

  @Override public List<Modal> getModals() {
    return Collections.emptyList();
  }

  @OnClick(R.id.activity_data_policy_action)
  public void action() {
    finish();
  }

  @Override public void displayDataPolicy(DataPolicy dataPolicy) {
    dataText.setText(dataPolicy.getBody());
    // Month and day are zero-padded to two digits and the year is written with four, in the order
    // month, day, year.
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy",
        getResources().getConfiguration().locale);
    subtitle.setText(getString(R.string.activity_data_policy_updated,
        format.format(dataPolicy.getUpdatedAt().toDate())));
  }

  @Override public void onError(Throwable error) {
    // Base error handling runs first, then the screen closes.
    super.onError(error);
    finish();
  }

  private void setUpView() {
    Community community = presenter.getCommunity();
    title.setTextColor(community.getAccentColor());
    title.setText(R.string.activity_data_policy_title);

    actionButton.setBackgroundColor(community.getAccentColor());
    actionButton.setTextColor(Color.WHITE);
    actionButton.setText(R.string.activity_data_policy_close);
  }
}
