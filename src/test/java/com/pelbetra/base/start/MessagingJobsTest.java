package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pchmn.materialchips.ChipsInput;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.ConversationsPickerSheetActivity;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.standin.StandInServer;

import io.ably.lib.standin.Bus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Direct messages (the conversations drawer, a new conversation through the user
 * picker, sending and receiving, the conversation's settings) and who is online, from the app's
 * start signed in as alice, with bob acting from his own device on the stand-in server and bus.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = ActivityJobsTest.RestartedApplication.class)
public class MessagingJobsTest {
    private StandInServer server;

    @Before
    public void startServer() {
        // Apps left over from earlier tests are dropped before the server starts, so each launch
        // begins fresh.
        JobDriver.forgetEarlierApps();
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        // The driver is null when a test fails before start(), so it is closed only if one was
        // made.
        if (driver != null) driver.close();
        AppLauncher.stopServer(server);
    }

    @Test
    public void drawerArchivesAndUnarchivesAConversation() {
        // The conversation is seeded before launch, so the drawer's first load already has it as
        // the only inbox row.
        String chatId = bobWritesToAlice("Got any oak offcuts?");
        JobDriver driver = start();
        MainActivity main = (MainActivity) driver.top();
        driver.click(main.findViewById(R.id.fragment_feed_toolbar_btn_right));
        List<String> texts = AppLauncher.texts(main);
        assertTrue(texts.toString(), texts.contains("Inbox"));
        assertTrue(texts.toString(), texts.contains("Bob Brewer"));

        // A left swipe on the only row archives it: the list empties, and the server moves the
        // chat from the inbox list to the archive list.
        driver.swipeLeft(conversations(main).getChildAt(0));
        assertEquals(0, conversations(main).getAdapter().getItemCount());
        assertTrue(alicesChats(true).contains(chatId));
        assertFalse(alicesChats(false).contains(chatId));

        // The centre toolbar button opens the picker sheet; choosing the archive closes it and
        // brings the main screen back on top.
        Activity sheet = driver.click(main.findViewById(R.id.fragment_conversation_toolbar_btn_center));
        assertEquals(ConversationsPickerSheetActivity.class, sheet.getClass());
        driver.click(sheet.findViewById(R.id.activity_conversations_picker_sheet_archive));
        assertEquals(main, driver.top());
        texts = AppLauncher.texts(main);
        assertTrue(texts.toString(), texts.contains("Archived"));
        assertTrue(texts.toString(), texts.contains("Bob Brewer"));

        // The same swipe in the archive view unarchives the chat, which empties the archive list
        // and returns the chat to the inbox.
        driver.swipeLeft(conversations(main).getChildAt(0));
        assertEquals(0, conversations(main).getAdapter().getItemCount());
        assertTrue(alicesChats(false).contains(chatId));
    }

    @Test
    public void newConversationThroughThePickerSendsAndReceives() {
        JobDriver driver = start();
        MainActivity main = (MainActivity) driver.top();
        driver.click(main.findViewById(R.id.fragment_feed_toolbar_btn_right));
        Activity picker = driver.click(main.findViewById(R.id.fragment_conversation_toolbar_btn_right));
        assertEquals(UserPickerSheetActivity.class, picker.getClass());
        Button startButton = picker.findViewById(R.id.view_user_picker_sheet_footer_start);

        ((ChipsInput) picker.findViewById(R.id.activity_user_picker_sheet_search)).getEditText().setText("bob");
        driver.settle();
        RecyclerView users = ((ZeroStateLayout) picker.findViewById(R.id.activity_user_picker_sheet_zero_state_layout))
                .getRecyclerView();
        assertEquals(1, users.getAdapter().getItemCount());
        driver.click(users.getChildAt(0));
        // The button's label counts the chosen users, so one chip gives "(1)".
        assertEquals("Start conversation (1)", startButton.getText().toString());
        assertTrue(chipTexts(picker).toString(), chipTexts(picker).contains("Bob Brewer"));

        Activity chat = driver.click(startButton);
        assertEquals(DirectMessagingActivity.class, chat.getClass());
        // The new conversation's screen names the other member by handle before any message is
        // sent.
        assertTrue(AppLauncher.texts(chat).contains("@bob"));
        send(driver, chat, "Hi Bob, got oak?");
        assertTrue(AppLauncher.texts(chat).toString(), AppLauncher.texts(chat).contains("Hi Bob, got oak?"));

        JobDriver.Peer bob = new JobDriver.Peer("bob@example.com", "bob-pass-1");
        // Bob's first conversation is assumed to be the new one, since no other chat has been
        // seeded in this test.
        JsonObject bobsChat = JsonParser.parseString(bob.call("GET", "api/v1/direct_messages", null))
                .getAsJsonArray().get(0).getAsJsonObject();
        // Alice's message is unread on Bob's side, so the count is exactly one.
        assertEquals(1, bobsChat.get("unread_count").getAsInt());
        bob.call("POST", "api/v1/chats/" + bobsChat.get("chat_id").getAsString() + "/chat_messages",
                "chat_message%5Bbody%5D=Plenty+of+oak");
        // Bob's answer reaches the open chat without a reload, and the wait polls its texts until
        // it shows.
        driver.until("bob's answer shows", () -> AppLauncher.texts(chat).contains("Plenty of oak"));
        assertTrue(AppLauncher.texts(chat).contains("Bob Brewer"));
    }

