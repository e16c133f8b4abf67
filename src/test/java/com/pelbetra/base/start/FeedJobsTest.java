/*
 * Drives the signed-in app under Robolectric against a local StandInServer, checking the feed, a
 * post's comments and replies, likes, the post menu, moderation of users and the media screens.
 * Screens are reached by clicking real views and then opening the Intent the app asked to start,
 * so each step goes through the app's own navigation. The app talks to the server over sockets on
 * other threads, so every action is followed by settle, which keeps the main looper's clock in
 * step with wall-clock time. Other members act by calling the server over HTTP with their own
 * tokens, and the server's JSON is read back to confirm what a tap changed.
 */
package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.time.Duration;
import android.widget.ListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The feed, a post with comments, likes, the post menu, moderation and media, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = StartTest.SignedInApplication.class, qualifiers = "w360dp-h900dp")
public class FeedJobsTest {
    /**
     * Set in startServer and shut down in stopServer, so each test has its own running server.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        AppLauncher.stopServer(server);
    }

    // helpers -------------------------------------------------------------------------------

    static void settle(long ms) {
        // Runs for ms of real time, not of the looper's clock. Each round runs every task already
        // due, sleeps 50 ms so network threads can answer, then advances the main looper by the
        // real time the round took, so delayed tasks fall due as they would on a device.
        // settle(150) makes roughly three such rounds.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            long start = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored; the loop still runs until its end time.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - start));
        }
    }

    static Intent nextStarted() {
        // Removes and returns the next Intent the app started, or null if none is queued, so each
        // call consumes one start.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        try {
            // The class is read from the Intent's component, so the Intent must be explicit; an
            // unknown class name fails the test as an AssertionError.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible;
            // the settle then lets its first loads arrive.
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            settle(2500);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static FeedFragment feedFragment(MainActivity screen) {
        // Returns the first FeedFragment attached to the main screen; a screen without one fails
        // the test.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedFragment) return (FeedFragment) f;
        }
        throw new AssertionError("no feed");
    }

    static RecyclerView feedList(MainActivity screen) {
        // The feed's list is the recycler inside the fragment's zero-state layout, so the fragment
        // must already have its view.
        return feedFragment(screen).requireView().findViewById(R.id.view_zero_state_recycler);
    }

    static List<View> withText(View root, String text) {
        // Collects every TextView under root, root included, whose text contains the given text as
        // a substring, in depth-first order.
        List<View> found = new ArrayList<>();
        find(root, text, found);
        return found;
    }

    private static void find(View view, String text, List<View> found) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
        }
    }


    /**
     * The view draws something a user sees: it has an image or a text, and the pixels within its
     * bounds in a drawing of the window differ from the same drawing without that image or text.
     * Answers the colour at its centre.
     */
    static int assertShows(View view) {
        // The view must have an id, since its resource name labels every failure. It must be shown
        // with some part on screen; bounds then holds that visible part in window coordinates and
        // limits the pixel comparison below.
        String name = view.getResources().getResourceEntryName(view.getId());
        Rect bounds = new Rect();
        assertTrue(name + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(bounds));
        View window = view.getRootView();
        // The whole window is drawn twice, once as it is and once with only this view's image or
        // text made invisible, so a pixel that differs inside the bounds comes from that content
        // and not from a background.
        Bitmap with = drawing(window);
        Bitmap without;
        if (view instanceof ImageView) {
            // An ImageView needs a drawable; it is hidden by setting its image alpha to 0 and then
            // set back to 255, full opacity.
            assertNotNull(name + " has no image", ((ImageView) view).getDrawable());
            ((ImageView) view).setImageAlpha(0);
            without = drawing(window);
            ((ImageView) view).setImageAlpha(255);
        } else {
            TextView text = (TextView) view;
            assertFalse(name + " has no text", text.getText().toString().trim().isEmpty());
            // The colour state list is kept so the transparent colour used for the second drawing
            // can be undone; a view that is neither an ImageView nor a TextView fails the cast.
            android.content.res.ColorStateList colors = text.getTextColors();
            text.setTextColor(Color.TRANSPARENT);
            without = drawing(window);
            text.setTextColor(colors);
        }
        // One differing pixel is enough to pass; content that is painted over, or drawn in its
        // background's colour, gives zero.
        int differ = 0;
        for (int y = bounds.top; y < bounds.bottom; y++) {
            for (int x = bounds.left; x < bounds.right; x++) {
                if (with.getPixel(x, y) != without.getPixel(x, y)) differ++;
            }
        }
        assertTrue(name + " draws nothing that shows", differ > 0);
        // The ARGB colour at the centre of the visible part lets callers compare how two views
        // look, as the tab test does for the selected tab against another.
        return with.getPixel(bounds.centerX(), bounds.centerY());
    }

