/*
 * Exercises discovery, search, profiles, follows and profile editing from the launcher start,
 * signed in as alice, against a StandInServer restarted for each test. start launches MainActivity
 * and click taps views by id. next takes the intent the app just started and builds that activity
 * with Robolectric, recording its controller in STARTED so finishAll can destroy it after the
 * test. Network and Rx work run on real threads, so step idles the main looper, sleeps, then
 * advances the clock by the time spent; settle and await repeat step until the screen's texts stop
 * changing or a condition holds. Results are checked both on screen and through api, which signs
 * in over HTTP and reads the server's JSON.
 */
package com.pelbetra.base.start;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.ArrayCustomFieldSheetActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SocialAccountsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.UserBioExpandedActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The people jobs, from the app's start signed in as alice. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = StartTest.SignedInApplication.class, qualifiers = "h1200dp")
public class PeopleJobsTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        // Activities are destroyed before the server stops, so their polling and listeners end
        // while the server they talk to is still up.
        finishAll();
        AppLauncher.stopServer(server);
    }

    @Test
    public void discoverShowsTheUsersAndTagsOfEachSection() {
        MainActivity main = start();
        click(main, R.id.view_tab_bar_discover);
        ViewPager sections = main.findViewById(R.id.fragment_discover_host_view_pager);
        Map<String, String> shown = new HashMap<>();
        // Each section is selected without animation and settled before its texts are stored under
        // the page title, so the assertions name sections rather than positions.
        for (int i = 0; i < sections.getAdapter().getCount(); i++) {
            sections.setCurrentItem(i, false);
            shown.put(sections.getAdapter().getPageTitle(i).toString(), settle(main).toString());
        }
        assertThat(shown.get("verified members"), containsString("Dave Dyer★"));
        assertThat(shown.get("Featured"), containsString("Welcome to Pelbetra Commons!"));
        assertThat(shown.get("Trending"), allOf(containsString("Alice Archer★"), containsString("Dave Dyer★")));
        assertThat(shown.get("New"), allOf(containsString("Carol Carver"), containsString("#meetup")));
        assertThat(shown.get("All time"), allOf(containsString("Alice Archer★"), containsString("#welcome")));
    }

    @Test
    public void searchFindsUsersTagsAndGroupsAndShowsTheZeroStateWithoutAMatch() {
        SearchActivity search = openSearch(start());
        ViewPager pages = search.findViewById(R.id.activity_search_view_pager);
        EditText query = search.findViewById(R.id.activity_search_search_text);
        // Page indexes are 1 for users, 2 for tags and 3 for groups, as the texts asserted after
        // each one show.
        pages.setCurrentItem(1, false);
        query.setText("bo");
        assertThat(settle(search).toString(), containsString("Bob Brewer"));
        pages.setCurrentItem(2, false);
        query.setText("wel");
        assertThat(settle(search).toString(), containsString("#, welcome"));
        pages.setCurrentItem(3, false);
        query.setText("gen");
        assertThat(settle(search).toString(), containsString("General"));
        // Stays on the groups page: a query with no match must drop General and show the
        // fragment_search_empty text in its place.
        query.setText("zzzz");
        List<String> none = settle(search);
        assertFalse(none.toString(), none.contains("General"));
        assertTrue(none.toString(), none.contains(search.getString(R.string.fragment_search_empty)));
    }

    @Test
    public void aTagFromTheSearchOpensItsPageWithItsPosts() {
        SearchActivity search = openSearch(start());
        ((ViewPager) search.findViewById(R.id.activity_search_view_pager)).setCurrentItem(2, false);
        ((EditText) search.findViewById(R.id.activity_search_search_text)).setText("welcome");
        settle(search);
        // On the tags page this taps the tag container inside the first row rather than the row
        // itself.
        clickItem(search, 2, 0, R.id.adapter_search_tag_container);
        HashtagActivity tag = next(HashtagActivity.class);
        assertEquals("#welcome", String.valueOf(tag.getSupportActionBar().getTitle()));
        assertThat(AppLauncher.texts(tag).toString(),
                containsString("Welcome to Pelbetra Commons! Say hi and tell us what you make."));
    }

    @Test
    public void aProfileShowsItsTabsAndIsFollowedAndOptedInto() throws IOException {
        SearchActivity search = openSearch(start());
        ((ViewPager) search.findViewById(R.id.activity_search_view_pager)).setCurrentItem(1, false);
        ((EditText) search.findViewById(R.id.activity_search_search_text)).setText("bob");
        settle(search);
        // Passing id 0 taps the whole first row of the users page.
        clickItem(search, 1, 0, 0);
        UserActivity bob = next(UserActivity.class);
        List<String> posts = AppLauncher.texts(bob);
        // bob starts at 0 followers; the first follow tap must raise this to 1 and the second tap
        // bring it back to 0.
        assertTrue(posts.toString(), posts.contains("0 Followers"));
        assertThat(posts.toString(), containsString("My first woodworking project is done: a small oak stool."));
        ViewPager tabs = bob.findViewById(R.id.fragment_user_view_pager);
        tabs.setCurrentItem(1, false);
        assertThat(settle(bob).toString(), containsString("What are you working on this week?"));
        tabs.setCurrentItem(2, false);
        assertThat(settle(bob).toString(), allOf(containsString("Weekend woodworker."), containsString("General")));

        click(bob, R.id.view_user_header_follow_button);
        List<String> followed = settle(bob);
        assertTrue(followed.toString(), followed.contains("1 Followers"));
        click(bob, R.id.view_user_header_notifications_button);
        settle(bob);
        // The notifications tap is checked on the server rather than on screen: user 2's record
        // must report subscribed as true.
        JsonObject seen = api("GET", "api/v1/users/2", null);
        assertTrue(seen.toString(), seen.get("subscribed").getAsBoolean());
        click(bob, R.id.view_user_header_follow_button);
        List<String> unfollowed = settle(bob);
        assertTrue(unfollowed.toString(), unfollowed.contains("0 Followers"));
    }

    @Test
    public void followersAndFollowingListTheUsers() {
        MainActivity main = start();
        click(main, R.id.view_tab_bar_user);
        settle(main);
        click(main, R.id.view_user_header_followers);
        FollowSheetActivity sheet = next(FollowSheetActivity.class);
        // the sheet peeks from the bottom: its rows are read as a user dragging it up sees them
        String followers = rowTexts(findList(sheet.getWindow().getDecorView()));
        assertThat(followers.toString(), allOf(containsString("Bob Brewer"), containsString("Carol Carver"),
                containsString("Dave Dyer")));
        // next consumes started intents in order, so this picks up the second sheet and never sees
        // the first sheet's intent again.
        click(main, R.id.view_user_header_following);
        String following = rowTexts(findList(next(FollowSheetActivity.class).getWindow().getDecorView()));
        assertThat(following.toString(), containsString("Dave Dyer"));
        assertFalse(following, following.contains("Bob Brewer"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void editProfileSavesNameBioCustomFieldsAndSocialHandles() throws IOException {
        MainActivity main = start();
        click(main, R.id.view_tab_bar_user);
        settle(main);
        click(main, R.id.view_user_header_edit_button);
        EditProfileActivity edit = next(EditProfileActivity.class);
        ViewGroup fields = edit.findViewById(R.id.activity_edit_profile_fields_container);
        // Child 0 is the material field and child 1 the crafts list, as the custom_fields saved at
        // the end confirm.
        EditText material = fields.getChildAt(0).findViewById(R.id.view_custom_field_input);
        assertEquals("Oak", material.getText().toString());
        material.setText("Walnut");
        ((EditText) edit.findViewById(R.id.activity_edit_profile_name_input)).setText("Alice A. Archer");

        // a phone's screen: the fields below it, the link and the bio are reached by scrolling
        assertTrue(AppLauncher.scrollTo(edit, fields.getChildAt(1)));
        fields.getChildAt(1).findViewById(R.id.view_custom_field_input).performClick();
        // The crafts sheet is chosen by its tag and closed with Done; returnResult then hands its
        // result to edit, which Robolectric would not do by itself.
        Activity crafts = next(ArrayCustomFieldSheetActivity.class);
        crafts.getWindow().getDecorView().findViewWithTag("Metalwork").performClick();
        click(crafts, R.id.view_custom_field_sheet_footer_done);
        returnResult(edit, crafts);
        assertThat(settle(edit).toString(), containsString("Metalwork"));

        assertTrue(AppLauncher.scrollTo(edit, edit.findViewById(R.id.activity_edit_profile_social_accounts_link)));
        click(edit, R.id.activity_edit_profile_social_accounts_link);
        Activity social = next(SocialAccountsActivity.class);
        ((EditText) social.findViewById(R.id.activity_social_accounts_instagram_input)).setText("alice.makes");
        click(social, R.id.activity_social_accounts_save);
        // The social accounts screen saves and finishes itself with no result handed back, so the
        // handle is only checked later through the API.
        await("the handles saved", social::isFinishing);

        assertTrue(AppLauncher.scrollTo(edit, edit.findViewById(R.id.view_user_bio_input)));
        click(edit, R.id.view_user_bio_input);
        Activity bio = next(UserBioExpandedActivity.class);
        ((EditText) bio.findViewById(R.id.activity_user_bio_expanded_input)).setText("Founder. Teaches joinery.");
        click(bio, R.id.view_user_bio_expanded_footer_done);
        returnResult(edit, bio);
        assertThat(settle(edit).toString(), containsString("Founder. Teaches joinery."));

        // Save is found by its text and scrolled into view first, because on this small screen it
        // sits below the fold.
        View save = AppLauncher.find(edit.getWindow().getDecorView(), "Save");
        assertTrue(AppLauncher.scrollTo(edit, save));
        save.performClick();
        await("the profile saved", edit::isFinishing);
        JsonObject me = api("GET", "api/v1/users/me", null);
        assertEquals("Alice A. Archer", me.get("name").getAsString());
        assertEquals("Founder. Teaches joinery.", me.get("biography").getAsString());
        assertEquals("alice.makes", me.get("instagram").getAsString());
        JsonObject custom = me.getAsJsonObject("custom_fields");
        assertEquals("Walnut", custom.get("favorite_material").getAsString());
        // crafts holds the Woodworking value it already had and the Metalwork just picked,
        // together in one string.
        assertThat(custom.get("crafts").getAsString(), allOf(containsString("Woodworking"), containsString("Metalwork")));
    }

    @Test
    public void editProfileUploadsTheIconAndTheCoverPickedFromTheGallery() throws IOException {
        MainActivity main = start();
        click(main, R.id.view_tab_bar_user);
        settle(main);
        click(main, R.id.view_user_header_edit_button);
        EditProfileActivity edit = next(EditProfileActivity.class);
        // Taken before the uploads so that the icon and cover_image values can be compared with
        // those after.
        JsonObject before = api("GET", "api/v1/users/me", null);
        pickFromGallery(edit, R.id.activity_edit_profile_picture, "icon.png");
        assertEquals(edit.getString(R.string.activity_edit_profile_avatar_update_success), toastText());
        pickFromGallery(edit, R.id.activity_edit_profile_cover, "cover.png");
        assertEquals(edit.getString(R.string.activity_edit_profile_cover_update_success), toastText());
        JsonObject me = api("GET", "api/v1/users/me", null);
        assertNotEquals(before.get("icon"), me.get("icon"));
        assertNotEquals(before.get("cover_image"), me.get("cover_image"));
    }

    /** Taps the image input, chooses the gallery and hands back a picture as the gallery app does. */
    private static void pickFromGallery(EditProfileActivity edit, int input, String name) {
        // Toasts are reset so the final await sees only the toast from this upload.
        ShadowToast.reset();
        click(edit, input);
        settle(edit);
        // Item 0 of the dialog is the gallery choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent[] request = new Intent[1];
        // getNextStartedActivityForResult consumes the request, so it is kept in the array once
        // seen; a later poll that returns null must not lose it.
        await("the gallery to be asked", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
            if (next != null) request[0] = next.intent;
            return request[0] != null;
        });
        assertEquals(Intent.ACTION_GET_CONTENT, request[0].getAction());
        // A 64×48 PNG in one fixed colour is built in memory and served at a content URI that
        // includes the name, so the icon and cover pictures get separate URIs.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(160, 110, 60));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/" + name);
        shadowOf(edit.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the picture's URI as the gallery would; the app reads the PNG
        // bytes through the shadow content resolver.
        shadowOf(edit).receiveResult(request[0], Activity.RESULT_OK, new Intent().setData(picture));
        await("the upload", () -> ShadowToast.getLatestToast() != null && !toastText().isEmpty());
    }

    /** The text of the last toast (the app's HoneyToast shows its text in a custom view). */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns an empty string rather than null when there is no toast or no text view, so
        // callers can compare the result or call isEmpty directly.
        if (toast == null) return "";
        // Takes the toast view's first TextView in depth-first order.
        View text = findText(toast.getView());
        return text == null ? "" : ((TextView) text).getText().toString();
    }

    @Test
    public void anInvalidCustomFieldIsRefused() {
        MainActivity main = start();
        click(main, R.id.view_tab_bar_user);
        settle(main);
        click(main, R.id.view_user_header_edit_button);
        EditProfileActivity edit = next(EditProfileActivity.class);
        EditText material = ((ViewGroup) edit.findViewById(R.id.activity_edit_profile_fields_container))
                .getChildAt(0).findViewById(R.id.view_custom_field_input);
        material.setText("X");
        settle(edit);
        TextView rule = ((ViewGroup) edit.findViewById(R.id.activity_edit_profile_fields_container))
                .getChildAt(0).findViewById(R.id.view_custom_field_validations);
        // The rule allows 2 to 40 characters: "X" with 1 fails and turns the rule red, while "Ash"
        // with 3 passes and re-enables Save.
        assertEquals("Must be 2 to 40 characters long", rule.getText().toString());
        int red = edit.getColor(R.color.custom_field_validation_error);
        assertEquals(red, colorOf(rule));
        assertFalse(edit.findViewById(R.id.activity_edit_profile_save).isEnabled());
        material.setText("Ash");
        settle(edit);
        assertNotEquals(red, colorOf(rule));
        assertTrue(edit.findViewById(R.id.activity_edit_profile_save).isEnabled());
    }

    /** The colour the text is drawn in (its span's, where it has one). */
    private static int colorOf(TextView text) {
        // Reads the first CharacterStyle span and unwraps it to the ForegroundColorSpan beneath;
        // the validation text is expected to carry one.
        CharacterStyle[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), CharacterStyle.class);
        return ((ForegroundColorSpan) spans[0].getUnderlying()).getForegroundColor();
    }

    /**
     * Pre-order depth-first search: returns the view itself if it is a TextView, else the first
     * match among its children in order, or null if there is none.
     */
    static View findText(View view) {
        if (view instanceof TextView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same search as findText, but for the first RecyclerView.
     */
    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SearchActivity openSearch(MainActivity main) {
        click(main, R.id.view_tab_bar_discover);
        settle(main);
        click(main, R.id.fragment_discover_host_search);
        return next(SearchActivity.class);
    }

    /** Taps the result at the position on the search screen's page (or the view with the id in it). */
    private static void clickItem(SearchActivity search, int page, int position, int id) {
        // The fragment index is taken to match the pager page, and each page keeps its results in
        // view_zero_state_recycler.
        View view = search.getSupportFragmentManager().getFragments().get(page).requireView();
        RecyclerView list = view.findViewById(R.id.view_zero_state_recycler);
        // findViewHolderForAdapterPosition only finds rows that are bound, which is why callers
        // settle the search first.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    /** The texts of a list's rows, row by row. */
    static String rowTexts(RecyclerView list) {
        // Only attached children, the rows laid out now, are read, so rows off screen are left
        // out; this is how the sheet is read as a user sees it.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            rows.add(texts.toString());
        }
        return rows.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that isn't VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    // Driving the app ----------------------------------------------------------------------------

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();
    private static AppLauncher launcher;

    /** The app's start from its launcher, landing on the main screen of the signed-in user. */
    static MainActivity start() {
        // A new AppLauncher is made for each start and kept so finishAll can finish it.
        launcher = new AppLauncher(null, null);
        Activity screen = launcher.launch();
        assertEquals(MainActivity.class, screen.getClass());
        return (MainActivity) screen;
    }

    /** Runs what is due on the main looper, with the clock moved on by the real time a step takes. */
    static void step() {
        // The clock moves by the wall time the step took: if idling and the sleep take 70 ms,
        // idleFor advances 70 ms, so app timers keep pace with the real threads.
        long start = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50); // the Rx io threads and the HTTP calls run meanwhile
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - start));
    }

    /** Steps until the screen's texts stay the same for a second; returns them. */
    static List<String> settle(Activity activity) {
        List<String> texts = null;
        long stable = System.currentTimeMillis();
        // After 20 s this gives up and returns the texts last read without failing, so callers'
        // assertions decide.
        long deadline = stable + 20_000;
        while (System.currentTimeMillis() < deadline) {
            step();
            List<String> now = AppLauncher.texts(activity);
            if (!now.equals(texts)) {
                texts = now;
                stable = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stable >= 1000) {
                break;
            }
        }
        return texts;
    }

    /** Steps until the condition holds (or fails after 20 s). */
    static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition that
            // already holds never fails.
            assertTrue("waited for " + what, System.currentTimeMillis() < deadline);
            step();
        }
    }

    /** Brings up the activity the app starts next, as the system would, and lets it settle. */
    static <T extends Activity> T next(Class<T> type) {
        Intent[] intent = new Intent[1];
        await("an activity to start", () ->
                (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The intent's component must name the expected class, or the test fails with the intent
        // printed.
        assertEquals(intent[0].toString(), type.getName(), intent[0].getComponent().getClassName());
        // setup carries the activity to resumed and visible, as the system would after starting
        // it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent[0]).setup();
        STARTED.add(controller);
        settle(controller.get());
        return controller.get();
    }

    /** Hands the result a finished activity set back to the activity that started it for one. */
    static void returnResult(Activity caller, Activity finished) {
        // Waits until the finished activity calls finish, then takes the caller's pending
        // for-result request; this requires a startActivityForResult not yet consumed.
        await("the activity to finish", finished::isFinishing);
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Destroys the activities brought up since the start (their polling and realtime listeners stop). */
    static void finishAll() {
        // Destroys newest first, the reverse of start order, and skips any already destroyed so
        // none is destroyed twice.
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = STARTED.get(i);
            if (!controller.get().isDestroyed()) controller.destroy();
        }
        STARTED.clear();
        if (launcher != null) launcher.finish();
        launcher = null;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceName(id), view);
        view.performClick();
    }

    /** A call to the stand-in server as alice (a JSON or form body); returns its JSON answer. */
    static JsonObject api(String method, String path, String json) throws IOException {
        return api("alice@example.com", "alice-pass-1", method, path, json);
    }

    static JsonObject api(String email, String password, String method, String path, String json) throws IOException {
        com.pelbetra.base.client.Config config = new com.pelbetra.base.client.Config(RuntimeEnvironment.getApplication());
        OkHttpClient http = new OkHttpClient();
        // Each api call signs in anew with a password grant and uses the fresh access_token.
        Request grant = new Request.Builder()
                .url(config.getBaseUrl() + "oauth/token?grant_type=password")
                .header("Authorization", NetworkUtils.getBasicAuthString(config.getAuthorization()))
                .post(RequestBody.create(MediaType.get("application/json"),
                        "{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}"))
                .build();
        String token = call(http, grant).get("access_token").getAsString();
        Request request = new Request.Builder().url(config.getBaseUrl() + path)
                .header("Authorization", NetworkUtils.getBearerAuthString(token))
                .method(method, json == null ? null : RequestBody.create(MediaType.get(json.startsWith("{")
                        ? "application/json" : "application/x-www-form-urlencoded"), json))
                .build();
        return call(http, request);
    }

    private static JsonObject call(OkHttpClient http, Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            // A non-2xx answer throws IOException with the URL, code and body; try-with-resources
            // closes the response either way.
            String body = response.body().string();
            if (!response.isSuccessful()) throw new IOException(request.url() + ": " + response.code() + " " + body);
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }
}