    @Test
    public void settingsTurnMessagingOffAndLeaveTheConversation() {
        String chatId = bobWritesToAlice("Got any oak offcuts?");
        Activity chat = openChatFromTheDrawer();
        // openChatFromTheDrawer went through start(), which set the driver field read here.
        JobDriver driver = this.driver;

        Activity settings = driver.click(chat.findViewById(R.id.activity_direct_messaging_settings));
        assertEquals(DirectMessagingSettingsActivity.class, settings.getClass());
        List<String> texts = AppLauncher.texts(settings);
        assertTrue(texts.toString(), texts.contains("Bob Brewer"));
        assertTrue(texts.toString(), texts.contains("Allow messages"));

        // The click goes to the switch inside the toggle row, not to the row itself.
        driver.click(settings.findViewById(R.id.activity_direct_messaging_settings_toggle_messaging)
                .findViewById(R.id.view_toggle_switch));
        // Turning the switch off is written to the server at once, before the settings screen
        // closes.
        assertFalse(alicesChat(chatId).getAsJsonObject("settings").get("messaging").getAsBoolean());
        settings.onBackPressed();
        // Closing settings returns to the same chat activity, and settle hands back the top
        // screen.
        assertEquals(chat, driver.settle());
        send(driver, chat, "Still there?");
        // With messaging off, the send is refused: the text never joins the conversation and a
        // toast explains why.
        assertFalse(AppLauncher.texts(chat).contains("Still there?"));
        assertEquals("Messaging not allowed. Update the chat settings to re-enable messaging.", toast());

        settings = driver.click(chat.findViewById(R.id.activity_direct_messaging_settings));
        // Leaving closes the chat and lands on the main screen, and the server then lists the
        // conversation among alice's archived chats.
        Activity back = driver.click(settings.findViewById(R.id.activity_direct_messaging_settings_leave));
        assertEquals(MainActivity.class, back.getClass());
        assertTrue(chat.isFinishing());
        assertTrue(alicesChats(true).contains(chatId));
    }

    @Test
    public void whoIsOnlineFollowsTheRealtimePresence() {
        String chatId = bobWritesToAlice("Got any oak offcuts?");
        Activity chat = openChatFromTheDrawer();
        // The dot's colour is read from the colour resources, so the test follows the app's
        // palette rather than fixed values.
        int offline = ContextCompat.getColor(chat, R.color.background_media_filler);
        int online = ContextCompat.getColor(chat, R.color.online_color);
        View bobsDot = presenceDot(chat);
        assertEquals(offline, ((GradientDrawable) bobsDot.getBackground()).getColor().getDefaultColor());

        // bob's device opens the conversation: it enters the chat's presence channel
        Bus.enter("presence:chats:" + chatId, "2", "{\"user_id\":\"2\",\"verified\":false}");
        driver.until("bob shows online", () -> ((GradientDrawable) presenceDot(chat).getBackground())
                .getColor().getDefaultColor() == online);
    }

