package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import com.google.gson.Gson;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SignInAsActivity;
import com.pelbetra.base.activities.SignInFlowActivity;
import com.pelbetra.base.activities.SignInPickerSheetActivity;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.utils.JavaScriptInterceptor;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.standin.StandInServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/**
 * Signing in and accounts, each job from the app's start (the launcher, the real
 * Application) against the stand-in server, with input typed and tapped on the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignInJobsTest {
    private StandInServer server;
    private AppLauncher app;

    @Before
    public void startServer() {
        server = AppLauncher.startServer();
        app = new AppLauncher(null, null);
    }

    @After
    public void stopServer() {
        AppLauncher.stopServer(server);
    }

    @Test
    public void signInWithEmailAndPasswordLandsOnTheFeed() {
        Activity screen = signIn(openSignIn(), "alice@example.com", "alice-pass-1");

        assertEquals(MainActivity.class, screen.getClass());
        // The feed's welcome post from the seed must have been seen once signed in.
        assertTrue(app.seen.toString(), app.seen.contains("Introduce yourself in the General group."));
    }

    @Test
    public void signInRules_emptyFieldWrongPasswordAndPendingUser() {
        Activity screen = openSignIn();
        // Labels are read from the activity's resources, so the checks follow the app's strings.
        String action = screen.getString(R.string.fragment_sign_in_action);
        String error = screen.getString(R.string.fragment_sign_in_error);

        // An empty password keeps the button off: the tap sends nothing.
        screen = signIn(screen, "alice@example.com", "");
        assertEquals(SignInFlowActivity.class, screen.getClass());
        assertFalse(app.seen.toString(), app.seen.contains(error));
        // With an empty password the action button stays disabled, so no error appears and no
        // request is made.
        assertFalse(screen.findViewById(R.id.fragment_sign_in_action).isEnabled());

        screen = signIn(screen, "alice@example.com", "wrong-pass-1");
        assertEquals(SignInFlowActivity.class, screen.getClass());
        assertTrue(app.seen.toString(), app.seen.contains(error));
        // After a rejected password the button is enabled again, so the user can retry.
        assertTrue(screen.findViewById(R.id.fragment_sign_in_action).isEnabled());

        // A member of a closed community not yet approved (403) gets the pending page.
        screen = signIn(screen, "pat@example.com", "pat-pass-1");
        assertEquals(SignInFlowActivity.class, screen.getClass());
        List<String> texts = AppLauncher.texts(screen);
        assertTrue(texts.toString(), texts.contains(
                screen.getString(R.string.fragment_pending_info, "Pelbetra Commons")));
        assertFalse(texts.toString(), texts.contains(action));
    }

    @Test
    public void forgotPasswordSendsTheResetAndShowsTheSuccessPage() {
        Activity screen = openSignIn();
        screen = app.click(screen, screen.getString(R.string.fragment_sign_in_sub_action));
        AppLauncher.type(screen, R.id.fragment_forgot_password_email, "bob@example.com");
        screen = app.click(screen, screen.getString(R.string.fragment_forgot_password_action));

        List<String> texts = AppLauncher.texts(screen);
        assertTrue(texts.toString(), texts.contains(
                screen.getString(R.string.fragment_reset_success_info, "bob@example.com")));

        // The mailed link, opened on the device, shows the reset page in the app's browser.
        String link = server.lastMail("bob@example.com");
        screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // follow brings up what the previous call started, here the app's browser with the link
        // loaded.
        screen = app.follow();
        assertEquals(BrowserActivity.class, screen.getClass());
        assertEquals(link, shadowOf((WebView) screen.findViewById(R.id.activity_browser_web_view)).getLastLoadedUrl());
    }

    @Test
    public void socialSignIn_pickerOffersWhatIsConfiguredAndTwitterFailureShowsTheError() {
        Activity screen = openSignIn();
        HoneyInputView email = screen.findViewById(R.id.fragment_sign_in_email);
        // The provider picker sits inside the email input as its drawable.
        View picker = email.findViewById(R.id.view_honey_input_drawable);

        picker.performClick();
        screen = app.follow();
        assertEquals(SignInPickerSheetActivity.class, screen.getClass());
        // Twitter's keys are in config.xml, Facebook's are not: the sheet offers Twitter and email.
        assertTrue(app.seen.contains(screen.getString(R.string.activity_sign_in_picker_sheet_twitter)));
        assertFalse(app.seen.contains(screen.getString(R.string.activity_sign_in_picker_sheet_facebook)));
        assertTrue(app.seen.contains(screen.getString(R.string.activity_sign_in_picker_sheet_email)));

        // Twitter Kit (a stand-in without the service) fails, and the sign-in screen shows its error.
        screen = app.click(screen, screen.getString(R.string.activity_sign_in_picker_sheet_twitter));
        assertEquals(SignInFlowActivity.class, screen.getClass());
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_sign_in_error)));
    }

    @Test
    public void samlSignInTakesTheTokenTheSsoPageHandsToTheBridge() throws IOException {
        // The root community is changed before launch, so the welcome screen's sign-in leads to
        // the SSO page instead of the form.
        server.setRootCommunity(true, false, "Pelbetra ID");
        Activity screen = app.launch();
        screen = app.click(screen, screen.getString(R.string.fragment_welcome_sign_in));

        assertEquals(BrowserActivity.class, screen.getClass());
        WebView web = screen.findViewById(R.id.activity_browser_web_view);
        assertEquals(server.baseUrl() + "saml/sso?force_authn=true", shadowOf(web).getLastLoadedUrl());
        // What the SSO page does once the identity provider signed bob in.
        JavaScriptInterceptor bridge =
                (JavaScriptInterceptor) shadowOf(web).getJavascriptInterface(BrowserActivity.JAVASCRIPT_INTERFACE);
        // A token the server never issued: the app says so and is back on the welcome screen.
        bridge.authenticate("{\"access_token\":\"never-issued\",\"token_type\":\"Bearer\"}");
        screen = app.follow();
        assertEquals(OnboardingActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.activity_browser_authentication_error), toastText());

        screen = app.click(screen, screen.getString(R.string.fragment_welcome_sign_in));
        // The second sign-in opens a new browser activity, so its WebView and bridge are looked up
        // again.
        web = screen.findViewById(R.id.activity_browser_web_view);
        bridge = (JavaScriptInterceptor) shadowOf(web).getJavascriptInterface(BrowserActivity.JAVASCRIPT_INTERFACE);
        // The bridge gets a real token from the server's password grant.
        bridge.authenticate(passwordGrant(screen, "bob@example.com", "bob-pass-1"));
        screen = app.follow();

        assertEquals(MainActivity.class, screen.getClass());
        screen = app.clickId(screen, R.id.view_tab_bar_user);
        assertTrue(AppLauncher.texts(screen).toString(), AppLauncher.texts(screen).contains("@bob"));
    }

    @Test
    @org.robolectric.annotation.Config(application = StartTest.SignedInApplication.class)
    public void switchAccountAddAccountAndLogOut() {
        Activity screen = app.launch();
        // A long press on the profile tab opens the account picker.
        screen.findViewById(R.id.view_tab_bar_user).performLongClick();
        screen = app.follow();
        assertEquals(AccountPickerSheetActivity.class, screen.getClass());

        // Add bob's account: the welcome buttons of the open community, then sign-in.
        screen = app.click(screen, screen.getString(R.string.activity_account_picker_sheet_text_open));
        assertEquals(AccountActionsActivity.class, screen.getClass());
        screen = signIn(app.click(screen, screen.getString(R.string.fragment_welcome_login)), "bob@example.com", "bob-pass-1");
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals("@bob", profileHandle(screen));

        // Switch back to alice.
        screen.findViewById(R.id.view_tab_bar_user).performLongClick();
        screen = app.click(app.follow(), "Alice Archer★");
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals("@alice", profileHandle(screen));

        // Log out: bob's account stays; logging him out too leads to the welcome screen.
        screen = logOut(screen);
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals("@bob", profileHandle(screen));
        screen = logOut(screen);
        assertEquals(OnboardingActivity.class, screen.getClass());
    }

    @Test
    public void hiddenSignInAsTakesTheAccessCodeTheServerChecks() {
        Activity screen = app.launch();
        View area = screen.findViewById(R.id.activity_onboarding_sign_in_as);
        // Five taps on the hidden area open the sign-in-as screen.
        for (int i = 0; i < 5; i++) area.performClick();
        screen = app.follow();
        assertEquals(SignInAsActivity.class, screen.getClass());

        ((EditText) screen.findViewById(R.id.activity_sign_in_as_text_field)).setText("not-a-code");
        screen = app.clickId(screen, R.id.activity_sign_in_as_submit);
        assertEquals(SignInAsActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.activity_sign_in_as_error), toastText());

        ((EditText) screen.findViewById(R.id.activity_sign_in_as_text_field)).setText("bob-access-code");
        screen = app.clickId(screen, R.id.activity_sign_in_as_submit);
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals("@bob", profileHandle(screen));
    }

    // Steps ------------------------------------------------------------------------------------

    /** From the start, signed out: the welcome screen's sign-in button. */
    private Activity openSignIn() {
        Activity screen = app.launch();
        screen = app.click(screen, screen.getString(R.string.fragment_welcome_login));
        assertEquals(SignInFlowActivity.class, screen.getClass());
        return screen;
    }

    private Activity signIn(Activity screen, String email, String password) {
        AppLauncher.type(screen, R.id.fragment_sign_in_email, email);
        AppLauncher.type(screen, R.id.fragment_sign_in_password, password);
        // The tap is found by the action's label; the returned activity is whatever is on top
        // after it.
        return app.click(screen, screen.getString(R.string.fragment_sign_in_action));
    }

    /** The handle on the profile tab of the main screen (which stays shown). */
    private String profileHandle(Activity screen) {
        screen = app.clickId(screen, R.id.view_tab_bar_user);
        // Texts come in reading order, so the first one starting with @ is the handle.
        for (String text : AppLauncher.texts(screen)) {
            if (text.startsWith("@")) return text;
        }
        throw new AssertionError("no handle on " + AppLauncher.texts(screen));
    }

    /** Profile tab, its settings button, the settings' log-out row. */
    private Activity logOut(Activity screen) {
        screen = app.clickId(app.clickId(screen, R.id.view_tab_bar_user), R.id.view_user_header_settings_button);
        return app.click(screen, screen.getString(R.string.adapter_settings_logout));
    }

    /** A token as the server's password grant gives it (the JSON the SSO page hands on). */
    private static String passwordGrant(Activity screen, String email, String password) throws IOException {
        // Uses the app's own base URL and client authorization, so the grant's answer is the same
        // JSON the SSO page would hand the bridge.
        Config config = new Config(screen);
        Request grant = new Request.Builder()
                .url(config.getBaseUrl() + "oauth/token?grant_type=password")
                .header("Authorization", NetworkUtils.getBasicAuthString(config.getAuthorization()))
                .post(RequestBody.create(MediaType.get("application/json"),
                        new Gson().toJson(new Credentials(email, password))))
                .build();
        // The response is closed on exit; a non-2xx status fails the test before its body is read.
        try (Response response = new OkHttpClient().newCall(grant).execute()) {
            assertTrue(response.isSuccessful());
            return response.body().string();
        }
    }

    /** The text of the app's last toast (HoneyToast's own view). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // The toast is assumed to carry the app's own view; its text is read from the loaf text
        // view, not from the toast's plain text.
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(R.id.view_honey_toast_loaf_text)).getText().toString();
    }
}
