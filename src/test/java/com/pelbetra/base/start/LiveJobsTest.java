package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.LiveConsumerActivity;
import com.pelbetra.base.activities.LiveStreamerActivity;
import com.pelbetra.base.activities.PaywallActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.modals.CustomFieldsModal;
import com.pelbetra.base.modals.TermsOfServiceModal;
import com.pelbetra.base.utils.RolloutContainer;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;


/** Going live and watching live, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LiveJobsTest {
    private StandInServer server;

    @Before
    public void startServer() {
        // The modals keep static caches that outlive a test in the same JVM, so they are cleared
        // before each test to keep one test's cached data out of the next.
        TermsOfServiceModal.cache.clear();
        CustomFieldsModal.cache.clear();
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        AppLauncher.stopServer(server);
    }

    /** A member's call to the server, as another device of theirs would make it. */
    static JsonElement call(String email, String password, String method, String path, String form) {
        // A new Peer signs in on every call, and the reply is parsed as generic JSON so that
        // callers can take it as an array or an object.
        return JsonParser.parseString(new JobDriver.Peer(email, password).call(method, path, form));
    }

    /** Alice's post with the title, as the server has it, or null. */
    private static JsonObject serverPost(String title) throws IOException {
        // The first post whose title matches is returned; posts without a title are skipped.
        // Callers dereference the result directly, so a missing post fails the test with a
        // NullPointerException rather than an assertion message.
        for (JsonElement e : call("alice@example.com", "alice-pass-1", "GET", "api/v1/posts", null).getAsJsonArray()) {
            JsonObject post = e.getAsJsonObject();
            if (post.has("title") && title.equals(post.get("title").getAsString())) return post;
        }
        return null;
    }

    /** Live reactions on, as the flag service would turn them on (the app keeps its flags' defaults, reactions off). */
    private static void reactionsOn() {
        try {
            RolloutContainer flags = new RolloutContainer();
            // The field is looked up on a fresh container and set to an enabled Flag; registering
            // that container under "android" then replaces the defaults the app started with.
            Field reactions = RolloutContainer.class.getField("reactions");
            reactions.setAccessible(true);
            reactions.set(flags, new RolloutContainer.Flag(true));
            RoxService.getInstance().register("android", flags);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The children of the view with the id on the top screen. */
    private static int children(ScreenFlow flow, int id) {
        return ((ViewGroup) flow.view(id)).getChildCount();
    }

    /** Opens the create menu's live item on the main screen, as the user taps it. */
    private static void tapGoLive(ScreenFlow flow) {
        flow.click(R.id.view_tab_bar_create);
        flow.click(R.id.view_post_creation_menu_live);
    }

    /** Dave's new live post with chat, as his phone creates it. */
    private static JsonObject daveGoesLive(String title) throws IOException {
        // Only spaces are form-encoded, so "Turning a bowl" is sent as "Turning+a+bowl"; any other
        // reserved character in a title would go through raw.
        return call("dave@example.com", "dave-pass-1", "POST", "api/v1/posts",
                "post[post_type]=live&post[has_chat]=true&post[title]=" + title.replace(' ', '+')).getAsJsonObject();
    }

    private static void daveSays(JsonObject post, String body) throws IOException {
        // The chat id is the channel name with its "chats:" prefix stripped, so a channel_name of
        // "chats:abc" posts to api/v1/chats/abc/chat_messages.
        String chat = post.get("channel_name").getAsString().substring("chats:".length());
        call("dave@example.com", "dave-pass-1", "POST", "api/v1/chats/" + chat + "/chat_messages", "chat_message[body]=" + body.replace(' ', '+'));
    }

    /** Sends the message from the live chat field. */
    private static void say(ScreenFlow flow, String body) {
        flow.type(R.id.view_live_chat_input, body);
        // The send control is checked for visibility after typing and before it is clicked, so a
        // click on a hidden button cannot pass unnoticed.
        assertEquals("send shown", View.VISIBLE, flow.view(R.id.view_live_chat_send).getVisibility());
        flow.click(R.id.view_live_chat_send);
        // The wait uses whatever screen is on top, which lets the same helper serve both the
        // streamer and the consumer screens.
        flow.await(flow.top().getClass(), body);
    }

    /** Counts the reactions the screen flies up (each an image added to the reaction view for its short flight). */
    private static AtomicInteger reactionsShown(ScreenFlow flow) {
        AtomicInteger shown = new AtomicInteger();
        // The listener goes on the first child of the reaction view, where each flying image is
        // added. Removals are ignored, so the count only grows, one for each reaction shown.
        ViewGroup flying = (ViewGroup) ((ViewGroup) flow.view(R.id.reaction_view)).getChildAt(0);
        // A ViewGroup keeps only one hierarchy listener, so this replaces any listener the screen
        // itself had set on that view.
        flying.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.incrementAndGet();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }

    /** The icons of the reaction set the live chat offers, once loaded. */
    private static ViewGroup reactionIcons(ScreenFlow flow) {
        // The container is polled until it holds exactly two icons, meaning the reaction set has
        // loaded; callers can then click an icon or rely on the set being ready.
        flow.until(() -> children(flow, R.id.view_live_chat_reactions_container) == 2, () -> "the post reaction set's two icons");
        return (ViewGroup) flow.view(R.id.view_live_chat_reactions_container);
    }

    /** Alice goes live from the create menu: the post on the server, chat both ways, a reaction, the stream ended. */
    @Test
    @Config(application = StartTest.SignedInApplication.class, qualifiers = "w360dp-h900dp")
    public void goLiveFromTheCreateMenu() throws IOException {
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(MainActivity.class);
        // The flag is registered only once the main screen is up and before the live screen opens,
        // so the live chat reads reactions as on.
        reactionsOn();
        // Both permissions are granted ahead of the tap, so the permission screen still shows but
        // passes straight through; the next assertion checks it appeared in the flow's history.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tapGoLive(flow);
        flow.await(LiveStreamerActivity.class);
        assertTrue(flow.shown.toString(), flow.shown.contains("DevicePermissionsActivity"));
        assertFalse("no start without a title", flow.view(R.id.btn_start).isEnabled());
        flow.type(R.id.inpt_title, "Sanding the bench, live");
        flow.click(R.id.btn_start);
        // The countdown text shows before the post exists on the server, so the server is read
        // only after it.
        flow.await(LiveStreamerActivity.class, "Going live in");
        JsonObject post = serverPost("Sanding the bench, live");
        assertEquals("live", post.get("post_type").getAsString());
        // streaming: the ingest took the connection, the chat shows
        flow.await(LiveStreamerActivity.class, "Sanding the bench, live", "0 viewers", "0 watching");

        say(flow, "Hello from the bench");
        daveSays(post, "Looks smooth!");
        flow.await(LiveStreamerActivity.class, "Looks smooth!");
        // The counter must be attached before Dave's reaction is posted; attaching it later could
        // miss the flight.
        AtomicInteger reactions = reactionsShown(flow);
        reactionIcons(flow);
        // The reaction is posted from Dave's side against the post's id, and the streamer's screen
        // has to fly it up once.
        call("dave@example.com", "dave-pass-1", "POST", "api/v1/posts/" + post.get("id").getAsString() + "/reactions", "reaction[reaction_icon_id]=22");
        flow.until(() -> reactions.get() == 1, () -> "Dave's reaction");

        flow.click(R.id.btn_end_live);
        flow.await(LiveStreamerActivity.class, "Ending live in");
        flow.await(MainActivity.class);
        // Ending the stream is judged by the server's live_stream.finished flag, not by the screen
        // alone.
        assertTrue(serverPost("Sanding the bench, live").getAsJsonObject("live_stream").get("finished").getAsBoolean());
    }

    /** Bob opens Dave's live post from the feed: its state, chat both ways, his reaction. */
    @Test
    @Config(application = GroupJobsTest.BobApplication.class, qualifiers = "w360dp-h900dp")
    public void watchALivePostFromTheFeed() throws IOException {
        // The post is created before launch so the feed's first load already lists it, which the
        // wait on its title confirms.
        JsonObject post = daveGoesLive("Turning a bowl");
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(MainActivity.class, "Turning a bowl"); // the feed loaded
        reactionsOn();
        flow.click("Turning a bowl");
        // Bob opening the post is what makes the counts read one viewer and one watching.
        flow.await(LiveConsumerActivity.class, "Turning a bowl", "1 viewer", "1 watching");

        say(flow, "Nice shavings");
        daveSays(post, "Thanks Bob!");
        flow.await(LiveConsumerActivity.class, "Thanks Bob!");
        AtomicInteger reactions = reactionsShown(flow);
        // The first icon of the loaded set is clicked as Bob's reaction, and his own screen flies
        // it up.
        reactionIcons(flow).getChildAt(0).performClick();
        flow.until(() -> reactions.get() == 1, () -> "Bob's reaction");
        flow.back();
        flow.await(MainActivity.class);
    }

    /** Links to live posts: a paid one stays behind the paywall until Bob has paid; an ended one says it ended. */
    @Test
    @Config(application = GroupJobsTest.BobApplication.class, qualifiers = "w360dp-h900dp")
    public void paidAndEndedLivePosts() throws IOException {
        server.grantPaidAccess("1"); // Alice has paid and goes live in the paid group
        JsonObject paid = call("alice@example.com", "alice-pass-1", "POST", "api/v1/posts",
                "post[post_type]=live&post[has_chat]=true&post[title]=Backstage+session&post[group_id]=13").getAsJsonObject();
        JsonObject ended = daveGoesLive("Done for today");
        // The live stream is deleted before the app starts, so the link opens a post whose stream
        // has already finished.
        call("dave@example.com", "dave-pass-1", "DELETE", "api/v1/posts/" + ended.get("id").getAsString() + "/live_stream", null);
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(MainActivity.class);

        flow.open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/posts/" + paid.get("id").getAsString())));
        flow.await(PaywallActivity.class, "This content requires the Backstage pass subscription");
        // The paywall sits over the consumer screen: the history shows the consumer opened first.
        assertTrue(flow.shown.toString(), flow.shown.contains("LiveConsumerActivity"));
        flow.back();
        // The flow runs on for a while with access still unpaid, to show that the back press did
        // not get past the paywall.
        flow.run(1500);
        assertEquals("unpaid, the paywall stays", PaywallActivity.class, flow.top().getClass());
        server.grantPaidAccess("2");
        // After access is granted the consumer screen is expected to appear with no further taps
        // from the test.
        flow.await(LiveConsumerActivity.class, "Backstage session", "1 watching");

        flow.open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/posts/" + ended.get("id").getAsString())));
        flow.await(LiveConsumerActivity.class, "Done for today", "ENDED", "This live stream has ended");
    }

    /** Camera and microphone denied: a message, back on the main screen, no streamer. */
    @Test
    @Config(application = StartTest.SignedInApplication.class, qualifiers = "w360dp-h900dp")
    public void withoutCameraAndMicrophoneThereIsNoGoingLive() throws IOException {
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(MainActivity.class);
        tapGoLive(flow);
        // the host asks the user, who denies both
        Activity asking = flow.top();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // Every requested permission is answered as denied, in the same order and under the same
        // request code, so the screen treats the request as refused in full.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        flow.await(MainActivity.class);
        assertEquals("These permissions are needed to continue: Camera, Microphone", ScreenFlow.toast());
        // The streamer must never have been shown, not merely closed again.
        assertFalse(flow.shown.toString(), flow.shown.contains("LiveStreamerActivity"));
    }
}
