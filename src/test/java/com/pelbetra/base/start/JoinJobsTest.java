package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SignInAsActivity;
import com.pelbetra.base.activities.SignInFlowActivity;
import com.pelbetra.base.activities.SignInPickerSheetActivity;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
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
 * Issue 17: joining a community and creating one, each job from the app's start (the launcher, the real
 * Application) against the stand-in server, with input typed and tapped on the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JoinJobsTest {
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
    public void joinOpenRegistrationChecksTheEmail_takenInvalidAndEmptyFields() {
        Activity screen = app.launch();
        screen = click(screen, screen.getString(R.string.fragment_welcome_join, "Pelbetra Commons"));
        assertEquals(JoinOpenFlowActivity.class, screen.getClass());
        View action = screen.findViewById(R.id.fragment_registration_action);
        String base = screen.getString(R.string.fragment_registration_email_detail_base);

        // The terms box ticked and a taken e-mail: the server says it is in use; no Continue.
        screen.findViewById(R.id.fragment_registration_radio).performClick();
        type(screen, R.id.fragment_registration_first_name, "Erin");
        type(screen, R.id.fragment_registration_last_name, "Example");
        type(screen, R.id.fragment_registration_email, "alice@example.com");
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(
                base + " " + screen.getString(R.string.fragment_registration_email_detail_taken)));
        assertFalse(action.isEnabled());

        // An invalid e-mail isn't sent to the server: the plain hint stays; no Continue.
        type(screen, R.id.fragment_registration_email, "erin@");
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_registration_email_detail)));
        assertFalse(action.isEnabled());

        // A free e-mail is available, but an empty last name keeps Continue off.
        type(screen, R.id.fragment_registration_email, "erin@example.com");
        type(screen, R.id.fragment_registration_last_name, "");
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(
                base + " " + screen.getString(R.string.fragment_registration_email_detail_available)));
        assertFalse(action.isEnabled());
        type(screen, R.id.fragment_registration_last_name, "Example");
        screen = app.follow();
        assertTrue(action.isEnabled());
    }

    @Test
    public void joinOpenCommunity_registrationToMain() {
        Activity screen = launch();
        screen = click(screen, screen.getString(R.string.fragment_welcome_join, "Pelbetra Commons"));
        screen.findViewById(R.id.fragment_registration_radio).performClick();
        type(screen, R.id.fragment_registration_first_name, "Erin");
        type(screen, R.id.fragment_registration_last_name, "Example");
        type(screen, R.id.fragment_registration_email, "erin@example.com");
        screen = app.follow();
        screen = click(screen, screen.getString(R.string.fragment_registration_action));
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_verification_info, "erin@example.com")));

        // The mailed link, opened on the device, comes back through RoutingActivity and confirms the e-mail.
        String token = server.confirmationToken(new Preferences(screen).getPreuserId());
        screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl()
                + "preusers/confirmation?source=join_open_email&confirmation_token=" + token)));
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_verification_header_verified)));
    }

    /** Starts the app on a device that has its ANDROID_ID, as every device has. */
    private Activity launch() {
        Activity screen = app.launch();
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return screen;
    }

    // Input ------------------------------------------------------------------------------------

    /**
     * Taps the shown text (the view that takes taps for it), scrolling lists down to find it,
     * and follows the app from there.
     */
    private Activity click(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        for (int i = 0; view == null && i < 20 && scroll(screen.getWindow().getDecorView()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            view = find(screen.getWindow().getDecorView(), text);
        }
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + AppLauncher.texts(screen));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return app.follow();
    }

    private Activity clickId(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return app.follow();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the first shown list that can go further down; false when none can. */
    private static boolean scroll(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof RecyclerView && view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() / 2);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scroll(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static void type(Activity screen, int id, String text) {
        ((HoneyInputView) screen.findViewById(id)).setText(text);
    }
}
