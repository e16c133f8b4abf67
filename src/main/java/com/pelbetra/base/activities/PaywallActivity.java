/*
 * Shows a blocking paywall in one of two modes chosen by the EXTRA_PROMO extra: promo (trial or
 * browse offers) or gate (a subscription is required). On every resume the presenter is asked for
 * the Paywall and the spinner is shown. onPaywallLoaded then renders the title, description,
 * buttons, footer and image or HLS video, and logs a view event. Buttons lead to openProduct or
 * onExploreOptions, which ask the presenter to open a URL and log an event. The back key is
 * ignored, so the screen closes only through onClose. The player field is shared between video
 * rendering, the fullscreen round trip and onClose.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.PaywallContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Attachment;
import com.pelbetra.base.models.BillingPlan;
import com.pelbetra.base.models.BillingProduct;
import com.pelbetra.base.models.Paywall;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaywallActivity extends InjectedActivity<PaywallContract.Presenter> implements PaywallContract.View, ActivityTransitioner {

  // Extras
  public static final String EXTRA_HRN = "PaywallActivity.hrn";
  public static final String EXTRA_PROMO = "PaywallActivity.promo";
  public static final String EXTRA_ACTION = "PaywallActivity.action";

  // Activities
  private static final int REQUEST_FULLSCREEN_VIDEO = 1;

  // Logging cosntants
  private static final String TAG = PaywallActivity.class.getSimpleName();

  // UI
  @BindView(R.id.activity_paywall_spinner)
  protected ContentLoadingProgressBar        spinner;
  @BindView(R.id.activity_paywall_container)
  protected CardView                         rootContainer;
  @BindView(R.id.activity_paywall_container_media_container_image)
  protected ImageView                        imageView;
  @BindView(R.id.activity_paywall_container_media_container_video)
  protected PlayerView                       playerView;
  @BindView(R.id.activity_paywall_container_title)
  protected TextView                         title;
  @BindView(R.id.activity_paywall_container_description)
  protected TextView                         description;
  @BindView(R.id.activity_paywall_container_button_container)
  protected LinearLayout                     buttonContainer;
  @BindView(R.id.activity_paywall_container_footer_container)
  protected LinearLayout                     footerContainer;

  // Data
  protected Paywall                          paywall;
  /**
   * Created at most once, by renderVideoView; it stays null when the media is an image, so every
   * use is null-checked.
   */
  protected SimpleExoPlayer                  player;

  // --------------------------------------- //
  //                LIFECYCLE                //
  // --------------------------------------- //

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Setup
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_paywall);
    ButterKnife.bind(this);

    // Inject + call
    getViewComponent().inject(this);
    // HRN and action are null when their extras are missing or empty; see getHRN and getAction.
    presenter.onViewAttached(this, getHRN(), getAction());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The paywall is fetched again on every resume, including a return from fullscreen video or
    // settings. That is why the renderers clear their containers first and renderVideoView reuses
    // an existing player.
    presenter.getPaywall(isPromo());
    spinner.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(requestCode == REQUEST_FULLSCREEN_VIDEO && resultCode == RESULT_OK && player != null) {
      // Resumes at the position the fullscreen screen returned; a missing extra rewinds to 0.
      player.seekTo(data.getLongExtra("FullscreenMediaActivity.extra_position", 0));
      if(data.getBooleanExtra("FullscreenMediaActivity.extra_autoplay", false)) {
        player.play();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * With back ignored, leaving requires a footer action, a successful product flow, a load failure
   * or a delinquency redirect.
   */
  @Override
  public void onBackPressed() {
    // Don't allow this event to happen
  }

  @Override
  public List<Modal> getModals() {
    return Collections.emptyList();
  }

  // --------------------------------------- //
  //             ABSTRACT METHODS            //
  // --------------------------------------- //

  @Override
  public void onPaywallLoaded(Paywall paywall) {
    // Store this information
    this.paywall = paywall;
    renderPaywall(paywall);

    // The "type" parameter is "promo" or "gate", the same value used by every event logged from
    // this screen.
    Map<String, Object> params = new HashMap<>();
    params.put("type",  isPromo() ? "promo" : "gate");
    presenter.logEvent("paywall_viewed", params);
  }

  @Override
  public void onPaywallFailed() {
    showToast(R.string.activity_paywall_error_load);
    // A load failure closes the screen the same way as a user close, so the caller still receives
    // RESULT_OK.
    onClose();
  }

  @Override
  public void onDelinquentFor(HRN hrn) {
    // Close current window, showing the payment wall
    onClose();
    // This screen is finished before the payment wall starts, so the payment wall replaces it
    // rather than stacking on top.
    startActivity(IntentFactory.paymentWall(this, hrn.toString()));
  }

  @Override
  public void onOpenUrl(String url) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  // --------------------------------------- //
  //               INTERACTIONS              //
  // --------------------------------------- //

  @Override
  public void onClose() {
    // Pause the player if there was one
    if(player != null) {
      player.pause();
    }

    // Every close path reports RESULT_OK; callers cannot tell a close from a failure by the result
    // code.
    setResult(RESULT_OK);
    finish();
  }

  public void onStartTrial() {
    // Grab the default product
    BillingProduct product = paywall.getDefaultProduct();
    // Uses the default product, the same one renderPromo checked for trial eligibility. The gate
    // handlers below use the first applicable product instead.
    openProduct(product, "start_trial_opened");
  }

  public void onTrialMembership() {
    // Grab the first applicable product
    BillingProduct product = ListUtils.first(paywall.getApplicableProducts());
    // Logs the same event name as onStartTrial, so both trial entry points count together.
    openProduct(product, "start_trial_opened");
  }

  public void onPurchaseMembership() {
    // Grab the first applicable product
    BillingProduct product = ListUtils.first(paywall.getApplicableProducts());
    openProduct(product, "purchase_membership_opened");
  }

  /**
   * Does nothing, and logs nothing, when the product is null or its metadata has no "product_url".
   * Promo mode passes null HRN and action; gate mode passes both so the presenter gets the gated
   * resource.
   */
  public void openProduct(BillingProduct product, String eventName) {
    // Grab the metadata
    Map<String, Object> metadata = product == null ? null : product.getMetadata();

    // Check if we have a url
    if(metadata != null && metadata.containsKey("product_url")) {
      // Grab the product URL
      String url = (String) metadata.get("product_url");

      if(isPromo()) {
        presenter.openURL(url, null, null);
      } else {
        presenter.openURL(url, getHRN(), getAction());
      }

      Map<String, Object> params = new HashMap<>();
      params.put("type",  isPromo() ? "promo" : "gate");
      presenter.logEvent(eventName, params);
    }
  }

  /**
   * The URL comes from the community's "products_url" route. An empty route means nothing is
   * opened or logged.
   */
  public void onExploreOptions() {
    // Grab the products URL for the current community
    String url = presenter.getCommunity().getRoute("products_url");
    if(!TextUtils.isEmpty(url)) {
      // Open the web page for the products view
      if(isPromo()) {
        presenter.openURL(url, getHRN(), getAction());

        // If there is a free plan, close immediately
        if(paywall.getFreePlan() != null) {
          // In promo mode with a free plan, the paywall closes once the options page is opened.
          // This matches the close-window footer renderPromo shows in that case.
          onClose();
        }
      } else {
        presenter.openURL(url, getHRN(), getAction());
      }

      Map<String, Object> params = new HashMap<>();
      params.put("type",  isPromo() ? "promo" : "gate");
      presenter.logEvent("explore_options_opened", params);
    }

  }

  public void onSettings() {
    startActivity(IntentFactory.settings(this));
  }

  public void onLogout() {
    // Order matters: this screen is finished first, then the unauthorized handling runs, then the
    // logout is logged.
    onClose();
    onUnauthorized();
    presenter.logEvent("logged_out");
  }

  // --------------------------------------- //
  //                RENDERING                //
  // --------------------------------------- //

  private void renderPaywall(Paywall paywall) {
    // The mode picks both the renderer and the media (promo or gate), so the two never mix.
    if(isPromo()) {
      renderPromo(paywall);
      renderMedia(paywall.getPromoMedia());
    } else {
      renderGate(paywall);
      renderMedia(paywall.getGateMedia());
    }

    // Hide spinner
    spinner.hide();
    // The card becomes visible only after text, buttons and media are set, so the user never sees
    // it half filled.
    rootContainer.setVisibility(View.VISIBLE);
  }

  private void renderPromo(Paywall paywall) {
    // Clear views
    buttonContainer.removeAllViews();
    footerContainer.removeAllViews();

    // Set title + description
    title.setText(paywall.getPromoTitle());
    description.setText(paywall.getPromoDescription());

    // Determine the trial period
    BillingProduct product = paywall.getDefaultProduct();
    BillingPlan plan = product == null ? null : ListUtils.first(product.getPlans());
    // A trial button appears only when the default product has at least one plan, offers a trial
    // and the user is eligible. The first plan's trial days fill the label, and the trial button
    // becomes the primary one.
    if(plan != null && product.hasTrial() && product.isEligibleForTrial()) {
      // This user is eligible for a trial, show that
      buttonContainer.addView(createButton(getString(R.string.activity_paywall_start_trial, plan.getTrialPeriodDays()), true, v -> onStartTrial()));
      buttonContainer.addView(createButton(getString(R.string.activity_paywall_explore_subscription_options), false, v -> onExploreOptions()));
    } else {
      // This user is not eligible for a trial
      buttonContainer.addView(createButton(getString(R.string.activity_paywall_explore_subscription_options), true, v -> onExploreOptions()));
    }


    // Check if it is allowed or not, display the correct footer
    if(paywall.getFreePlan() != null) {
      // A free plan makes the paywall dismissible. Otherwise the footer offers only settings and
      // logout, separated by a "•" that has no click listener.
      footerContainer.addView(createFooterButton(getString(R.string.activity_paywall_footer_close_window), v -> onClose()));
    } else {
      // Add the logged in container
      footerContainer.addView(createFooterButton(getString(R.string.activity_paywall_footer_settings), v -> onSettings()));
      footerContainer.addView(createFooterButton("•", null));
      footerContainer.addView(createFooterButton(getString(R.string.activity_paywall_footer_logout),   v -> onLogout()));
    }
  }

  private void renderGate(Paywall paywall) {
    // Clear buttons
    buttonContainer.removeAllViews();
    footerContainer.removeAllViews();

    // Check the products
    BillingProduct product = ListUtils.first(paywall.getApplicableProducts());
    // Exactly one applicable product gets a titled offer naming that product. Zero or several
    // applicable products fall back to the generic title and a single explore button.
    if(product != null && paywall.getApplicableProducts().size() == 1) {
      // There was only one admissable product, so display it here
      title.setText(getString(R.string.activity_paywall_requires_specific_subscription, product.getName()));
      description.setText(paywall.getGateDescription());

      // Trial eligibility only changes the primary button's label and event; explore options is
      // always added as the secondary button.
      if(product.hasTrial() && product.isEligibleForTrial()) {
        // Add the start trial view
        buttonContainer.addView(createButton(getString(R.string.activity_paywall_trial_subscription), true, v -> onTrialMembership()));
      } else {
        // Add the purchase membership button
        buttonContainer.addView(createButton(getString(R.string.activity_paywall_purchase_subscription), true, v -> onPurchaseMembership()));
      }

      // Add the explore options button
      buttonContainer.addView(createButton(getString(R.string.activity_paywall_explore_subscription_options), false, v -> onExploreOptions()));

    } else {
      // A user must choose from many memberships
      title.setText(getString(R.string.activity_paywall_requires_subscription));
      description.setText(paywall.getGateDescription());
      buttonContainer.addView(createButton(getString(R.string.activity_paywall_explore_subscription_options), true, v -> onExploreOptions()));
    }


    // Add footer
    footerContainer.addView(createFooterButton(getString(R.string.activity_paywall_footer_close_window), v -> onClose()));
  }

  private void renderMedia(Attachment media) {
    // Check if we have an image or a video
    if(media.getAttachmentContentType().contains("image/")) {
      renderImageView(media);
    } else {
      renderVideoView(media);
    }
  }

  private void renderImageView(Attachment media) {
    // Update layout
    imageView.setLayoutParams(calculateMediaSize(media));

    // Display image
    Glide.with(this).load(media.getAttachment().getStandardResolution()).into(imageView);
  }

  private void renderVideoView(Attachment media) {
    // Don't create a player if we already have one
    if(player != null) {
      return;
    }

    // Create the MediaSource from the .m3u8 file
    Uri uri = Uri.parse(media.getAttachment().getHls());
    MediaItem mediaItem = MediaItem.fromUri(uri);
    // The HLS source is built from the attachment's HLS URL through an HTTP data source factory.
    HlsMediaSource mediaSource = new HlsMediaSource.Factory(new DefaultHttpDataSourceFactory("au")).createMediaSource(mediaItem);

    // Handle player
    player = new SimpleExoPlayer.Builder(this).build();
    // Playback starts on its own as soon as prepare() has buffered enough.
    player.setPlayWhenReady(true);
    player.setMediaSource(mediaSource);
    player.prepare();

    // Update layout
    playerView.setLayoutParams(calculateMediaSize(media));
    playerView.setPlayer(player);

    // Open the fullscreen media
    findViewById(R.id.exo_fullscreen).setOnClickListener(view -> {
      startActivityForResult(IntentFactory.fullscreenMedia(this, media, player.isPlaying(), player.getContentPosition()), REQUEST_FULLSCREEN_VIDEO);
      player.pause();
    });
  }

  // --------------------------------------- //
  //                ELEMENTS                 //
  // --------------------------------------- //

  private View createButton(String title, boolean isPrimary, View.OnClickListener listener) {
    // Const
    int borderWidth = AndroidUtils.dpToPx(2);
    // All sizes go through dpToPx, so buttons are 50dp tall, with 8dp corners, a 2dp border and an
    // 8dp gap below each.
    int borderRadius = AndroidUtils.dpToPx(8);
    int height = AndroidUtils.dpToPx(50);

    // Button
    RoundRectView button = new RoundRectView(this);
    button.setBorderWidthPx(borderWidth);
    button.setTopLeftRadius(borderRadius);
    button.setTopRightRadius(borderRadius);
    button.setBottomLeftRadius(borderRadius);
    button.setBottomRightRadius(borderRadius);
    button.setOnClickListener(listener);

    // Set size
    FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
    buttonParams.setMargins(0, 0, 0, AndroidUtils.dpToPx(8));
    button.setLayoutParams(buttonParams);

    // Create the label
    TextView label = new TextView(this);
    label.setText(title);
    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    label.setGravity(Gravity.CENTER);

    // Add the label
    button.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    // Styling
    if(isPrimary) {
      // Add the styling
      button.setBorderColor(Color.parseColor("#323436"));
      label.setBackgroundColor(Color.parseColor("#323436"));
      label.setTextColor(Color.WHITE);
      label.setTypeface(null, Typeface.BOLD);
    } else {
      // Add the styling
      button.setBorderColor(Color.parseColor("#E2E4E6"));
      label.setBackgroundColor(Color.WHITE);
      label.setTextColor(Color.parseColor("#626466"));
      label.setTypeface(null, Typeface.NORMAL);
    }

    // return the button
    return button;
  }

  private View createFooterButton(String title, View.OnClickListener listener) {
    TextView button = new TextView(this);
    button.setText(title);
    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    button.setTextColor(Color.parseColor("#626466"));
    // A null listener, as used for the separator, leaves the text without a click handler.
    button.setOnClickListener(listener);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // 4dp side margins keep adjacent footer items apart in the row.
    params.setMargins(AndroidUtils.dpToPx(4), 0, AndroidUtils.dpToPx(4), 0);
    button.setLayoutParams(params);
    return button;
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private FrameLayout.LayoutParams calculateMediaSize(Attachment media) {
    // Expects dimensions as "WIDTHxHEIGHT". For "1280x720" the ratio is 0.5625. With a 1080px
    // screen and dpToPx(60) giving 180, the width is 900 and the height is min(506, 900) = 506.
    String[] dimensions = media.getAttachmentDimensions().split("x");
    float width = Float.parseFloat(dimensions[0]);
    float height = Float.parseFloat(dimensions[1]);
    float aspectRatio = height/width;

    // Get display sizing details
    Point size = new Point();
    getWindowManager().getDefaultDisplay().getSize(size);

    // Subtract 30dp from each side of container
    int paddingDP = 60;
    int desiredWidth = size.x-AndroidUtils.dpToPx(paddingDP);

    // Calculate the desired height
    int desiredHeight = Math.min((int) (desiredWidth * aspectRatio), desiredWidth);
    return new FrameLayout.LayoutParams(desiredWidth, desiredHeight);
  }

  private HRN getHRN() {
    String hrnString = getIntent().getStringExtra(EXTRA_HRN);
    // Missing or empty extras become null instead of being parsed.
    return TextUtils.isEmpty(hrnString) ? null : HRN.fromString(hrnString);
  }

  private String getAction() {
    String action = getIntent().getStringExtra(EXTRA_ACTION);
    // An empty string is normalized to null, so the presenter only ever sees a real action or
    // null.
    return TextUtils.isEmpty(action) ? null : action;
  }

  private boolean isPromo() {
    // A missing extra defaults to gate mode.
    return getIntent().getBooleanExtra(EXTRA_PROMO, false);
  }

  // --------------------------------------- //
  //       CUSTOM ACTIVITY TRANSITIONS       //
  // --------------------------------------- //

  @Override
  public CustomTransition onTransitionIn() {
    // Both transitions return stay(), so the paywall appears and leaves without the animations
    // other screens use.
    return ActivityTransitions.stay();
  }

  @Override
  public CustomTransition onTransitionOut() {
    return ActivityTransitions.stay();
  }
}
