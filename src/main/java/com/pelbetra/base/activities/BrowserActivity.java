package com.pelbetra.base.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ShareCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.BrowserContract;
import com.pelbetra.base.databinding.ActivityBrowserBinding;
import com.pelbetra.base.utils.JavaScriptInterceptor;
import com.pelbetra.base.utils.TextUtils;

import java.util.Arrays;

/**
 * In-app web view for community pages (control center, help, password reset, SSO sign-in). Pages
 * talk back through the JavaScriptInterceptor bridge, which can hand over an access token after a
 * SAML sign-in.
 */
public class BrowserActivity extends InjectedActivity<BrowserContract.Presenter>
    implements BrowserContract.View, JavaScriptInterceptor.InterceptorCallback {

  // Extras
  public static final String EXTRA_URL = "BrowserActivity.extra_url";

  /**
   * Name of the bridge object pages call, e.g. window.Android.authenticate(tokenJSON).
   */
  public static final String JAVASCRIPT_INTERFACE = "Android";

  private static final String TAG = "BrowserActivity";

  protected ActivityBrowserBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityBrowserBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    getViewComponent().inject(this);
    presenter.onViewAttached(this);
    presenter.logEvent("browser_viewed");

    setUpWebView();

    String url = getIntent().getStringExtra(EXTRA_URL);
    if (!TextUtils.isEmpty(url)) {
      binding.activityBrowserWebView.loadUrl(url);
    }
  }

  @Override
  public boolean shouldAssertLogin() {
    // SSO sign-in and password reset links open here while signed out.
    return false;
  }

  @Override
  public void onBackPressed() {
    // Back walks the page history first and leaves the screen only from the first page.
    if (binding.activityBrowserWebView.canGoBack()) {
      binding.activityBrowserWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    binding.activityBrowserWebView.removeJavascriptInterface(JAVASCRIPT_INTERFACE);
    binding.activityBrowserWebView.destroy();
    super.onDestroy();
  }

  // --------------------------------------- //
  //            BrowserContract.View         //
  // --------------------------------------- //

  @Override
  public void authenticationClose() {
    finish();
  }

  @Override
  public void authenticationError() {
    // The presenter reports a rejected token from a background thread.
    runOnUiThread(() -> {
      showToast(R.string.activity_browser_authentication_error);
      finish();
    });
  }

  // --------------------------------------- //
  //     JavaScriptInterceptor callbacks     //
  // --------------------------------------- //
  // The bridge calls these on a WebView thread, so each one moves to the main thread.

  @Override
  public void authenticate(String tokenJSON) {
    // Only a page on one of the community's own hosts may sign the user in; links to outside
    // sites open here too.
    runOnUiThread(() -> {
      String host = Uri.parse(String.valueOf(binding.activityBrowserWebView.getUrl())).getHost();
      if (Arrays.asList(getResources().getStringArray(R.array.hosts)).contains(host)) {
        presenter.authenticate(tokenJSON);
      }
    });
  }

  @Override
  public void authenticateError(String rawError) {
    runOnUiThread(this::authenticationError);
  }

  @Override
  public void setShowNavigation(boolean visible) {
    // This screen has no navigation bar of its own.
  }

  @Override
  public void setShowTitle(boolean visible) {
    // This screen has no title bar of its own.
  }

  @Override
  public void setFullscreen(boolean fullscreen) {
    runOnUiThread(() -> {
      if (fullscreen) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      } else {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    });
  }

  @Override
  public void share(String text, String url) {
    runOnUiThread(() -> ShareCompat.IntentBuilder.from(this)
        .setText(TextUtils.isEmpty(text) ? url : text + " " + url)
        .setType("text/plain")
        .startChooser());
  }

  @Override
  public void close() {
    runOnUiThread(this::finish);
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
  private void setUpWebView() {
    WebView webView = binding.activityBrowserWebView;
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);

    webView.addJavascriptInterface(new JavaScriptInterceptor(this), JAVASCRIPT_INTERFACE);
    // Links stay inside this web view; the bar shows while a page loads.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        binding.activityBrowserAnimation.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        binding.activityBrowserAnimation.setVisibility(View.GONE);
      }
    });
  }
}
