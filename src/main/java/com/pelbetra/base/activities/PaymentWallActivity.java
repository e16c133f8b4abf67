/*
 * Shows a full-screen payment wall whose text and buttons depend on a billing state that the
 * presenter reports. On each resume the activity asks the presenter for the state of the resource
 * named in the launch intent. onStateLoaded then rebuilds the title, body, info link and button
 * list for that state. Each button either asks the presenter for a token for a named URL (usually
 * also logging an event), starts a trial, logs out, or closes the screen. The back key is
 * swallowed, so the screen is left only through those actions. On every start it also loads a
 * community image and fades the layout in.
 */
package com.pelbetra.base.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.PaymentWallContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter field comes from InjectedActivity and is filled by dependency injection in
 * onCreate; until then any presenter call would fail.
 */
public class PaymentWallActivity extends InjectedActivity<PaymentWallContract.Presenter> implements PaymentWallContract.View, ActivityTransitioner {

    private static final String TAG = "PaymentWallActivity";
    /**
     * Intent extra carrying the resource identifier as a string; getHRN parses it on each resume.
     */
    public static final String EXTRA_HRN = "PaymentWallActivity.hrn";

    @BindView(R.id.activity_payment_wall_root)
    protected RelativeLayout root;

    @BindView(R.id.activity_payment_wall_container)
    protected RoundRectView container;

    @BindView(R.id.activity_payment_wall_image)
    protected ImageView imgView;

    @BindView(R.id.activity_payment_wall_title)
    protected TextView txtTitle;

    @BindView(R.id.activity_payment_wall_body)
    protected TextView txtBody;

    @BindView(R.id.activity_payment_wall_link)
    protected TextView txtInfo;

