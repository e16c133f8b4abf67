/*
 * Runs end-to-end jobs against the StandInServer: the app starts already signed in through
 * RestartedApplication, or a subclass picked per test with @Config, AppLauncher launches it to
 * MainActivity and JobDriver drives and waits on it. Other accounts act on the server through
 * JobDriver.Peer calls, so the app's views and badge can be checked against server state; pushes
 * are handed straight to FirebaseMessagingService, and links and notification taps go through
 * RoutingActivity, whose starts are read back from the shadow application. @LazyApplication delays
 * creating the application until AppLauncher asks for it, after startServer, because
 * RestartedApplication's onCreate makes HTTP calls to the server.
 */
package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.google.firebase.messaging.RemoteMessage;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.InviteFlowActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.RoutingActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.services.FirebaseMessagingService;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

/** The activity tab and badge, push, deep links, the control center, analytics. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = ActivityJobsTest.RestartedApplication.class)
public class ActivityJobsTest {
    /**
     * A new server per test; the driver stays null until start runs, which stopServer checks.
     */
    private StandInServer server;
    private JobDriver driver;

    /**
     * The app as it starts again after alice signed in on an earlier run: her sign-in in its
     * preferences and her user as the current one in its database.
     */
    public static class RestartedApplication extends PotatoApplication {
        /**
         * Not final, so subclasses can set them in their constructors, which run before onCreate
         * reads them.
         */
        protected String email = "alice@example.com";
        protected String password = "alice-pass-1";

        /**
         * The sign-in is stored before super.onCreate, so the app's own start already finds the
         * token, the current user id and the user row.
         */
        @Override
        public void onCreate() {
            try {
                AppLauncher.storeSignIn(this, email, password);
            } catch (IOException e) {
                // onCreate cannot throw IOException, so a failed grant or lookup fails the test
                // this way.
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    /** The same for bob, a member without the control center's ability. */
    public static class BobRestartedApplication extends RestartedApplication {
        /**
         * Only the credentials change; onCreate is inherited, so the same storing runs for this
         * account.
         */
        public BobRestartedApplication() {
            email = "bob@example.com";
            password = "bob-pass-1";
        }
    }

    /** Alice's app on a device where bob signed in too (his token among the device's accounts). */
    public static class TwoAccountsApplication extends RestartedApplication {
        /**
         * Stores the second account without making it current, then super.onCreate stores the
         * first as current, so the first stays the shown account while the second's token is among
         * the device's accounts.
         */
        @Override
        public void onCreate() {
            try {
                AppLauncher.storeSignIn(this, "bob@example.com", "bob-pass-1", false);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    @Before
    public void startServer() {
        JobDriver.forgetEarlierApps();
        // startServer also joins the server to the realtime bus, which is how the counts in the
        // first test reach the app.
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        // A test that failed before start leaves no driver to close.
        if (driver != null) driver.close();
        AppLauncher.stopServer(server);
    }

    /**
     * A launcher with no output and no pictures; launch creates the lazily loaded application,
     * storing the sign-in, and follows the start until it settles, which must be on MainActivity.
     */
    private MainActivity start() {
        AppLauncher launcher = new AppLauncher(null, null);
        Activity main = launcher.launch();
        assertEquals(MainActivity.class, main.getClass());
        // Screens are printed to standard output only when the jobs.out system property is set.
        driver = new JobDriver(launcher, main, System.getProperty("jobs.out") != null ? System.out : null);
        return (MainActivity) main;
    }

    @Test
    public void activityTabShowsMarksReadAndDeletesWithTheBadgeFollowingTheRealtimeCounts() {
        MainActivity main = start();
        // The badge's two colours, compared as plain ints against the bubble's ColorDrawable.
        int gray = main.getColor(R.color.view_tab_bar_gray);
        int red = main.getColor(R.color.notification_color);
        assertEquals(gray, bubble(main));

        // The other account comments on post 101 through the server; the badge then lights without
        // any input in the app, so the test waits for it.
        bob().call("POST", "api/v1/posts", "{\"post\":{\"parent_id\":\"101\",\"body\":\"Hi Alice!\"}}");
        driver.until("the badge lights", () -> bubble(main) == red);

        // Opening the tab greys the badge and sets the server's activity count to 0, both checked
        // below.
        driver.click(main.findViewById(R.id.view_tab_bar_activity));
        List<String> texts = AppLauncher.texts(main);
        assertTrue(texts.toString(), texts.contains("Bob Brewer commented on your post moments ago"));
        assertTrue(texts.toString(), texts.contains("Hi Alice!"));
        assertEquals(gray, bubble(main));
        assertEquals(0, JsonParser.parseString(alice().call("GET", "api/v1/notification_counts", null))
                .getAsJsonObject().get("activities").getAsInt());

        // The rows live in the RecyclerView inside the ZeroStateLayout; row 0 is the comment just
        // made.
        RecyclerView list = ((ZeroStateLayout) main.findViewById(R.id.fragment_activity_zero_state_layout)).getRecyclerView();
        menu(list, 0, "Mark as read");
        // A read row is drawn at alpha 0.25, matched exactly because the tolerance is 0.
        assertEquals(0.25f, list.getChildAt(0).findViewById(R.id.delegate_activity_comment_view_group).getAlpha(), 0f);
        assertTrue(alicesActivities().get(0).getAsJsonObject().get("read").getAsBoolean());

        // Delete empties both the adapter and the server's list.
        menu(list, 0, "Delete");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, alicesActivities().size());
    }

    @Test
    public void pushShowsANotificationWhoseTapOpensThePost() {
        start();
        // The first push routes to post 105 through receivePush's defaults; the second one, below,
        // replaces the post ids with empty strings and names group 11 instead.
        receivePush("Bob Brewer commented", "Hi Alice!", "post_id", "105", "community_id", "1");
        // a later push about a group chat keeps its own route
        receivePush("New in General", "Meet-up on Friday", "collapse_key", "chat_activity", "v2_post_id", "",
                "v2_post_root_id", "", "group_id", "11");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Both pushes stay as separate notifications.
        assertEquals(2, posted.size());
        // Picked by its text, so nothing depends on the order getAllNotifications returns.
        Notification older = posted.stream()
                .filter(n -> "Hi Alice!".equals(shadowOf(n).getContentText().toString())).findFirst().get();

        Intent tap = tap(older);
        assertEquals(RoutingActivity.class.getName(), tap.getComponent().getClassName());
        // Sending the intent only records a start; RoutingActivity is built here by hand, and
        // idling the main looper lets its routing run before the starts are drained.
        Robolectric.buildActivity(RoutingActivity.class, tap).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent post = null;
        // The last PostViewActivity among the drained starts is kept; starts of other screens are
        // passed over.
        for (Intent next : drainStarts()) {
            if (PostViewActivity.class.getName().equals(next.getComponent().getClassName())) post = next;
        }
        assertTrue("no post opened", post != null);
        assertEquals("105", post.getStringExtra("PostViewActivity.extra_post_id"));
    }

    @Test
    public void deepLinksOpenTheirScreensAndAnUnknownPathNothing() {
        start();
        assertEquals(PostViewActivity.class.getName(), route("/posts/105"));
        assertEquals(UserActivity.class.getName(), route("/users/bob"));
        assertEquals(GroupViewActivity.class.getName(), route("/groups/general/feed"));
        assertEquals(InviteFlowActivity.class.getName(), route("/invite"));
        assertEquals(MainActivity.class.getName(), route("/login"));
        assertEquals(BrowserActivity.class.getName(), route("/control-center/members"));
        assertEquals(JoinOpenFlowActivity.class.getName(), route("/preusers/confirmation?source=join_open_email"));
        // A path nothing answers starts no screen, so route gives null.
        assertEquals(null, route("/nowhere/at/all"));
    }

    /** Hands a link to RoutingActivity as the host would; the class of the screen it starts, or null. */
    private String route(String pathAndQuery) {
        // Drops starts left from earlier links, so the result comes only from this one.
        drainStarts();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost" + pathAndQuery));
        Robolectric.buildActivity(RoutingActivity.class, view).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Intent> starts = drainStarts();
        // The oldest start is the first screen RoutingActivity launched.
        return starts.isEmpty() ? null : starts.get(0).getComponent().getClassName();
    }

    /** The activity starts recorded so far, oldest first, and forgets them. */
    private static List<Intent> drainStarts() {
        List<Intent> starts = new java.util.ArrayList<>();
        Intent next;
        // The shadow hands the latest start first; inserting each at index 0 turns that into
        // oldest first.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            starts.add(0, next);
        }
        return starts;
    }

    @Test
    public void slideMenuOpensTheCommunityRoutesInTheBrowser() {
        MainActivity main = start();
        // The slide menu fills only once the community has loaded; text in its members label marks
        // that.
        driver.until("the menu shows the community", () -> menuDrawn(main));
        assertEquals("/c/commons/admin", browserPath(main, R.id.fragment_slide_menu_btn_control_center));
        assertEquals("/c/commons/admin/members/invite", browserPath(main, R.id.fragment_slide_menu_btn_invite));
        assertEquals("/help", browserPath(main, R.id.fragment_slide_menu_help_center));
    }

    @Test
    @Config(application = BobRestartedApplication.class)
    public void slideMenuHidesTheControlCenterWithoutTheAbilityAndSharesTheMembersInvite() {
        MainActivity main = start();
        driver.until("the menu shows the community", () -> menuDrawn(main));
        // The second account has no control center ability, so the button is gone, not merely
        // disabled.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_slide_menu_btn_control_center).getVisibility());

        // Invite shares bob's own invite link.
        drainStarts();
        main.findViewById(R.id.fragment_slide_menu_btn_invite).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Invite starts one chooser, whose wrapped intent holds the text to share.
        Intent chooser = drainStarts().get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text ends with the account's invite link under the server's base URL, after a colon
        // and a space.
        assertTrue(text, text.endsWith(": " + server.baseUrl() + "c/commons/invite/bob"));
    }

    @Test
    @Config(application = TwoAccountsApplication.class)
    public void aPushForBobsAccountSwitchesToItWhenTapped() {
        start();
        // The push names user 2 in its metadata and carries notification id n-77; the post ids
        // come from receivePush's defaults.
        receivePush("Alice Archer commented", "Nice stool", "notification_id", "n-77", "metadata", "{\"user_id\":\"2\"}");
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());

        Intent tap = tap(posted.get(0));
        Robolectric.buildActivity(RoutingActivity.class, tap).setup();
        // The switch to account 2 happens asynchronously after the tap, so the test waits for it
        // rather than idling the looper once.
        driver.until("bob as the current account", () -> "2".equals(
                ((com.pelbetra.base.app.BasePotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().preferences().getCurrentUserId()));
        Activity post = driver.until("the post opened as bob", () -> driver.top() instanceof PostViewActivity);
        // Post 105 comes from receivePush's defaults, since this push names no post of its own.
        assertEquals("105", post.getIntent().getStringExtra("PostViewActivity.extra_post_id"));
        // the opening reached the analytics endpoint too
        driver.until("notification_opened at the events endpoint",
                () -> server.analyticsEvents().stream().anyMatch(e -> e.contains("\"notification_opened\"") && e.contains("n-77")));
    }

    @Test
    public void openingAPostSendsItsAnalyticsEventToTheEndpoint() {
        MainActivity main = start();
        // Taps the comment icon on the feed card with this text, using FeedJobsTest's helpers to
        // find it.
        driver.click(FeedJobsTest.card(FeedJobsTest.feedList(main), "a small oak stool").findViewById(R.id.view_post_action_comment_icon));
        assertEquals(PostViewActivity.class, driver.top().getClass());
        // Events reach the endpoint asynchronously, so the test waits for one before reading them.
        driver.until("the post_viewed event at the events endpoint",
                () -> server.analyticsEvents().stream().anyMatch(e -> e.contains("\"post_viewed\"")));
        JsonObject event = null;
        // The last post_viewed event is the one checked when more than one arrived.
        for (String e : server.analyticsEvents()) {
            if (e.contains("\"post_viewed\"")) event = JsonParser.parseString(e).getAsJsonObject();
        }
        // Object, user and community ids all come from the event's JSON fields as strings.
        assertEquals("105", event.get("object_id").getAsString());
        assertEquals("1", event.get("user_id").getAsString());
        assertEquals("1", event.get("community_id").getAsString());
    }

    private static boolean menuDrawn(MainActivity main) {
        CharSequence members = ((android.widget.TextView) main.findViewById(R.id.fragment_slide_menu_btn_members)).getText();
        return members != null && members.length() > 0;
    }

    /** Clicks a slide menu item; the path of the page the BrowserActivity it starts opens. */
    private static String browserPath(MainActivity main, int id) {
        drainStarts();
        main.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Intent> starts = drainStarts();
        assertEquals(1, starts.size());
        assertEquals(BrowserActivity.class.getName(), starts.get(0).getComponent().getClassName());
        // Only the path of the extra URL is compared, so the server's host and port do not matter.
        return Uri.parse(starts.get(0).getStringExtra("BrowserActivity.extra_url")).getPath();
    }

    private static JsonArray alicesActivities() {
        // Read fresh from the server on each call, so it reflects the app's last mark or delete.
        return JsonParser.parseString(alice().call("GET", "api/v1/activities", null)).getAsJsonArray();
    }

    private static JobDriver.Peer bob() {
        return new JobDriver.Peer("bob@example.com", "bob-pass-1");
    }

    private static JobDriver.Peer alice() {
        return new JobDriver.Peer("alice@example.com", "alice-pass-1");
    }

    /** Opens the menu of a row of the activity list and picks the item with this title. */
    private void menu(RecyclerView list, int row, String title) {
        // Taps the row's menu view; the menu is taken as the latest dialog shown.
        driver.click(list.getChildAt(row).findViewById(R.id.view_activity_action_view_menu));
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = findList(menu.getWindow().getDecorView());
        for (int i = 0; i < items.getCount(); i++) {
            // Each item's view is made by the list's adapter for its position; only TextView items
            // whose text equals the title match.
            View item = items.getAdapter().getView(i, null, items);
            if (item instanceof android.widget.TextView && title.equals(((android.widget.TextView) item).getText().toString())) {
                items.performItemClick(item, i, items.getItemIdAtPosition(i));
                // Lets the app finish the action before the test checks the row and the server.
                driver.settle();
                return;
            }
        }
        // Reached when no item has the title.
        throw new AssertionError("no " + title + " in the menu");
    }

    private static ListView findList(View view) {
        // Depth-first, the first ListView found wins.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The colour of the activity tab's badge. */
    private static int bubble(MainActivity main) {
        // Reads the background as a ColorDrawable; a background of another drawable type would
        // throw ClassCastException.
        return ((ColorDrawable) main.findViewById(R.id.view_tab_bar_activity_bubble).getBackground()).getColor();
    }

    /** Hands the app a push about post 105 as the host does (its gcm keys, the post's ids, then more key-value pairs). */
    private static void receivePush(String title, String body, String... more) {
        // The host's keys carry title and body; the defaults set collapse key comment and post and
        // root id 105.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        bundle.putString("collapse_key", "comment");
        bundle.putString("v2_post_id", "105");
        bundle.putString("v2_post_root_id", "105");
        // The extra pairs are put after the defaults, so a repeated key such as collapse_key or
        // v2_post_id overrides them; the array must have an even length, or reading the last value
        // throws.
        for (int i = 0; i < more.length; i += 2) bundle.putString(more[i], more[i + 1]);
        // A new service instance per push, created and then called directly as the host would.
        Robolectric.buildService(FirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        // Lets the service post its notification on the main looper before the test reads the
        // manager.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the notification as the system does: the intent it starts (earlier starts dropped). */
    private Intent tap(Notification notification) {
        // Earlier starts are drained first, so the next start read afterwards is the one this tap
        // made.
        drainStarts();
        try {
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
