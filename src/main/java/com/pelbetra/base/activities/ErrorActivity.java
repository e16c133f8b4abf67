/*
 * Shows an error screen whose title and detail come from the EXTRA_TITLE and EXTRA_DETAIL extras
 * of the launching intent. It has a back button, offers no modals and opts out of the login check.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.modals.Modal;

import java.util.Collections;
import java.util.List;

public class ErrorActivity extends LanteniaActivity {

  @BindView(R.id.activity_error_back)
  protected ImageView back;
  @BindView(R.id.activity_error_title)
  protected TextView title;
  @BindView(R.id.activity_error_detail)
  protected TextView detail;

  /**
   * Keys that callers put on the intent. A missing extra reads as null.
   */
  public static final String EXTRA_TITLE = "ErrorActivity.extra_title";
  public static final String EXTRA_DETAIL = "ErrorActivity.extra_detail";

  private static final String TAG = "ErrorActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_error);
    ButterKnife.bind(this);

    title.setText(getErrorTitle());
    detail.setText(getErrorDetail());
  }

  @Override
  public List<Modal> getModals() {
    return Collections.emptyList();
  }

  @OnClick(R.id.activity_error_back)
  public void onBackClicked() {
    // The back icon acts like the system back key.
    super.onBackPressed();
  }

  private String getErrorTitle() {
    return getIntent().getStringExtra(EXTRA_TITLE);
  }

  private String getErrorDetail() {
    return getIntent().getStringExtra(EXTRA_DETAIL);
  }

  @Override
  protected boolean shouldAssertLogin() {
    return false;
  }
}
