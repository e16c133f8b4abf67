/*
 * Presents the sign-in choices as a bottom sheet that cannot be dragged and has no modals. It can
 * show before anyone is signed in. Facebook and Twitter rows appear only when the caller sets
 * their boolean extras. Email and cancel are always there. Every tap goes through pick, so the
 * caller always gets RESULT_OK and must read EXTRA_ACTION to tell "cancel" from a real choice.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.Collections;
import java.util.List;

/**
 * Sheet that asks how to sign in or sign up: Facebook, Twitter (each only when offered) or email.
 * The choice comes back as RESULT_OK with "facebook", "twitter", "email" or "cancel" under
 * EXTRA_ACTION.
 */
public class SignInPickerSheetActivity extends HoneySheet<LanteniaPresenter<?>> {

  private static final String TAG = "SignInPickerSheetActivity";
  /**
   * In dp; getPeekHeight passes it through AndroidUtils.dpToPx before handing it to the sheet.
   */
  private static final int PEEK_HEIGHT = 300;

  // Extras
  public static final String EXTRA_TITLE = TAG + ".extra_title";
  public static final String EXTRA_FACEBOOK = TAG + ".extra_facebook";
  public static final String EXTRA_TWITTER = TAG + ".extra_twitter";
  // Result
  public static final String EXTRA_ACTION = TAG + ".extra_action";

  /**
   * The sheet cannot be dragged, so it closes only through pick, which ends in animateOut.
   */
  @Override
  public boolean getDraggable() {
    return false;
  }

  @Override
  public int getFooterLayout() {
    return -1;
  }

  @Override
  public int getLayout() {
    return R.layout.activity_sign_in_picker_sheet;
  }

  @Override
  public int getPeekHeight() {
    return AndroidUtils.dpToPx(PEEK_HEIGHT);
  }

  @Override
  public boolean shouldAssertLogin() {
    // Offered on the welcome and sign-in screens, before anyone is signed in.
    return false;
  }

  @Override
  public List<Modal> getModals() {
    return Collections.emptyList();
  }

  @Override
  public void onCreateSheet(Bundle savedInstanceState) {
    TextView title = findViewById(R.id.activity_sign_in_picker_sheet_title);
    TextView email = findViewById(R.id.activity_sign_in_picker_sheet_email);
    TextView cancel = findViewById(R.id.activity_sign_in_picker_sheet_cancel);
    RelativeLayout facebook = findViewById(R.id.activity_sign_in_picker_sheet_facebook);
    RelativeLayout twitter = findViewById(R.id.activity_sign_in_picker_sheet_twitter);

    // The title is whatever text the caller passed; the sheet has no title of its own.
    title.setText(getIntent().getStringExtra(EXTRA_TITLE));

    // A missing boolean extra reads as false, so a caller that sets neither flag gets just email
    // and cancel.
    setUpOption(facebook, R.string.activity_sign_in_picker_sheet_facebook,
        getIntent().getBooleanExtra(EXTRA_FACEBOOK, false), "facebook");
    setUpOption(twitter, R.string.activity_sign_in_picker_sheet_twitter,
        getIntent().getBooleanExtra(EXTRA_TWITTER, false), "twitter");

    email.setText(R.string.activity_sign_in_picker_sheet_email);
    email.setOnClickListener(v -> pick("email"));
    cancel.setText(R.string.activity_sign_in_picker_sheet_cancel);
    cancel.setOnClickListener(v -> pick("cancel"));
  }

  /**
   * Sets the result first, so the sheet returns it once it has slid away.
   */
  private void pick(String action) {
    Intent result = new Intent();
    result.putExtra(EXTRA_ACTION, action);
    setResult(RESULT_OK, result);
    animateOut();
  }

  private void setUpOption(RelativeLayout option, int label, boolean offered, String action) {
    // Hidden rows get no label and no click listener, so a hidden option can never report its
    // action.
    option.setVisibility(offered ? View.VISIBLE : View.GONE);
    if (!offered) return;

    // The label is added in code with 16 dp of padding on each side, so it fills the row's width.
    TextView text = new TextView(this);
    text.setText(label);
    int padding = AndroidUtils.dpToPx(16);
    text.setPadding(padding, padding, padding, padding);
    option.addView(text, new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    option.setOnClickListener(v -> pick(action));
  }
}