    private static Bitmap drawing(View window) {
        // ARGB_8888 keeps full colour, so small differences in tint still count as a difference.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    // HTTP to the stand-in server, as another user of the community would act --------------

    static String token(String email, String password) throws IOException {
        // A password grant sent with the client id and secret as Basic credentials; the JSON body
        // is built by concatenation from the email and password as given. The access_token of the
        // reply is what api sends as its Bearer token.
        Request grant = new Request.Builder()
                .url(StandInServerUrl() + "oauth/token?grant_type=password")
                .header("Authorization", okhttp3.Credentials.basic("test-client-id", "test-client-secret"))
                .post(RequestBody.create(MediaType.get("application/json"),
                        "{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}"))
                .build();
        return JsonParser.parseString(call(grant)).getAsJsonObject().get("access_token").getAsString();
    }

    static String StandInServerUrl() {
        // The loopback address and the server's default port; api appends paths to it, and the
        // share test expects post links built on it.
        return "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/";
    }

    static JsonElement api(String method, String path, String token, String json) throws IOException {
        // Every request carries the Bearer token, so it acts as the user the token was granted to.
        Request.Builder b = new Request.Builder().url(StandInServerUrl() + path).header("Authorization", "Bearer " + token);
        RequestBody body = json == null ? null : RequestBody.create(MediaType.get("application/json"), json);
        // OkHttp refuses a POST, PUT or PATCH without a body, so those get an empty one when no
        // JSON is given, while GET and DELETE keep a null body; a POST with null json sends zero
        // bytes and no content type.
        if (body == null && !method.equals("GET") && !method.equals("DELETE")) body = RequestBody.create(null, new byte[0]);
        b.method(method, body);
        // Every successful reply must be JSON, or the parse fails the test.
        return JsonParser.parseString(call(b.build()));
    }

    private static String call(Request request) throws IOException {
        // A new client for each call; try-with-resources closes the response once its body is
        // read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is read before the status check so a failed call's message carries the
            // server's answer, as in the URL, then 404, then the error body.
            String body = response.body().string();
            if (!response.isSuccessful()) throw new IOException(request.url() + ": " + response.code() + " " + body);
            return body;
        }
    }

    /** The card (a child of the list) that shows the text, scrolled into view. */
    static View card(RecyclerView list, String text) {
        // Position -1 searches the rows already laid out before any scrolling; each later round
        // scrolls to one adapter position and searches every attached row again. The match
        // returned is the list's direct child, the whole card, not the TextView; if no row ever
        // shows the text the test fails after trying every position.
        for (int pos = -1; pos < list.getAdapter().getItemCount(); pos++) {
            if (pos >= 0) list.scrollToPosition(pos);
            settle(150);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!withText(list.getChildAt(i), text).isEmpty()) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card shows " + text);
    }

    static void click(View view) {
        // performClick returns false when the view has no click listener, so a tap that would do
        // nothing fails here; the settle waits for the requests and screens the tap starts.
        assertTrue(view + " is not clickable", view.performClick());
        settle(1500);
    }