    // Helpers -----------------------------------------------------------------------------------

    private JobDriver driver;

    private JobDriver start() {
        // The main screen must be the first activity after launch; the driver is then saved in the
        // field for the helpers and the @After cleanup.
        AppLauncher launcher = new AppLauncher(null, null);
        Activity main = launcher.launch();
        assertEquals(MainActivity.class, main.getClass());
        driver = new JobDriver(launcher, main, null);
        return driver;
    }

    /** bob starts a conversation with alice from his device and writes in it; answers the chat's id. */
    private static String bobWritesToAlice(String text) {
        JobDriver.Peer bob = new JobDriver.Peer("bob@example.com", "bob-pass-1");
        // Bob opens a direct conversation with alice and posts one message in it; spaces in the
        // text are sent as "+", so "Got any oak offcuts?" becomes "Got+any+oak+offcuts?".
        String chatId = JsonParser.parseString(bob.call("POST", "api/v1/direct_messages", "user_ids%5B%5D=1"))
                .getAsJsonObject().get("chat_id").getAsString();
        bob.call("POST", "api/v1/chats/" + chatId + "/chat_messages", "chat_message%5Bbody%5D=" + text.replace(" ", "+"));
        return chatId;
    }

    private Activity openChatFromTheDrawer() {
        start();
        MainActivity main = (MainActivity) driver.top();
        driver.click(main.findViewById(R.id.fragment_feed_toolbar_btn_right));
        // The first row is the only conversation seeded, so tapping it opens that chat; the wait
        // covers the messages loading after the screen opens.
        Activity chat = driver.click(conversations(main).getChildAt(0));
        assertEquals(DirectMessagingActivity.class, chat.getClass());
        driver.until("the message shows", () -> AppLauncher.texts(chat).contains("Got any oak offcuts?"));
        return chat;
    }

    private static RecyclerView conversations(Activity main) {
        return ((ZeroStateLayout) main.findViewById(R.id.fragment_conversations_zero_state_layout)).getRecyclerView();
    }

    private static void send(JobDriver driver, Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.view_comment_bar_txt_input)).setText(text);
        driver.click(chat.findViewById(R.id.view_comment_bar_btn_post));
    }

    /** The ids of the chats in alice's inbox, or in her archive, as the server has them. */
    private static List<String> alicesChats(boolean archived) {
        JobDriver.Peer alice = new JobDriver.Peer("alice@example.com", "alice-pass-1");
        List<String> ids = new ArrayList<>();
        for (com.google.gson.JsonElement chat : JsonParser.parseString(
                alice.call("GET", "api/v1/direct_messages?archived=" + archived, null)).getAsJsonArray()) {
            ids.add(chat.getAsJsonObject().get("chat_id").getAsString());
        }
        return ids;
    }

    private static JsonObject alicesChat(String chatId) {
        JobDriver.Peer alice = new JobDriver.Peer("alice@example.com", "alice-pass-1");
        return JsonParser.parseString(alice.call("GET", "api/v1/direct_messages/" + chatId, null)).getAsJsonObject();
    }

    /**
     * The texts include the search field's own typed text as well as each chip's, which is why
     * callers test with contains.
     */
    private static List<String> chipTexts(Activity picker) {
        List<String> texts = new ArrayList<>();
        collectTexts(picker.findViewById(R.id.activity_user_picker_sheet_search), texts);
        return texts;
    }

    /**
     * A depth-first walk that takes the text of every TextView, Buttons and edit fields included,
     * in layout order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The text of the app's last toast (its own toast view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        List<String> texts = new ArrayList<>();
        if (toast != null) collectTexts(toast.getView(), texts);
        return String.join(" ", texts);
    }

    /** The presence dot next to the first received message of the conversation. */
    private static View presenceDot(Activity chat) {
        RecyclerView messages = ((ZeroStateLayout) chat.findViewById(R.id.activity_direct_messaging_zero_state))
                .getRecyclerView();
        // The first laid-out row of the message list carries the dot, so this relies on the
        // received message being the first row shown.
        return messages.getChildAt(0).findViewById(R.id.view_chat_user_status);
    }
}
