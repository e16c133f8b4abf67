/*
 * Runs the group screens and group chat under Robolectric against a StandInServer, with an
 * Application that stores a sign-in before startup so most tests begin already signed in. Screens
 * are started through the app's own group and post Intents or its slide menu, and the screen that
 * opens next is picked up with helpers shared from PeopleJobsTest. What the app changed is read
 * back from the server over HTTP, and another member's chat messages are posted straight to the
 * server to see the open screen receive them. The server is started before each test and stopped
 * after it, once open screens are finished.
 */
package com.pelbetra.base.start;

import static com.pelbetra.base.start.PeopleJobsTest.api;
import static com.pelbetra.base.start.PeopleJobsTest.await;
import static com.pelbetra.base.start.PeopleJobsTest.click;
import static com.pelbetra.base.start.PeopleJobsTest.next;
import static com.pelbetra.base.start.PeopleJobsTest.returnResult;
import static com.pelbetra.base.start.PeopleJobsTest.settle;
import static com.pelbetra.base.start.PeopleJobsTest.start;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.GroupJoinActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.PaywallActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.util.List;

/** The group jobs and group chat, from the app's start signed in as bob. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GroupJobsTest.BobApplication.class, qualifiers = "h1200dp")
public class GroupJobsTest {
    private StandInServer server;

    /** The app's Application as it starts after bob signed in earlier. */
    public static class BobApplication extends PotatoApplication {
        @Override
        public void onCreate() {
            try {
                // The sign-in is stored before super.onCreate so it is already in place when the
                // app starts up; a failure to store it fails the test.
                AppLauncher.storeSignIn(this, "bob@example.com", "bob-pass-1");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    @Before
    public void startServer() {
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        PeopleJobsTest.finishAll();
        AppLauncher.stopServer(server);
    }

    /**
     * This test swaps in the plain Application, which stores no sign-in, so the app starts signed
     * out.
     */
    @Test
    @Config(application = PotatoApplication.class)
    public void aGroupLinkSignedOutHandsOverToTheWelcomeScreen() {
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(OnboardingActivity.class);
        // A group link opened while signed out must still end on the welcome screen, not the
        // group.
        flow.open(com.pelbetra.base.utils.IntentFactory.group(flow.top(), "backstage", null));
        flow.await(OnboardingActivity.class);
    }

    @Test
    public void myGroupInTheSlideMenuOpensItsFeedAndMembers() {
        // The group is reached by its name in the slide menu rather than by its id.
        GroupViewActivity group = openFromMenu(start(), "General");
        assertThat(AppLauncher.texts(group).toString(), containsString("What are you working on this week?"));
        ((ViewPager) group.findViewById(R.id.activity_group_view_view_pager)).setCurrentItem(2, false);
        // Page 2 of the group's pager lists the members; the ★ after two names is part of the text
        // they must show.
        assertThat(settle(group).toString(), allOf(containsString("Dave Dyer★"), containsString("Alice Archer★"),
                containsString("Bob Brewer")));

        ((EditText) group.findViewById(R.id.delegate_group_member_search_edit_text)).setText("Dave");
        // Typing in the member search narrows the list to matching names.
        assertThat(settle(group).toString(), allOf(containsString("Dave Dyer★"), not(containsString("Bob Brewer"))));
    }

    @Test
    public void groupSettingsFollowSubscribeAndLeaveThenJoinTheOpenGroupAgain() throws IOException {
        GroupViewActivity group = openFromMenu(start(), "General");
        click(group, R.id.activity_group_view_header_settings);
        GroupSettingsActivity settings = next(GroupSettingsActivity.class);
        // Settling after each switch lets its request finish before the next one is flipped.
        toggle(settings, R.id.activity_group_settings_follow);
        settle(settings);
        toggle(settings, R.id.activity_group_settings_post_notifications);
        settle(settings);
        JsonObject general = api("bob@example.com", "bob-pass-1", "GET", "api/v1/groups/11", null);
        // The server must now report a follow entry and a true subscribed flag for group 11.
        assertTrue(general.toString(), general.has("follow") && general.get("subscribed").getAsBoolean());

        click(settings, R.id.activity_group_settings_leave);
        settle(settings);
        // Leaving asks for confirmation in an AlertDialog, and its positive button confirms.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // returnResult hands the settings screen's result back to the group screen, which then
        // shows the join bar with the member count lowered to 2.
        returnResult(group, settings);
        List<String> left = settle(group);
        assertTrue(left.toString(), left.contains("Join · 2 members"));

        click(group, R.id.view_group_bottom_bar_join_button);
        GroupJoinActivity join = next(GroupJoinActivity.class);
        // The open group takes the join with no application text; rejoining brings the count back
        // to 3.
        click(join, R.id.fragment_group_join_submit);
        returnResult(group, join);
        List<String> joined = settle(group);
        assertTrue(joined.toString(), joined.contains("Member · 3 members"));
    }

    @Test
    public void aClosedGroupTakesAnApplication() throws IOException {
        MainActivity main = start();
        // Group 14 is opened directly by its id, since it is not among the member's groups in the
        // menu.
        GroupViewActivity group = open(main, "14");
        click(group, R.id.view_group_bottom_bar_join_button);
        GroupJoinActivity join = next(GroupJoinActivity.class);
        ((EditText) join.findViewById(R.id.fragment_group_join_application_text)).setText("I moderate a woodworking forum.");
        settle(join);
        click(join, R.id.fragment_group_join_submit);
        returnResult(group, join);
        List<String> applied = settle(group);
        // The group then shows the request as in review, and the server records the membership as
        // pending.
        assertTrue(applied.toString(), applied.contains("Your request is in review"));
        JsonObject mods = api("bob@example.com", "bob-pass-1", "GET", "api/v1/groups/14", null);
        assertEquals("pending", mods.get("membership").getAsString());
    }

    @Test
    public void groupChatLoadsHistorySendsReceivesAndReports() throws IOException {
        // The chat id is read as another member, who posts a form-encoded message before the app
        // opens, so it must arrive as history.
        String chat = api("dave@example.com", "dave-pass-1", "GET", "api/v1/groups/11/chat", null).get("id").getAsString();
        String path = "api/v1/chats/" + chat + "/chat_messages";
        api("dave@example.com", "dave-pass-1", "POST", path, "chat_message[body]=Sawdust everywhere today.");
        GroupViewActivity group = open(start(), "11");
        ((ViewPager) group.findViewById(R.id.activity_group_view_view_pager)).setCurrentItem(1, false);
        // Page 1 of the group's pager is the chat.
        assertThat(settle(group).toString(), containsString("Sawdust everywhere today."));

        ((EditText) group.findViewById(R.id.view_comment_bar_txt_input)).setText("Hello from Bob");
        // Sending goes through the comment bar's post button with the typed text.
        click(group, R.id.view_comment_bar_btn_post);
        assertThat(settle(group).toString(), containsString("Hello from Bob"));

        // A message posted while the screen is open must reach it with no action in the app.
        api("dave@example.com", "dave-pass-1", "POST", path, "chat_message[body]=Welcome back, Bob!");
        assertThat(settle(group).toString(), containsString("Welcome back, Bob!"));

        RecyclerView messages = PeopleJobsTest.findList(group.findViewById(R.id.fragment_group_chat_zero_state_layout));
        View received = null;
        // Keeps the last row whose text matches exactly.
        for (int i = 0; i < messages.getChildCount(); i++) {
            View row = messages.getChildAt(i);
            if (find(row, "Welcome back, Bob!") != null) received = row;
        }
        // The long-press opens the message options inside that row, where the report button is
        // found.
        longClickText(received, "Welcome back, Bob!");
        settle(group);
        received.findViewById(R.id.view_chat_options_report).performClick();
        settle(group);
        // Reporting shows a toast with the reported string.
        assertEquals(group.getString(R.string.fragment_group_chat_reported), PeopleJobsTest.toastText());
    }

    @Test
    public void groupChatsHeldUnderTheCollapsedHeaderShowInOrderWhenBobWrites() throws IOException {
        String chat = api("dave@example.com", "dave-pass-1", "GET", "api/v1/groups/11/chat", null).get("id").getAsString();
        GroupViewActivity group = open(start(), "11");
        ((ViewPager) group.findViewById(R.id.activity_group_view_view_pager)).setCurrentItem(1, false);
        settle(group);
        AppBarLayout header = group.findViewById(R.id.activity_group_view_appbar_layout);
        // The header is collapsed without animation before the messages are posted, so they arrive
        // while it is collapsed.
        header.setExpanded(false, false);
        settle(group);
        for (String body : new String[] {"Chisel", "Gouge", "Mallet", "Plane"}) {
            api("dave@example.com", "dave-pass-1", "POST", "api/v1/chats/" + chat + "/chat_messages", "chat_message[body]=" + body);
        }
        // None of the four messages may show while the header stays collapsed; the first one is
        // checked.
        assertThat(settle(group).toString(), not(containsString("Chisel")));

        // the header opened again: the held chats come one a second; bob writes after the first
        header.setExpanded(true, false);
        // Steps until the first held message shows, at most 100 times, then writes at once so the
        // reply lands while the rest are still held.
        for (int i = 0; i < 100 && !AppLauncher.texts(group).contains("Chisel"); i++) PeopleJobsTest.step();
        ((EditText) group.findViewById(R.id.view_comment_bar_txt_input)).setText("Sharp enough?");
        click(group, R.id.view_comment_bar_btn_post);
        // the newest on top: bob's message, then dave's last two as he wrote them
        List<String> texts = settle(group);
        // In list order the newest comes first, so the reply must come before Plane and Plane
        // before Mallet; a missing text gives index -1 and breaks the order.
        assertTrue(texts.toString(), texts.indexOf("Sharp enough?") >= 0
                && texts.indexOf("Sharp enough?") < texts.indexOf("Plane") && texts.indexOf("Plane") < texts.indexOf("Mallet"));
    }

    /** Long-presses the view showing the text, or the nearest long-clickable view around it. */
    private static void longClickText(View row, String text) {
        // Walks up from the matching text to the first ancestor that takes long presses; the text
        // must be in the row.
        View view = find(row, text);
        while (!view.isLongClickable()) view = (View) view.getParent();
        view.performLongClick();
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly, unlike a substring search, and returns the first match
        // depth-first or null.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aGroupPostShowsWhoMayPostThere() {
        MainActivity main = start();
        // Post 108 is opened from its Intent; its restriction line leads to the group's
        // permissions.
        main.startActivity(com.pelbetra.base.utils.IntentFactory.posts(main, "108", false));
        com.pelbetra.base.activities.PostViewActivity post = next(com.pelbetra.base.activities.PostViewActivity.class);
        click(post, R.id.fragment_post_view_group_restriction);
        com.pelbetra.base.activities.GroupPermissionsActivity permissions = next(com.pelbetra.base.activities.GroupPermissionsActivity.class);
        assertThat(AppLauncher.texts(permissions).toString(),
                containsString("Only members of Makers can comment on, like and share its posts."));
    }

    @Test
    public void aPaidGroupOpensThePaywallAndStaysClosed() {
        // Opening paid group 13 starts the paywall on top of the group screen.
        GroupViewActivity group = open(start(), "13");
        PaywallActivity paywall = next(PaywallActivity.class);
        assertThat(AppLauncher.texts(paywall).toString(), containsString("Purchase subscription"));
        List<String> behind = settle(group);
        // Behind the paywall the group stays unjoined at one member and shows none of the checked
        // post text.
        assertTrue(behind.toString(), behind.contains("Join · 1 member"));
        assertFalse(behind.toString(), behind.toString().contains("joinery workshop"));
    }

    /** Flips the switch of a ToggleView. */
    private static void toggle(android.app.Activity activity, int id) {
        // Flips the first CompoundButton found within the view with that id, the view itself
        // included.
        find(activity.findViewById(id), android.widget.CompoundButton.class).performClick();
    }

    private static View find(View view, Class<?> type) {
        // Depth-first search returning the first view of the type, the view itself included, or
        // null.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the group from the main screen's feed: the app's own group link. */
    private static GroupViewActivity open(MainActivity main, String id) {
        // The Intent is started from the main screen, and next picks up the group screen it
        // queued.
        main.startActivity(com.pelbetra.base.utils.IntentFactory.group(main, id, null));
        return next(GroupViewActivity.class);
    }

    /** Opens the slide menu and taps the group among my groups. */
    private static GroupViewActivity openFromMenu(MainActivity main, String name) {
        // Opens the drawer from the start edge, then reads each group name shown in its groups
        // container.
        main.drawerVisibility(true, GravityCompat.START);
        settle(main);
        ViewGroup groups = main.findViewById(R.id.fragment_slide_menu_groups_container);
        View tag = null;
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < groups.getChildCount(); i++) {
            TextView child = (TextView) groups.getChildAt(i);
            shown.append(child.getText()).append(' ');
            if (child.getText().toString().equals(name)) tag = child;
        }
        // The member must belong to exactly one group, General; the trailing space comes from the
        // join above.
        assertEquals("General ", shown.toString());
        tag.performClick();
        return next(GroupViewActivity.class);
    }
}
