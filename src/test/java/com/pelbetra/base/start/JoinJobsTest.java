package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.InviteFlowActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SignInAsActivity;
import com.pelbetra.base.activities.SignInFlowActivity;
import com.pelbetra.base.activities.SignInPickerSheetActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.utils.JavaScriptInterceptor;
import com.pelbetra.base.utils.NetworkUtils;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Joining a community and creating one, each job from the app's start (the launcher, the real
 * Application) against the stand-in server, with input typed and tapped on the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JoinJobsTest {
    /**
     * Per test: started in startServer and stopped in stopServer.
     */
    private StandInServer server;
    private AppLauncher app;

    /**
     * Runs before each test, so each test starts with its own server; a test applies its own
     * community setup before launching.
     */
    @Before
    public void startServer() {
        server = AppLauncher.startServer();
        app = new AppLauncher(null, null);
    }

    /**
     * Runs even when a test fails, so no server outlives its test.
     */
    @After
    public void stopServer() {
        AppLauncher.stopServer(server);
    }

    @Test
    public void joinOpenRegistrationChecksTheEmail_takenInvalidAndEmptyFields() {
        Activity screen = app.launch();
        // The open-join welcome button is the formatted string with the community's name, and it
        // leads to JoinOpenFlowActivity.
        screen = welcome(screen, screen.getString(R.string.fragment_welcome_join, "Pelbetra Commons"));
        assertEquals(JoinOpenFlowActivity.class, screen.getClass());
        // Looked up once; the same view is checked through the test, which stays on this form
        // throughout.
        View action = screen.findViewById(R.id.fragment_registration_action);
        // A status line is this base text, a space and a status text, which is how the expected
        // texts below are built.
        String base = screen.getString(R.string.fragment_registration_email_detail_base);

        // The terms box ticked and a taken e-mail: the server says it is in use; no Continue.
        screen.findViewById(R.id.fragment_registration_radio).performClick();
        AppLauncher.type(screen, R.id.fragment_registration_first_name, "Erin");
        AppLauncher.type(screen, R.id.fragment_registration_last_name, "Example");
        AppLauncher.type(screen, R.id.fragment_registration_email, "alice@example.com");
        // follow lets the server's e-mail check come back before the seen texts are checked.
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(
                base + " " + screen.getString(R.string.fragment_registration_email_detail_taken)));
        assertFalse(action.isEnabled());

        // An invalid e-mail isn't sent to the server: the plain hint stays; no Continue.
        AppLauncher.type(screen, R.id.fragment_registration_email, "erin@");
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_registration_email_detail)));
        assertFalse(action.isEnabled());

        // A free e-mail is available, but an empty last name keeps Continue off.
        AppLauncher.type(screen, R.id.fragment_registration_email, "erin@example.com");
        // Clearing the last name after a good e-mail shows Continue needs every field, not just an
        // available e-mail.
        AppLauncher.type(screen, R.id.fragment_registration_last_name, "");
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(
                base + " " + screen.getString(R.string.fragment_registration_email_detail_available)));
        assertFalse(action.isEnabled());
        // Restoring the last name is the only change, so it alone turns Continue on.
        AppLauncher.type(screen, R.id.fragment_registration_last_name, "Example");
        screen = app.follow();
        assertTrue(action.isEnabled());
    }

    @Test
    public void joinOpenCommunity_registrationToMain() {
        // The third argument becomes the source in the confirmation link; true opens that link on
        // the device.
        Activity screen = registerAndVerify("Join Pelbetra Commons", "erin@example.com", "join_open_email", true);
        // With a gallery icon and the community's custom field.
        screen = createProfile(screen, true, true);
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_flow_completed_open_new_info, "Pelbetra Commons")));
        screen = clickAction(screen, R.id.fragment_flow_completed_action);

        // Signed in as the new member, who first agrees to the community's terms.
        assertEquals(TermsActivity.class, screen.getClass());
        for (int i = 0; i < 3 && screen instanceof TermsActivity; i++) screen = app.click(screen, "I agree");
        assertEquals(MainActivity.class, screen.getClass());
        // A stored current user id shows the app kept the sign-in.
        assertTrue(new Preferences(screen).getCurrentUserId() != null);
    }

    @Test
    public void requestToJoinClosedCommunity_pendingUntilApproved() {
        // The root community is reconfigured before launch, so this join becomes a request.
        server.setRootCommunity(false, false, null);
        Activity screen = registerAndVerify("Request to join", "erin@example.com", "join_closed_email", true);
        // No icon, but the custom field is still filled in.
        screen = createProfile(screen, false, true);
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_flow_completed_closed_new_info)));
        // Done leaves no flow behind (the link went to the flow under way, not to a second one).
        screen = clickAction(screen, R.id.fragment_flow_completed_action);

        // The request waits: signing in shows the pending page, until the admins approve it.
        assertEquals(OnboardingActivity.class, screen.getClass());
        // Signing in before approval reaches SignInFlowActivity with the pending page.
        screen = signIn(screen, "erin@example.com", "erin-pass-1");
        assertEquals(SignInFlowActivity.class, screen.getClass());
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_pending_info, "Pelbetra Commons")));
        // signIn below taps the welcome login button, so this action must lead back to a screen
        // showing it.
        screen = clickAction(screen, R.id.fragment_pending_action);
        // Approval changes only the server; the app learns of it on the next sign-in.
        server.approveMember("erin@example.com");
        screen = signIn(screen, "erin@example.com", "erin-pass-1");
        for (int i = 0; i < 3 && screen instanceof TermsActivity; i++) screen = app.click(screen, "I agree");
        assertEquals(MainActivity.class, screen.getClass());
    }

    private Activity signIn(Activity screen, String email, String password) {
        // Each tap is followed by the launcher, so the returned screen is the one the app ends on.
        screen = app.click(screen, screen.getString(R.string.fragment_welcome_login));
        AppLauncher.type(screen, R.id.fragment_sign_in_email, email);
        AppLauncher.type(screen, R.id.fragment_sign_in_password, password);
        return app.click(screen, screen.getString(R.string.fragment_sign_in_action));
    }

    @Test
    public void joinByInvite_slugToMain() throws IOException {
        // The new community's id, compared at the end with the member's community_id.
        String woodshop = server.addMicroCommunity("Woodshop", "woodshop");
        server.setRootCommunity(true, true, null);
        // The local launch, which also sets ANDROID_ID on the device.
        Activity screen = launch();
        screen = app.click(screen, screen.getString(R.string.fragment_welcome_invited));
        assertEquals(InviteFlowActivity.class, screen.getClass());

        // The slug looks the network up and shows the invitation.
        focusType(screen, R.id.fragment_slug_slug, "woodshop");
        screen = clickAction(screen, R.id.fragment_slug_action);
        assertTrue(app.seen.toString(), app.seen.contains(
                screen.getString(R.string.fragment_community_display_invite_info, "Woodshop", "community")));
        screen = clickAction(screen, R.id.fragment_community_display_action);
        // Registration continues from the form already shown, with invite as the source.
        screen = registerAndVerify(screen, "erin@example.com", "invite", true);
        // No icon and no custom field; the preapproved text comes next.
        screen = createProfile(screen, false, false);
        assertTrue(app.seen.toString(), app.seen.contains(
                screen.getString(R.string.fragment_flow_completed_multi_new_preapproved_info)));
        screen = clickAction(screen, R.id.fragment_flow_completed_action);
        for (int i = 0; i < 3 && screen instanceof TermsActivity; i++) screen = app.click(screen, "I agree");
        assertEquals(MainActivity.class, screen.getClass());

        // On the server the new member is one of the slug's community.
        Preferences preferences = new Preferences(screen);
        // The Peer uses the token the app stored, so the server call is made as the new member.
        String me = new JobDriver.Peer(preferences.getUserAccessToken(preferences.getCurrentUserId()))
                .call("GET", "api/v1/users/me", null);
        // The member must belong to the slug's community, not the root one.
        assertEquals(woodshop, JsonParser.parseString(me).getAsJsonObject().get("community_id").getAsString());
    }

    @Test
    public void inviteSlugUnknown_staysWithTheAppsMessage() {
        server.setRootCommunity(true, true, null);
        Activity screen = launch();
        screen = app.click(screen, screen.getString(R.string.fragment_welcome_invited));
        // An unknown slug, for which the lookup finds no community.
        focusType(screen, R.id.fragment_slug_slug, "nowhere");
        screen = clickAction(screen, R.id.fragment_slug_action);
        // The screen stays put, and the action stays enabled so another slug can be tried.
        assertEquals(InviteFlowActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.fragment_slug_could_not_find_community), ScreenFlow.toast());
        assertTrue(screen.findViewById(R.id.fragment_slug_action).isEnabled());
    }

    @Test
    public void createNetwork_communityDisplayProfileInvite() {
        server.setRootCommunity(true, true, null);
        // false: the confirmation link is fetched off the device, so the app learns of it over its
        // realtime channel.
        Activity screen = registerAndVerify("Create a community", "erin@example.com", "creation", false);
        // After verification the creation job goes straight to the community creation form.
        screen = clickAction(screen, R.id.fragment_verification_action);
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_community_creation_name_detail, "community")));
        // The address detail is this base text, a space and a status text.
        String address = screen.getString(R.string.fragment_community_creation_domain_detail, "community");

        // The root network's own address is taken: no Create.
        focusType(screen, R.id.fragment_community_creation_name, "Commons");
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(address + " " + screen.getString(R.string.fragment_community_creation_domain_detail_taken)));
        assertFalse(screen.findViewById(R.id.fragment_community_creation_action).isEnabled());

        // A logo, a free name: created and shown.
        pickIcon(screen, R.id.fragment_community_creation_image);
        focusType(screen, R.id.fragment_community_creation_name, "Woodshop");
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(address + " " + screen.getString(R.string.fragment_community_creation_domain_detail_available)));
        // The create action is asserted enabled before it is tapped.
        screen = clickAction(screen, R.id.fragment_community_creation_action);
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_community_display_info, "Woodshop", "community")));

        // The creator's profile; then the invite page with the new network's short name.
        screen = clickAction(screen, R.id.fragment_community_display_action);
        focusType(screen, R.id.fragment_profile_creation_username, "erinx");
        focusType(screen, R.id.fragment_profile_creation_bio, "I make things.");
        focusType(screen, R.id.fragment_profile_creation_password, "erin-pass-1");
        screen = app.follow();
        screen = clickAction(screen, R.id.fragment_profile_creation_action);
        // The short name must show up on the invite page.
        assertTrue(app.seen.toString(), app.seen.contains("woodshop"));
        String ready = screen.getString(R.string.fragment_invite_info_text, "Woodshop", "community");
        // startsWith: the seen text need only begin with the ready text.
        assertTrue(app.seen.toString(), app.seen.stream().anyMatch(text -> text.startsWith(ready)));
        screen = clickAction(screen, R.id.fragment_invite_action);
        for (int i = 0; i < 3 && screen instanceof TermsActivity; i++) screen = app.click(screen, "I agree");
        assertEquals(MainActivity.class, screen.getClass());

        // On the server, the new network has the logo and invites at its own address.
        Preferences preferences = new Preferences(screen);
        JsonObject community = JsonParser.parseString(new JobDriver.Peer(
                preferences.getUserAccessToken(preferences.getCurrentUserId())).call("GET", "api/v1/community", null)).getAsJsonObject();
        // The server kept an original of the uploaded logo.
        assertTrue(community.toString(), community.has("icon") && community.getAsJsonObject("icon").has("original"));
        // The invite URL is the server base, then c/, the short name and /invite.
        assertEquals(server.baseUrl() + "c/woodshop/invite", community.getAsJsonObject("routes").get("invite_url").getAsString());
    }

    /**
     * From the app's start: the welcome button, the registration form and the e-mailed link opened
     * on the device (coming back through RoutingActivity) or elsewhere, which confirms the e-mail.
     */
    private Activity registerAndVerify(String welcomeButton, String email, String source, boolean onDevice) {
        // The local launch, so ANDROID_ID is set before registration begins.
        Activity screen = launch();
        return registerAndVerify(welcome(screen, welcomeButton), email, source, onDevice);
    }

    /** Taps a welcome button; a join asks how to sign up (Twitter is offered), and e-mail is picked. */
    private Activity welcome(Activity screen, String button) {
        screen = app.click(screen, button);
        // Only a join shows the sign-in picker sheet; any other screen is returned as it is.
        if (!(screen instanceof SignInPickerSheetActivity)) return screen;
        return app.click(screen, screen.getString(R.string.activity_sign_in_picker_sheet_email));
    }

    /** The registration form shown: fills it in and confirms the e-mail as above. */
    private Activity registerAndVerify(Activity screen, String email, String source, boolean onDevice) {
        // Ticks the terms box first, then fills the three fields.
        screen.findViewById(R.id.fragment_registration_radio).performClick();
        AppLauncher.type(screen, R.id.fragment_registration_first_name, "Erin");
        AppLauncher.type(screen, R.id.fragment_registration_last_name, "Example");
        AppLauncher.type(screen, R.id.fragment_registration_email, email);
        // follow lets the e-mail check come back so the action is enabled; clickAction asserts
        // that it is.
        screen = app.follow();
        screen = clickAction(screen, R.id.fragment_registration_action);
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_verification_info, email)));

        // The link combines the preuser id the app stored, the server's token for it and the
        // source naming the flow.
        String link = server.baseUrl() + "preusers/confirmation?source=" + source + "&confirmation_token="
                + server.confirmationToken(new Preferences(screen).getPreuserId());
        if (onDevice) {
            // Started from the current screen like a tapped link; the follow below handles the
            // start.
            screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else {
            // Opened in a browser elsewhere: the app hears of it on the preuser's realtime channel.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
                // Only a 200 passes; any other answer fails before the app is checked.
                assertEquals(200, response.code());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // Both branches meet here, and the verified header must show either way.
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_verification_header_verified)));
        return screen;
    }

    /**
     * Continues from the verified e-mail to the profile (an icon from the gallery when asked, a
     * username, a bio and a password) and the community's onboarding custom field.
     */
    private Activity createProfile(Activity screen, boolean icon, boolean customField) {
        screen = clickAction(screen, R.id.fragment_verification_action);
        // The password detail text marks the profile creation form.
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_profile_creation_password_detail)));
        if (icon) {
            pickIcon(screen, R.id.fragment_profile_creation_image);
            // The upload is checked on the server right away, before the profile is submitted.
            assertTrue(server.preuserIcon(new Preferences(screen).getPreuserId()) != null);
        }
        focusType(screen, R.id.fragment_profile_creation_username, "erinx");
        focusType(screen, R.id.fragment_profile_creation_bio, "I make things.");
        focusType(screen, R.id.fragment_profile_creation_password, "erin-pass-1");
        // follow lets the username check come back before Continue is tapped.
        screen = app.follow();
        screen = clickAction(screen, R.id.fragment_profile_creation_action);
        if (!customField) return screen;
        assertTrue(app.seen.toString(), app.seen.contains(screen.getString(R.string.fragment_cf_onboarding_detail)));
        // The custom field is found by its store key.
        typeField(screen, "favorite_material", "Oak");
        return clickAction(screen, R.id.fragment_cf_onboarding_action);
    }

    @Test
    public void profileCreationChecks_takenUsernameWeakPasswordEmptyBio() {
        Activity screen = registerAndVerify("Join Pelbetra Commons", "erin@example.com", "join_open_email", true);
        screen = clickAction(screen, R.id.fragment_verification_action);
        // Looked up once; its enabled state is checked as the fields change.
        View action = screen.findViewById(R.id.fragment_profile_creation_action);
        String username = screen.getString(R.string.fragment_profile_creation_username_detail_validation);
        String password = screen.getString(R.string.fragment_profile_creation_password_detail_validation);

        // A member's username is taken, a short password is too weak: no Continue.
        focusType(screen, R.id.fragment_profile_creation_username, "alice");
        focusType(screen, R.id.fragment_profile_creation_bio, "I make things.");
        focusType(screen, R.id.fragment_profile_creation_password, "short");
        screen = app.follow();
        // Each status line is the validation base text, a space and a status text.
        assertTrue(app.seen.toString(), app.seen.contains(username + " " + screen.getString(R.string.fragment_profile_creation_username_detail_taken)));
        assertTrue(app.seen.toString(), app.seen.contains(password + " " + screen.getString(R.string.fragment_profile_creation_password_detail_invalid)));
        assertFalse(action.isEnabled());

        // A free username and a good password, but an empty bio: still no Continue.
        focusType(screen, R.id.fragment_profile_creation_username, "erinx");
        focusType(screen, R.id.fragment_profile_creation_password, "erin-pass-1");
        focusType(screen, R.id.fragment_profile_creation_bio, "");
        screen = app.follow();
        assertTrue(app.seen.toString(), app.seen.contains(username + " " + screen.getString(R.string.fragment_profile_creation_username_detail_available)));
        assertFalse(action.isEnabled());
        focusType(screen, R.id.fragment_profile_creation_bio, "I make things.");
        // Result not kept, since the bio change stays on the same screen.
        app.follow();
        assertTrue(action.isEnabled());
    }

    /** Taps the image input, chooses the gallery and hands back a picture as the gallery app does. */
    private void pickIcon(Activity screen, int input) {
        app.clickId(screen, input);
        // The tap opens a dialog whose first item is the gallery choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        app.follow();
        // The gallery request is the latest outside intent, since none of the app's activities
        // answers ACTION_GET_CONTENT.
        Intent request = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // A 64 by 48 single-colour picture, PNG-encoded, is what the gallery hands back.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(160, 110, 60));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/icon.png");
        // The content resolver serves those bytes for the URI, so the app can read the picked
        // picture.
        shadowOf(screen.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the URI to the screen that asked, as the gallery would.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
        // follow lets the app read and upload the picture.
        app.follow();
    }

    /** Starts the app on a device that has its ANDROID_ID, as every device has. */
    private Activity launch() {
        Activity screen = app.launch();
        // Set after launch, on the launched screen's resolver.
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return screen;
    }

    // Input ------------------------------------------------------------------------------------

    /** Taps a HoneyActionView button (its title takes the taps) and follows the app. */
    private Activity clickAction(Activity screen, int id) {
        View action = screen.findViewById(id);
        // Asserting enabled first, with the screen's texts as the message, makes a disabled button
        // fail clearly rather than click silently.
        assertTrue(AppLauncher.texts(screen).toString(), action.isEnabled());
        // The click goes to the title child, which carries the listener, not to the outer view.
        action.findViewById(R.id.view_honey_action_title).performClick();
        return app.follow();
    }

    /** Types into the input as a user does, the field having the focus. */
    private static void focusType(Activity screen, int id, String text) {
        // The EditText is the view_honey_input_input child inside the custom input view.
        EditText input = screen.findViewById(id).findViewById(R.id.view_honey_input_input);
        // Focus comes before setText, so code that reacts only to the focused field sees the
        // change.
        input.requestFocus();
        input.setText(text);
        // Idling runs what the text change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the custom field of the store key. */
    private static void typeField(Activity screen, String storeKey, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches content descriptions containing the key, ignoring case, so
        // exactly one view must match.
        screen.getWindow().getDecorView().findViewsWithText(found, storeKey, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        EditText input = (EditText) found.get(0);
        input.requestFocus();
        input.setText(text);
        // Idling runs what the text change posted before the caller taps on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
