package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.BlocksActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.settings.SettingsAccountDataActivity;
import com.pelbetra.base.activities.settings.SettingsActivity;
import com.pelbetra.base.activities.settings.SettingsConnectedAccountsActivity;
import com.pelbetra.base.activities.settings.SettingsDeleteAccountActivity;
import com.pelbetra.base.activities.settings.SettingsEditEmailActivity;
import com.pelbetra.base.activities.settings.SettingsLegalActivity;
import com.pelbetra.base.activities.settings.SettingsNotificationsActivity;
import com.pelbetra.base.modals.CustomFieldsModal;
import com.pelbetra.base.modals.TermsOfServiceModal;
import com.pelbetra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

/** Settings and legal: the settings hub and its rows, new terms, custom-field recapture. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsJobsTest {
    private StandInServer server;

    @Before
    public void startServer() {
        // a new process: the modal checks' static caches start empty, as on a device
        TermsOfServiceModal.cache.clear();
        CustomFieldsModal.cache.clear();
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        AppLauncher.stopServer(server);
    }

    /** From the start to the settings hub through the profile tab's settings button. */
    private static ScreenFlow openSettings() {
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(MainActivity.class);
        flow.click(R.id.view_tab_bar_user);
        // The profile tab fills in after the click, so this waits for the settings button to
        // appear in the activity's own views.
        flow.until(() -> flow.top().findViewById(R.id.view_user_header_settings_button) != null, () -> "the profile");
        flow.click(R.id.view_user_header_settings_button);
        flow.await(SettingsActivity.class, "@alice on Pelbetra Commons");
        return flow;
    }

    /** Starts the server again on a copy of the seed changed as the community's server would be. */
    /** Stops the stand-in server and starts it again on a copy of its seed that the change edits. */
    static StandInServer restartServerWith(StandInServer server, Consumer<JsonObject> change) throws IOException {
        // The old server is stopped before the new one is started.
        AppLauncher.stopServer(server);
        // Reads the seed from stubs/server/seed.json relative to the working directory, so tests
        // must run from the module root.
        JsonObject seed = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs", "server", "seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only around startServer and is cleared, and the file deleted, right
        // after. The server must therefore read its seed during startup, and later starts fall
        // back to the default seed.
        System.setProperty("standin.seed", file.toString());
        try {
            return AppLauncher.startServer();
        } finally {
            System.clearProperty("standin.seed");
            Files.delete(file);
        }
    }

    @Test
    @Config(application = StartTest.SignedInApplication.class)
    public void settingsHubOffersItsRowsAndLogsOut() {
        ScreenFlow flow = openSettings();
        for (String row : new String[] {"Email address", "Password", "Notifications", "Connected accounts",
                "Subscriptions", "Card on file", "Invoices", "Account and data", "Legal", "Support", "About", "Debug",
                "Log out"}) {
            // shown scrolls the hub's list as needed, so rows below the fold are also checked.
            flow.shown(row);
        }

        flow.click("Log out");
        flow.await(OnboardingActivity.class, "Join Pelbetra Commons");
    }

    @Test
    @Config(application = StartTest.SignedInApplication.class)
    public void emailChangeIsSavedAndAnInvalidOneRefused() {
        ScreenFlow flow = openSettings();
        flow.click("Email address");
        flow.await(SettingsEditEmailActivity.class, "alice@example.com");

        // An address without an @ keeps the user on the edit screen with an error; a valid one
        // returns to the hub.
        flow.type(R.id.activity_view_edit_email_field_input, "alice.example.com");
        flow.click(R.id.activity_settings_edit_email_save);
        flow.await(SettingsEditEmailActivity.class, "Enter a valid email address");

        flow.type(R.id.activity_view_edit_email_field_input, "alice@new.example.com");
        flow.click(R.id.activity_settings_edit_email_save);
        flow.await(SettingsActivity.class);
        // Reopening shows the saved value, so the change is confirmed through a fresh load, not
        // the edited field.
        flow.click("Email address");
        flow.await(SettingsEditEmailActivity.class, "alice@new.example.com");
    }

    @Test
    @Config(application = StartTest.SignedInApplication.class)
    public void passwordResetIsSentOnceConfirmed() {
        ScreenFlow flow = openSettings();
        flow.click("Password");
        // The confirmation is a dialog over the hub, and await finds dialog texts too.
        flow.await(SettingsActivity.class, "We will email you a link to reset your password.");
        flow.click("OK");
        // The toast appears after the server answers, so it is polled instead of read once.
        flow.until(() -> "Password reset email sent".equals(ScreenFlow.toast()), () -> "the reset toast");
    }

    @Test
    @Config(application = StartTest.SignedInApplication.class)
    public void notificationSettingIsSavedOnTheServer() {
        ScreenFlow flow = openSettings();
        flow.click("Notifications");
        flow.await(SettingsNotificationsActivity.class, "Choose what you are notified about");
        assertTrue(switchOf(flow, "Someone follows me").isChecked());

        flow.click("Someone follows me");
        // Waits for the switch to turn off, then leaves and reopens the screen, so the final check
        // reads the setting as reloaded.
        flow.until(() -> !switchOf(flow, "Someone follows me").isChecked(), () -> "the follow switch off");
        flow.back();
        flow.await(SettingsActivity.class);
        flow.click("Notifications");
        flow.await(SettingsNotificationsActivity.class);
        assertFalse(switchOf(flow, "Someone follows me").isChecked());
    }

    @Test
    @Config(application = StartTest.SignedInApplication.class)
    public void connectedTwitterAccountIsDisconnectedOnTheServer() {
        ScreenFlow flow = openSettings();
        flow.click("Connected accounts");
        flow.await(SettingsConnectedAccountsActivity.class, "Twitter");
        // texts() lists the whole screen, so the absence of the other provider is checked across
        // all rows.
        assertFalse(flow.texts().contains("Facebook"));
        assertTrue(switchOf(flow, "Twitter").isChecked());

        flow.click("Twitter");
        // Checked on the server: the user's provider_accounts must become an empty array. The
        // match is textual, so it relies on the JSON having no spaces.
        flow.until(() -> meJson("alice@example.com", "alice-pass-1").contains("\"provider_accounts\":[]"),
                () -> "the server without alice's Twitter account");
    }

    private static CompoundButton switchOf(ScreenFlow flow, String title) {
        View view = flow.shown(title);
        while (view.findViewById(R.id.view_settings_switch_switch) == null) view = (View) view.getParent();
        return view.findViewById(R.id.view_settings_switch_switch);
    }

    @Test
    @Config(application = StartTest.SignedInApplication.class)
    public void accountDataExportsShowsBlocksAndDeletesTheAccount() {
        ScreenFlow flow = openSettings();
        flow.click("Account and data");
        flow.await(SettingsAccountDataActivity.class);
        flow.click("Request my data");
        // Two taps: one opens the request, the second confirms it.
        flow.click("Request download");
        flow.until(() -> "Request sent. Check your email soon.".equals(ScreenFlow.toast()), () -> "the export toast");

        flow.click("Blocked Members");
        flow.await(BlocksActivity.class, "Blocked members can't see your posts or message you.");
        flow.back();

        flow.click("Delete account");
        flow.await(SettingsDeleteAccountActivity.class, "I understand this can't be undone");
        // Confirming before ticking the acknowledgement must not delete; half a second of running
        // shows the screen stays.
        flow.click(R.id.activity_settings_delete_account_confirm);
        flow.run(500);
        assertEquals("not deleted before it is confirmed", SettingsDeleteAccountActivity.class, flow.top().getClass());

        flow.click("I understand this can't be undone");
        flow.click(R.id.activity_settings_delete_account_confirm);
        flow.await(OnboardingActivity.class, "Join Pelbetra Commons");
        try {
            // A sign-in for the deleted user must throw IOException; reaching fail means the
            // server still accepted it.
            AppLauncher.storeSignIn(RuntimeEnvironment.getApplication(), "alice@example.com", "alice-pass-1");
            fail("the deleted account still signs in");
        } catch (IOException expected) {
        }
    }

    @Test
    @Config(application = StartTest.SignedInApplication.class)
    public void legalPagesShowTheCommunityTexts() {
        ScreenFlow flow = openSettings();
        flow.click("Legal");
        flow.await(SettingsLegalActivity.class, "Terms and policies of Pelbetra Commons");
        flow.click("Terms of Service");
        flow.await(TermsActivity.class, "Be kind. Share your own work. No spam.");
        // The terms screen is left by its Close button, the other pages by Back.
        flow.click("Close");
        flow.await(SettingsLegalActivity.class);
        flow.click("Privacy Policy");
        flow.await(PrivacyPolicyActivity.class, "We keep your profile, posts and messages to run this community and nothing else.");
        flow.back();
        flow.click("Data Policy");
        flow.await(DataPolicyActivity.class, "You can export or delete your data from the settings at any time.");
        flow.back();
        flow.click("Licenses");
        flow.await(LicensesActivity.class);
        // The full text list is the failure message, so a miss shows what the licenses screen
        // held.
        assertTrue(flow.texts().toString(), flow.texts().toString().contains("Apache License"));
    }

    @Test
    @Config(application = StartTest.SignedInApplication.class)
    public void supportAboutAndBillingOpenTheCommunityPages() {
        ScreenFlow flow = openSettings();
        flow.click("Support");
        // The expected URL is built from the running server's port, because the app reads its base
        // URL from that server.
        assertEquals("http://127.0.0.1:" + server.port() + "/help",
                flow.await(BrowserActivity.class).getIntent().getStringExtra("BrowserActivity.extra_url"));
        flow.back();
        flow.click("About");
        assertEquals("http://127.0.0.1:" + server.port() + "/c/commons/about",
                flow.await(BrowserActivity.class).getIntent().getStringExtra("BrowserActivity.extra_url"));
        flow.back();

        flow.click("Subscriptions");
        // Subscriptions leaves the app: it is satisfied by an ACTION_VIEW intent recorded in
        // outside, not by an activity.
        flow.until(() -> !flow.outside.isEmpty() && Intent.ACTION_VIEW.equals(last(flow).getAction()), () -> "the memberships page");
        Uri page = last(flow).getData();
        assertEquals("/c/commons/memberships", page.getPath());
        // The page must carry a non-empty short_lived_token in its query.
        assertFalse(page.getQueryParameter("short_lived_token").isEmpty());
    }

    private static Intent last(ScreenFlow flow) {
        return flow.outside.get(flow.outside.size() - 1);
    }

    @Test
    @Config(application = GroupJobsTest.BobApplication.class)
    public void newTermsAreAcceptedBeforeGoingOn() throws IOException {
        // The seed gets terms with id 2, and the user at index 1 of the seed's users loses its
        // accepted_terms, so that user must accept again at start.
        server = restartServerWith(server, seed -> {
            JsonObject terms = seed.getAsJsonObject("terms_of_service");
            terms.addProperty("id", "2");
            terms.addProperty("body", "New terms: be kind, credit others.");
            terms.addProperty("updated_at", "2024-06-01T00:00:00.000+00:00");
            seed.getAsJsonArray("users").get(1).getAsJsonObject().remove("accepted_terms");
        });
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(TermsActivity.class, "New terms: be kind, credit others.", "I agree");

        flow.click("I agree");
        // The server must record acceptance of terms 2, matched textually in the users/me answer.
        flow.until(() -> meJson("bob@example.com", "bob-pass-1").contains("\"terms_of_service_id\":\"2\""),
                () -> "the server holding bob's acceptance of terms 2");
    }

    /** The user as the server answers users/me to them. */
    private static String meJson(String email, String password) {
        // Calls the server as the given user, outside the app; callers match the returned string
        // by substring.
        return new JobDriver.Peer(email, password).call("GET", "api/v1/users/me", null);
    }

    @Test
    @Config(application = GroupJobsTest.BobApplication.class)
    public void missingCustomFieldIsAskedForAgain() throws IOException {
        // Adding a presence validation to the first custom field makes it required, so a user
        // without a value is asked for it at start.
        server = restartServerWith(server, seed -> seed.getAsJsonObject("community").getAsJsonArray("custom_fields").get(0)
                .getAsJsonObject().getAsJsonObject("validations").add("presence", new JsonObject()));
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(CFRecaptureActivity.class, "Favourite material", "Save");
        // Save stays disabled until the field holds a value.
        assertFalse(flow.view(R.id.activity_cf_recapture_save).isEnabled());

        flow.type(R.id.view_custom_field_input, "Walnut");
        flow.until(() -> flow.view(R.id.activity_cf_recapture_save).isEnabled(), () -> "save enabled");
        flow.click(R.id.activity_cf_recapture_save);
        flow.await(MainActivity.class);
        // Running 1.5 seconds and still being on the main screen shows the recapture screen does
        // not come back.
        flow.run(1500);
        assertEquals(MainActivity.class, flow.top().getClass());
    }
}
