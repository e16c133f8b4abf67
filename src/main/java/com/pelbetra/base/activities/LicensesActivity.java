/*
 * Shows the screen that lists the libraries and their licenses. It inflates the layout, injects
 * itself and attaches its presenter. The license text is stored as HTML in a string resource, so
 * its tags turn into styling and links in the text view.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.text.Html;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.LicensesContract;
import com.pelbetra.base.databinding.ActivityLicensesBinding;

/**
 * Lists the open source libraries the app ships with and their licenses.
 */
public class LicensesActivity extends InjectedActivity<LicensesContract.Presenter> {

  protected ActivityLicensesBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityLicensesBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    getViewComponent().inject(this);
    presenter.onViewAttached(this);

    binding.activityLicensesLicenses.setText(Html.fromHtml(getString(R.string.activity_licenses_licenses)));
  }
}