    static List<String> menuItems() {
        // Reads the most recent dialog Robolectric recorded, which must hold a ListView.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView lv = listIn(dialog.getWindow().getDecorView());
        List<String> items = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built anew from the adapter rather than read from the screen, so rows
            // not laid out still count; a row that is not a TextView is recorded as -, which is
            // why the expected menus begin with -.
            View v = lv.getAdapter().getView(i, null, lv);
            items.add(v instanceof TextView ? ((TextView) v).getText().toString() : "-");
        }
        return items;
    }

    static void clickMenuItem(String title) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView lv = listIn(dialog.getWindow().getDecorView());
        // The index in menuItems matches the adapter position, so it serves for the row view, the
        // position and the item id.
        int i = menuItems().indexOf(title);
        assertTrue(title + " not in " + menuItems(), i >= 0);
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
        settle(1500);
    }

    private static ListView listIn(View view) {
        // Depth-first search, returning the first ListView found, the view itself included, or
        // null.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static MainActivity launchFeed() {
        // The cast fails the test if the launch ends on a screen other than the main one.
        return (MainActivity) new AppLauncher(null, null).launch();
    }

    static JsonObject post(String id, String token) throws IOException {
        return api("GET", "api/v1/posts/" + id, token, null).getAsJsonObject();
    }

    static String activity(JsonObject post, String key) {
        // Reads one user_activity entry as text, so a liked post gives "true" and an unliked one
        // "false".
        return post.getAsJsonObject("user_activity").get(key).getAsString();
    }

    /** The activity the app asked to start last, brought up and settled. */
    static Activity followStarted(Class<? extends Activity> expected) {
        // Takes the next queued start, so it must be called once for each screen the previous step
        // opened; the class is checked by name before the screen is opened.
        Intent next = nextStarted();
        assertNotNull("nothing was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(next);
    }

    static String texts(Activity activity) {
        // Joined into one string, which suits both contains checks and assertion messages.
        return AppLauncher.texts(activity).toString();
    }

    /** On a phone's screen the tab bar and the first post's actions show what they are; Discover opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabBarAndPostActionsShowOnAPhoneAndDiscoverOpens() {
        // Native graphics mode is what lets assertShows draw real pixels; without it the two
        // drawings could not be told apart.
        MainActivity main = launchFeed();
        int feed = assertShows(main.findViewById(R.id.view_tab_bar_feed));
        int discover = assertShows(main.findViewById(R.id.view_tab_bar_discover));
        assertShows(main.findViewById(R.id.view_tab_bar_create));
        assertShows(main.findViewById(R.id.view_tab_bar_activity));
        // The feed tab is the selected one at start, so its centre colour must differ from the
        // discover tab's.
        assertNotEquals("the tab that is on looks like the others", feed, discover);

        RecyclerView list = feedList(main);
        View post = null;
        // The first laid-out row holding a post menu is taken; rows without one are skipped.
        for (int i = 0; post == null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.view_post_action_menu) != null) post = list.getChildAt(i);
        }
        int[] at = new int[2];
        int[] listAt = new int[2];
        ((View) post.findViewById(R.id.view_post_action_menu).getParent()).getLocationInWindow(at);
        // at[1] minus listAt[1] is how far below the list's top the actions sit, so scrolling by
        // it brings them to the top; actions at y 900 with the list at y 200 give a scroll of 700.
        list.getLocationInWindow(listAt);
        list.scrollBy(0, at[1] - listAt[1]); // the first post's actions at the top of the list
        settle(500);
        int shown = 0;
        for (int id : new int[] {R.id.view_comment_icon_comments_icon, R.id.view_like_icon_likes_icon,
                R.id.view_post_action_share, R.id.view_post_action_menu, R.id.view_post_action_reply}) {
            View action = post.findViewById(id);
            // An action set to GONE is skipped and not counted; every other one must draw
            // something.
            if (action.getVisibility() == View.GONE) continue;
            assertShows(action);
            shown++;
        }
        assertEquals(4, shown); // comment, like, share and menu on a post alice may open

        click(main.findViewById(R.id.view_tab_bar_discover));
        Rect onScreen = new Rect();
        // After tapping Discover its pager must have a visible part and the feed list none;
        // texts(main) is the failure message.
        assertTrue(texts(main), main.findViewById(R.id.fragment_discover_host_view_pager).getGlobalVisibleRect(onScreen));
        assertFalse(list.getGlobalVisibleRect(onScreen));
    }

    @Test
    public void feedShowsTheBannerAndLoadsTheNextPageAtItsEnd() throws Exception {
        String bob = token("bob@example.com", "bob-pass-1");
        // Twenty-five posts by another member push the feed past one page.
        for (int k = 0; k < 25; k++) api("POST", "api/v1/posts", bob, "{\"post\":{\"body\":\"Paging post " + k + "\"}}");
        MainActivity main = launchFeed();
        RecyclerView list = feedList(main);

        View banner = card(list, "Introduce yourself in the General group.");
        assertEquals(1, withText(banner, "Welcome!").size());
        assertEquals(1 + 20, list.getAdapter().getItemCount()); // the banner and the first page

        // Scrolls half a list height at a time until the list cannot go further down, capped at
        // 100 steps, so the end of the first page is reached and the next page is asked for.
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2); // a member scrolls down the feed
            settle(100);
        }
        // Leaves time for the next page's request to finish and its rows to be bound.
        settle(2000);
        assertEquals(1 + 30, list.getAdapter().getItemCount()); // 25 new and 5 seeded posts
        card(list, "My first woodworking project is done: a small oak stool.");

        // a dismissed banner leaves the feed
        click(card(list, "Introduce yourself in the General group.").findViewById(R.id.delegate_feed_banner_button));
        // The count drops from 31 to 30, so the banner row was removed from the adapter.
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void aPostShowsItsCommentsAndACommentItsReplies() {
        MainActivity main = launchFeed();
        // The comment icon on a feed card opens the post's own screen.
        click(card(feedList(main), "Welcome to Pelbetra Commons!").findViewById(R.id.view_post_action_comment_icon));
        Activity post = followStarted(com.pelbetra.base.activities.PostViewActivity.class);
        RecyclerView comments = post.findViewById(R.id.fragment_post_view_recycler);
        card(comments, "Moderator here, ask me anything. #welcome");
        View comment = card(comments, "Hi all! Thanks @alice for setting this up.");
        // With comments present, the empty-state text is hidden.
        assertEquals(View.GONE, post.findViewById(R.id.delegate_post_header_text_empty_state).getVisibility());

        // The comment's own comment icon opens its replies on a separate screen.
        click(comment.findViewById(R.id.view_post_action_comment_icon));
        Activity replies = followStarted(com.pelbetra.base.activities.CommentViewActivity.class);
        assertTrue(texts(replies), texts(replies).contains("Glad you are here, @bob!"));
    }

    @Test
    public void aPostRefreshedAfterItsCommentsWereDeletedShowsItsEmptyState() throws IOException {
        MainActivity main = launchFeed();
        click(card(feedList(main), "Welcome to Pelbetra Commons!").findViewById(R.id.view_post_action_comment_icon));
        Activity post = followStarted(com.pelbetra.base.activities.PostViewActivity.class);
        RecyclerView comments = post.findViewById(R.id.fragment_post_view_recycler);
        card(comments, "Moderator here, ask me anything. #welcome");
        // Both comments are deleted on the server by their authors, so the open screen keeps
        // showing them until it refreshes.
        api("DELETE", "api/v1/posts/104", token("dave@example.com", "dave-pass-1"), null);
        api("DELETE", "api/v1/posts/102", token("bob@example.com", "bob-pass-1"), null);

        // the post pulled down to refresh
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) post).getSupportFragmentManager().getFragments()) {
            // The refresh is run on whichever fragment listens for pull-to-refresh, as a swipe on
            // it would.
            if (f instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) {
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            }
        }
        settle(1500);
        // After the refresh only one row is left and the empty-state text shows.
        assertEquals(1, comments.getChildCount());
        assertEquals(View.VISIBLE, post.findViewById(R.id.delegate_post_header_text_empty_state).getVisibility());
    }

    @Test
    public void aPostLikedOnItsOwnScreenStaysLiked() {
        MainActivity main = launchFeed();
        click(card(feedList(main), "Welcome to Pelbetra Commons!").findViewById(R.id.view_post_action_comment_icon));
        Activity post = followStarted(com.pelbetra.base.activities.PostViewActivity.class);
        RecyclerView list = post.findViewById(R.id.fragment_post_view_recycler);

        // The card is found again after the tap so the count read is the one drawn after the like;
        // 3 is the count once this like is added, the same number the next test checks on the
        // server.
        click(card(list, "Welcome to Pelbetra Commons!").findViewById(R.id.view_like_icon_likes_icon));
        settle(1500);
        TextView count = card(list, "Welcome to Pelbetra Commons!").findViewById(R.id.view_like_icon_likes_count);
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void likeThenUnlikeAPostAndSeeWhoLikesIt() throws Exception {
        String alice = token("alice@example.com", "alice-pass-1");
        MainActivity main = launchFeed();
        RecyclerView list = feedList(main);
        String welcome = "Welcome to Pelbetra Commons!";

        click(card(list, welcome).findViewById(R.id.view_like_icon_likes_icon));
        // Each tap is checked on the server: like becomes true with 3 likes, then false with 2.
        assertEquals("true", activity(post("101", alice), "like"));
        assertEquals(3, post("101", alice).get("likes_count").getAsInt());
        click(card(list, welcome).findViewById(R.id.view_like_icon_likes_icon));
        assertEquals("false", activity(post("101", alice), "like"));
        assertEquals(2, post("101", alice).get("likes_count").getAsInt());

        // Tapping the count rather than the icon opens the list of who liked the post; since the
        // like was taken back, the signed-in member is not among them.
        click(card(list, welcome).findViewById(R.id.view_like_icon_likes_count));
        Activity likers = followStarted(com.pelbetra.base.activities.LikesActivity.class);
        String shown = texts(likers);
        assertTrue(shown, shown.contains("Dave Dyer") && shown.contains("Bob Brewer") && !shown.contains("Alice Archer"));
    }

    @Test
    public void editDeleteFeatureSubscribeAndShareFromThePostMenu() throws Exception {
        String alice = token("alice@example.com", "alice-pass-1");
        api("POST", "api/v1/posts", alice, "{\"post\":{\"body\":\"A post to delete later\"}}");
        MainActivity main = launchFeed();
        RecyclerView list = feedList(main);
        String welcome = "Welcome to Pelbetra Commons!";

        // the author's menu has edit and delete, another member's post has not
        click(card(list, "a small oak stool").findViewById(R.id.view_post_action_menu));
        // Another member's post offers feature, notifications and report only; the leading - is
        // the non-text row.
        assertEquals("[-, Feature, Turn on notifications, Report post]", menuItems().toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        click(card(list, welcome).findViewById(R.id.view_post_action_menu));
        // The signed-in member's own post, already featured and subscribed, shows the opposite
        // feature and notification items plus edit and delete.
        assertEquals("[-, Unfeature, Turn off notifications, Report post, Edit, Delete]", menuItems().toString());

        clickMenuItem(main.getString(R.string.menu_extension_unfeature));
        // Each menu action is confirmed by reading post 101 back from the server.
        assertFalse(post("101", alice).get("featured").getAsBoolean());
        click(card(list, welcome).findViewById(R.id.view_post_action_menu));
        clickMenuItem(main.getString(R.string.menu_extension_subscription_unsubscribe));
        assertFalse(post("101", alice).get("subscribed").getAsBoolean());

        click(card(list, welcome).findViewById(R.id.view_post_action_menu));
        clickMenuItem(main.getString(R.string.menu_extension_edit));
        Activity edit = followStarted(com.pelbetra.base.activities.EditPostActivity.class);
        TextView body = edit.findViewById(R.id.fragment_edit_post_body);
        assertTrue(body.getText().toString().startsWith(welcome));
        body.setText("Welcome, makers! Say hi.");
        // Save is a menu item of the edit screen itself, clicked through its shadow; the screen
        // must then be finishing.
        shadowOf(edit).clickMenuItem(R.id.save);
        settle(1500);
        assertEquals("Welcome, makers! Say hi.", post("101", alice).get("body").getAsString());
        assertTrue(edit.isFinishing());

        click(card(list, "A post to delete later").findViewById(R.id.view_post_action_menu));
        clickMenuItem(main.getString(R.string.menu_extension_delete));
        // The deleted post must be gone both from the server's list and from every row of the
        // feed.
        assertFalse(api("GET", "api/v1/posts", alice, null).toString().contains("A post to delete later"));
        assertTrue(withText(list, "A post to delete later").isEmpty());

        click(card(list, "Welcome, makers!").findViewById(R.id.view_post_action_share));
        // Share starts a chooser wrapping the share Intent, whose text must hold the post's URL on
        // the server.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains(StandInServerUrl() + "posts/101"));
    }

    @Test
    public void flagAPostReportBlockAndUnblockAUser() throws Exception {
        String alice = token("alice@example.com", "alice-pass-1");
        MainActivity main = launchFeed();
        click(card(feedList(main), "a small oak stool").findViewById(R.id.view_post_action_menu));
        clickMenuItem(main.getString(R.string.menu_extension_flag));
        // Flagging from the menu sets the flag entry of post 105 as the server reports it to the
        // signed-in member.
        assertEquals("true", activity(post("105", alice), "flag"));

        // The profile of user 2 is opened straight from its Intent rather than through a tap.
        Activity bob = open(com.pelbetra.base.utils.IntentFactory.user(main, "2"));
        click(bob.findViewById(R.id.view_user_header_menu));
        clickMenuItem(main.getString(R.string.menu_extension_report));
        // Report gives a success toast, found by its text within the toast's view.
        assertEquals(1, withText(org.robolectric.shadows.ShadowToast.getLatestToast().getView(),
                main.getString(R.string.fragment_user_success)).size());
        click(bob.findViewById(R.id.view_user_header_menu));
        clickMenuItem(main.getString(R.string.menu_extension_block));
        // Block is confirmed by the user appearing in the server's block list.
        assertTrue(api("GET", "api/v1/blocks", alice, null).toString().contains("\"username\":\"bob\""));
        click(bob.findViewById(R.id.view_user_header_menu));
        // Once blocked, the profile menu offers Unblock in place of Block.
        assertEquals("[-, Unblock, Report]", menuItems().toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        Activity blocks = open(com.pelbetra.base.utils.IntentFactory.blocks(main));
        assertTrue(texts(blocks), texts(blocks).contains("Bob Brewer") && !texts(blocks).contains("Alice Archer"));
        // Tapping a blocked user on the blocks screen asks for confirmation, and its positive
        // button unblocks.
        click(card(blocks.findViewById(R.id.view_zero_state_recycler), "Bob Brewer"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.view_honey_dialog_button_positive));
        // The server's block list is then empty and the blocks screen no longer shows the user.
        assertEquals("[]", api("GET", "api/v1/blocks", alice, null).toString());
        assertFalse(texts(blocks), texts(blocks).contains("Bob Brewer"));
    }

    @Test
    public void fullscreenImageOfAPostAndAUsersIcon() throws Exception {
        String bob = token("bob@example.com", "bob-pass-1");
        // The post's image is a file under the server's uploads path, linked through
        // direct_upload_url.
        api("POST", "api/v1/posts", bob, "{\"post\":{\"body\":\"A picture of my bench\",\"direct_upload_url\":\""
                + StandInServerUrl() + "uploads/seed/banner-icon.png\"}}");
        MainActivity main = launchFeed();
        click(card(feedList(main), "A picture of my bench").findViewById(R.id.view_post_action_comment_icon));
        Activity post = followStarted(com.pelbetra.base.activities.PostViewActivity.class);
        click(card(post.findViewById(R.id.fragment_post_view_recycler), "A picture of my bench")
                .findViewById(R.id.view_image_post_card_image_view));
        Activity media = followStarted(com.pelbetra.base.activities.FullscreenMediaActivity.class);
        boolean image = false;
        // The check passes if any fragment of the media screen is a FullscreenImageFragment.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) media).getSupportFragmentManager().getFragments()) {
            image |= f instanceof com.pelbetra.base.fragments.FullscreenImageFragment;
        }
        assertTrue(image);

        Activity profile = open(com.pelbetra.base.utils.IntentFactory.user(main, "2"));
        // The icon on a profile header opens the icon screen; followStarted alone checks that it
        // opened.
        click(profile.findViewById(R.id.view_user_header_icon));
        followStarted(com.pelbetra.base.activities.UserIconActivity.class);
    }
}