    @BindView(R.id.activity_payment_wall_button_container)
    protected LinearLayout btnContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_wall);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Injection must come before onViewAttached below and before onStart, which both use the
        // presenter.
        getViewComponent().inject(this);

        presenter.onViewAttached(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the browser reloads the image and replays the
        // fade-in.
        loadImage();
        loadAnimation();
    }

    /**
     * State is fetched on each resume rather than once, so a user returning from a web payment
     * page sees the wall rebuilt for the updated state.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Get the payment wall state
        if (presenter != null) presenter.getState(getHRN());
    }

    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

    /**
     * Not calling super keeps the system back key from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // Do nothing. Noop.
    }

    //////////////////////
    // Interaction
    //////////////////////

    protected void openDefaultMembership() {
        // Only a key naming a configured URL is passed; the presenter resolves it.
        // openDefaultMembership, openReAuthorizePayment, openProducts and openMemberships all log
        // the same event name.
        presenter.getTokenForURL("default_user_plan_url");
        presenter.logEvent("web_membership_launched");
    }

    protected void openReAuthorizePayment() {
        // This map ends up as query parameters, e.g. "?reauthorizePayment=true", if it reaches
        // openExternalURL.
        final Map<String, String> params = new HashMap<>();
        params.put("reauthorizePayment", "true");
        presenter.getTokenForURL("invoices_url", params);

        presenter.logEvent("web_membership_launched");
    }

    protected void openProducts() {
        presenter.getTokenForURL("products_url");
        presenter.logEvent("web_membership_launched");
    }

    protected void openMemberships() {
        presenter.getTokenForURL("memberships_url");
        presenter.logEvent("web_membership_launched");
    }

    protected void openSettings() {
        // Unlike the membership openers, this logs no event.
        presenter.getTokenForURL("settings_url");
    }

    protected void startTrial() {
        presenter.startTrial();
    }

    protected void getHelp(Community community) {
        // An empty or null help-center URL makes the link tap do nothing; no query parameters are
        // added.
        if (!TextUtils.isEmpty(community.getHelpCenterUrl())) openExternalURL(community.getHelpCenterUrl(), null);
    }

    //////////////////////
    // View Callbacks
    //////////////////////

    @Override
    public void onStateLoaded(Customer.DelinquentReason state) {

        // Fetched once per call and captured by the help-link lambdas below.
        final Community community = presenter.getCommunity();
        // Clearing first matters because this runs on every resume; without it, buttons would pile
        // up on each return.
        btnContainer.removeAllViews();

        switch (state) {

            case TRIAL_STARTED:
                final String communityName = community.getName();
                // Trial length is turned into text for the format string, e.g. 14 days becomes
                // "14" as the second argument after the community name.
                final String numDays = String.valueOf(community.getBillingCommunitySetting().getDefaultUserPlan().getTrialPeriodDays());

                txtTitle.setText(R.string.activity_payment_wall_title_trial_started);
                txtBody.setText(getString(R.string.activity_payment_wall_body_trial_started, communityName, numDays));
                txtInfo.setText(R.string.activity_payment_wall_link_trial_started);
                txtInfo.setOnClickListener(v -> openProducts());

                // The close-labelled button starts the trial through the presenter instead of
                // finishing the activity.
                addButton(R.string.activity_payment_wall_close, v -> startTrial());
                break;

            case TRIAL_ENDED: {
                txtTitle.setText(R.string.activity_payment_wall_title_trial_ended);
                txtBody.setText(getString(
                        R.string.activity_payment_wall_body_trial_ended,
                        community.getTranslation(getString(R.string.member), AndroidUtils.getLocale(this))));
                txtInfo.setText(R.string.activity_payment_wall_link_trial_ended);
                txtInfo.setOnClickListener(v -> openProducts());

                addButton(R.string.activity_payment_wall_subscription_options, v -> openDefaultMembership());
                addButton(R.string.activity_payment_wall_settings, v -> openSettings());
                // Log out is grey and calls onUnauthorized from the base activity.
                addButton(R.string.activity_payment_wall_log_out, Color.LTGRAY, v -> onUnauthorized());

                break;
            }

            case USER_PAST_DUE: {
                txtTitle.setText(R.string.activity_payment_wall_title_user_past_due);
                txtBody.setText(R.string.activity_payment_wall_body_user_past_due);
                txtInfo.setText(R.string.activity_payment_wall_link_user_past_due);
                txtInfo.setOnClickListener(v -> getHelp(community));

                addButton(R.string.activity_payment_wall_view_subscription, v -> openMemberships());
                addButton(R.string.activity_payment_wall_settings, v -> openSettings());
                addButton(R.string.activity_payment_wall_log_out, Color.LTGRAY, v -> onUnauthorized());

                break;
            }

            case USER_RE_AUTH: {
                txtTitle.setText(R.string.activity_payment_wall_title_user_reauthorize);
                txtBody.setText(R.string.activity_payment_wall_body_user_reauthorize);
                txtInfo.setText(R.string.activity_payment_wall_link_user_reauthorize);
                txtInfo.setOnClickListener(v -> getHelp(community));

                addButton(R.string.activity_payment_wall_review_payment, v -> openReAuthorizePayment());
                addButton(R.string.activity_payment_wall_subscriptions, v -> openMemberships());
                break;
            }

            case MEMBERSHIP_PROMPT:
                txtTitle.setText(R.string.activity_payment_wall_title_subscription_prompt);
                txtBody.setText(getString(R.string.activity_payment_wall_body_subscription_prompt, community.getName()));
                txtInfo.setText(R.string.activity_payment_wall_link_subscription_prompt);
                txtInfo.setOnClickListener(v -> openProducts());

                addButton(R.string.activity_payment_wall_subscription_options, v -> openDefaultMembership());
                addButton(R.string.activity_payment_wall_settings, v -> openSettings());
                addButton(R.string.activity_payment_wall_log_out, Color.LTGRAY, v -> onUnauthorized());

                break;

            // Title, body and link keep their previous text and listener, and the button list
            // stays empty after the clear above.
            case COMMUNITY_PAST_DUE:
                // Nothing is shown for this state
                break;

            case RESOURCE_GROUP:
                txtTitle.setText(R.string.activity_payment_wall_title_resource_group);
                txtBody.setText(R.string.activity_payment_wall_body_resource_group);
                txtInfo.setText(R.string.activity_payment_wall_link_resource_group);
                txtInfo.setOnClickListener(v -> openProducts());

                addButton(R.string.activity_payment_wall_subscriptions, v -> openMemberships());
                addButton(R.string.activity_payment_wall_close, Color.LTGRAY, v -> close());

                break;

            default:
                // Any other state closes the wall.
                close();
        }
    }

    @Override
    public void openExternalURL(String url, Map<String, String> params) {
        final Uri.Builder builder = Uri.parse(url).buildUpon();
        // With null or empty params the parsed URL is opened unchanged.
        if (params != null && !params.isEmpty()) { // Add any extra params
            // Each entry is appended to any query the URL already has, e.g. "…/invoices" becomes
            // "…/invoices?reauthorizePayment=true".
            for (String key : params.keySet()) builder.appendQueryParameter(key, params.get(key));
        }

        final Uri finalURL = builder.build();
        // ACTION_VIEW lets the system pick a handler, typically a browser.
        final Intent intent = new Intent(Intent.ACTION_VIEW, finalURL);
        startActivity(intent);
    }

    @Override
    public void close() {
        this.finish();
    }

    //////////////////////
    // Buttons
    //////////////////////

    private void addButton(int text, View.OnClickListener listener) {
        // Black is the default text colour; the grey variant is used only for secondary actions.
        addButton(text, Color.BLACK, listener);
    }

    private void addButton(int text, int color, View.OnClickListener listener) {
        // 14dp of padding is converted to pixels for the current screen density.
        final int pixels = AndroidUtils.dpToPx(14);
        final TextView txtBtn = new TextView(this);
        txtBtn.setText(text);
        txtBtn.setTextSize(16f);
        txtBtn.setTextColor(color);
        txtBtn.setPadding(pixels, pixels, pixels, pixels);
        txtBtn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txtBtn.setOnClickListener(listener);
        txtBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // A 1dp line is added before every button, so the first button also has a separator above
        // it.
        final View separator = new View(this);
        separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(1)));
        separator.setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK, 25));

        btnContainer.addView(separator);
        btnContainer.addView(txtBtn);
    }

    private void loadImage() {
        // The image is shown only when the community has an asset under the "membership" key;
        // otherwise imgView keeps its visibility from the layout.
        final MediaAsset asset = presenter.getCommunity().getAsset("membership");
        if (asset != null) {
            // Glide is bound to this activity's lifecycle, so the load is dropped if the activity
            // goes away.
            Glide.with(this)
                    .load(asset.getStandardResolution())
                    .into(imgView);

            imgView.setVisibility(View.VISIBLE);
        }
    }

    private void loadAnimation() {
        // An int range of 0 to 1 only ever gives 0 or 1, so the listener reads the animated
        // fraction instead, which moves smoothly from 0 to 1.
        final ValueAnimator alphaAnimation = ValueAnimator.ofInt(0, 1);
        alphaAnimation.addUpdateListener((valueAnimator) -> {
            // Over 500 ms the root and container alpha follow the fraction; for example, halfway
            // through with the default symmetric interpolator both are at 0.5.
            root.setAlpha(valueAnimator.getAnimatedFraction());
            container.setAlpha(valueAnimator.getAnimatedFraction());
        });
        alphaAnimation.setDuration(500);
        alphaAnimation.start();
    }

    private HRN getHRN() {
        final String hrn = getIntent().getStringExtra(EXTRA_HRN);
        // A missing or empty extra yields null, and that null is passed directly to
        // presenter.getState.
        if (!TextUtils.isEmpty(hrn)) {
            return HRN.fromString(hrn);
        } else {
            return null;
        }
    }

    //////////////////////
    // Activity transitions
    //////////////////////

    @Override
    public ActivityTransitioner.CustomTransition onTransitionIn() {
        return ActivityTransitions.stay();
    }

    @Override
    public ActivityTransitioner.CustomTransition onTransitionOut() {
        return ActivityTransitions.stay();
    }
}
