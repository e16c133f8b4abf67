package com.pelbetra.base.start;

import static com.pelbetra.base.start.FeedJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Creating posts with media and commenting from the comment bar, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = StartTest.SignedInApplication.class, qualifiers = "w360dp-h900dp")
public class CreateJobsTest {
    /**
     * The server each test talks to. A test may swap it for a server with a different seed, or
     * stop it and set the field to null.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        // The field is null when the test already stopped the server itself, as the offline test
        // does, so the server is never stopped twice.
        if (server != null) AppLauncher.stopServer(server);
    }

    /**
     * PNG bytes used as camera and picker content. They are decoded once, when the class loads.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAKklEQVR4nGO4o2FDU8QwasGoBaMWjFowasGoBaMWjFowasGoBaMWDBULAFMMAEyOSGtKAAAAAElFTkSuQmCC");

    /**
     * Clicks the create tab and then the given menu entry. It requires that the next started
     * intent targets CreateActivity, and starts that activity so the caller holds a live screen.
     */
    static Activity openCreate(MainActivity main, int menuItem) {
        click(main.findViewById(R.id.view_tab_bar_create));
        click(main.findViewById(menuItem));
        Intent next = nextStarted();
        assertEquals(CreateActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Gives the screen time to react to the new text before the next step reads or submits it.
        settle(300);
    }

    /** The post the server has with the body, as alice sees it, or null. */
    static com.google.gson.JsonObject serverPost(String query, String body) throws Exception {
        // Lists posts as the seeded user; a parent_id query lists replies instead. The scan looks
        // for an exact body match, and the first match in listing order wins.
        for (JsonElement e : api("GET", "api/v1/posts" + query, token("alice@example.com", "alice-pass-1"), null).getAsJsonArray()) {
            if (body.equals(e.getAsJsonObject().get("body").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aTextPostFromTheCreateMenuAppearsInTheFeed() throws Exception {
        MainActivity main = launchFeed();
        Activity create = openCreate(main, R.id.view_post_creation_menu_text);
        type(create, R.id.view_create_header_body, "Fresh shavings everywhere #woodworking");
        click(create.findViewById(R.id.activity_create_action));
        // The wait lets the publish request reach the server and the screen finish before the
        // checks run.
        settle(2000);

        assertTrue(create.isFinishing());
        assertEquals("text", serverPost("", "Fresh shavings everywhere #woodworking").get("post_type").getAsString());
        card(feedList(main), "Fresh shavings everywhere");
    }

    @Test
    public void theFirstPostOfAnEmptyFeedAppearsInIt() throws Exception {
        // The server is restarted with an empty posts list, so the new post has to appear in a
        // feed that started with no cards.
        server = SettingsJobsTest.restartServerWith(server, seed -> seed.add("posts", new JsonArray()));

        MainActivity main = launchFeed();
        Activity create = openCreate(main, R.id.view_post_creation_menu_text);
        type(create, R.id.view_create_header_body, "Our very first post");
        click(create.findViewById(R.id.activity_create_action));
        settle(2000);
        card(feedList(main), "Our very first post");
    }

    @Test
    public void anImagePostIsUploadedThenPostedWithItsMediaUrl() throws Exception {
        MainActivity main = launchFeed();
        Activity create = openCreate(main, R.id.view_post_creation_menu_image);
        // Answers the camera screen that the create screen opened. The wait lets that screen take
        // in the image before text is typed.
        takeWithCamera(create, PNG);
        settle(3000);
        type(create, R.id.view_create_header_body, "My new bench");
        click(create.findViewById(R.id.activity_create_action));
        settle(4000);

        com.google.gson.JsonObject post = serverPost("", "My new bench");
        assertNotNull(post);
        assertEquals("image", post.get("post_type").getAsString());
        String url = post.getAsJsonArray("attachments").get(0).getAsJsonObject()
                .getAsJsonObject("attachment").get("original").getAsString();
        assertTrue(url, url.startsWith(StandInServerUrl()));
        View card = card(feedList(main), "My new bench");
        assertNotNull(card.findViewById(R.id.view_image_post_card_image_view));
    }

    @Test
    public void anEmptyPostIsRefusedAndAFailedUploadIsReported() throws Exception {
        MainActivity main = launchFeed();
        Activity create = openCreate(main, R.id.view_post_creation_menu_text);
        // A title with no body must be refused: the screen stays open and shows exactly one
        // can't-post toast.
        type(create, R.id.view_create_header_title, "Only a title");
        click(create.findViewById(R.id.activity_create_action));
        assertFalse(create.isFinishing());
        assertEquals(1, withText(org.robolectric.shadows.ShadowToast.getLatestToast().getView(),
                create.getString(R.string.activity_create_validation_cant_post)).size());

        // The subscription is made before the network goes away, so the failure from the next
        // attempt is captured.
        List<String> failures = uploadFailures();
        AppLauncher.stopServer(server); // the network goes away
        // Setting the field to null keeps the After hook from stopping the server a second time.
        server = null;
        type(create, R.id.view_create_header_body, "Posted while offline");
        click(create.findViewById(R.id.activity_create_action));
        settle(5000);
        // There must be exactly one failure, from the single offline publish, and its text starts
        // with the publish-failed prefix.
        assertEquals(failures.toString(), 1, failures.size());
        assertTrue(failures.get(0), failures.get(0).startsWith("Publish failed."));
    }

    @Test
    public void aCommentWithAPhotoFromTheCommentBar() throws Exception {
        MainActivity main = launchFeed();
        // Opens the comments screen of the seeded post; replies to that post are listed below with
        // parent_id 105.
        click(card(feedList(main), "a small oak stool").findViewById(R.id.view_post_action_comment_icon));
        Activity post = open(nextStarted());
        // Toggles the comment bar open so its photo button can be clicked.
        click(post.findViewById(R.id.view_comment_bar_btn_toggle));
        click(post.findViewById(R.id.view_comment_bar_btn_photo));
        takeWithCamera(post, PNG);
        settle(1000);
        type(post, R.id.view_comment_bar_txt_input, "Mine has three legs");
        click(post.findViewById(R.id.view_comment_bar_btn_post));
        settle(4000);
        com.google.gson.JsonObject comment = serverPost("?parent_id=105", "Mine has three legs");
        assertNotNull(comment);
        assertEquals(1, comment.getAsJsonArray("attachments").size());
    }

    @Test
    public void aReplyFromACommentsScreen() throws Exception {
        MainActivity main = launchFeed();
        // Subscribing at the start counts any failure during the reply; the test expects none.
        List<String> failures = uploadFailures();
        click(card(feedList(main), "Welcome to Pelbetra Commons").findViewById(R.id.view_post_action_comment_icon));
        Activity post = open(nextStarted());
        View bobs = card(post.findViewById(R.id.fragment_post_view_recycler), "Thanks @alice");
        // the card holds bob's comment 102 under alice's reply 103: the last action row is the comment's own
        List<View> icons = new ArrayList<>();
        collect(bobs, R.id.view_post_action_comment_icon, icons);
        click(icons.get(icons.size() - 1));
        Intent reply = nextStarted();
        // The started intent must carry the id of the comment itself, not of the reply above it,
        // which proves the right action row was clicked.
        assertEquals("102", reply.getStringExtra("CommentViewActivity.extra_comment_id"));
        Activity comment = open(reply);
        type(comment, R.id.view_comment_bar_txt_input, "Welcome aboard, bob");
        click(comment.findViewById(R.id.view_comment_bar_btn_post));
        settle(3000);
        assertEquals(failures.toString(), 0, failures.size());
        assertNotNull(serverPost("?parent_id=102", "Welcome aboard, bob"));
    }

    @Test
    public void aVideoPostIsRecordedUploadedThenPostedWithItsMediaUrl() throws Exception {
        MainActivity main = launchFeed();
        Activity create = openCreate(main, R.id.view_post_creation_menu_video);
        // The app chooses the camera file name; a video request must give a path ending in .mp4.
        String file = takeWithCamera(create, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        assertTrue(file, file.endsWith(".mp4"));
        settle(3000);
        type(create, R.id.view_create_header_body, "Planing the top");
        click(create.findViewById(R.id.activity_create_action));
        settle(4000);

        com.google.gson.JsonObject post = serverPost("", "Planing the top");
        assertNotNull(post);
        assertEquals("video", post.get("post_type").getAsString());
        String url = post.getAsJsonArray("attachments").get(0).getAsJsonObject()
                .getAsJsonObject("attachment").get("original").getAsString();
        assertTrue(url, url.startsWith(StandInServerUrl()));
        card(feedList(main), "Planing the top");
    }

    @Test
    public void aGalleryPostOfTwoPicturesFromTheCameraRoll() throws Exception {
        MainActivity main = launchFeed();
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity create = openCreate(main, R.id.view_post_creation_menu_gallery);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // images
        settle(500);
        // The gallery screen must have started a picker for a result; that intent is used below to
        // deliver the answer.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        assertNotNull(picker);
        // the host's picker hands back the chosen pictures of its media store as content URIs
        android.content.ClipData picked = null;
        for (String name : new String[]{"chest-front.png", "chest-side.png"}) {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // Each picture is inserted into the media store and given the PNG bytes as its stream,
            // so the app can read it back from the returned URI.
            android.net.Uri uri = create.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            shadowOf(create.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(PNG));
            // The first URI creates the ClipData and the second is added as an item, giving a
            // two-item pick.
            if (picked == null) picked = android.content.ClipData.newRawUri("", uri);
            else picked.addItem(new android.content.ClipData.Item(uri));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivers the pick to the create screen as the picker's answer; the wait lets both
        // uploads run.
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, result);
        settle(3000);
        type(create, R.id.view_create_header_body, "Two views of the chest");
        click(create.findViewById(R.id.activity_create_action));
        settle(4000);

        com.google.gson.JsonObject post = serverPost("", "Two views of the chest");
        assertNotNull(post);
        assertEquals(2, post.getAsJsonArray("attachments").size());
        for (JsonElement a : post.getAsJsonArray("attachments")) {
            String url = a.getAsJsonObject().getAsJsonObject("attachment").get("original").getAsString();
            assertTrue(url, url.startsWith(StandInServerUrl()));
        }
        card(feedList(main), "Two views of the chest");
    }

    @Test
    public void aMentionPickedFromTheSuggestionsReachesTheServer() throws Exception {
        MainActivity main = launchFeed();
        click(card(feedList(main), "a small oak stool").findViewById(R.id.view_post_action_comment_icon));
        Activity post = open(nextStarted());
        // A partial mention brings up the suggestion list; the wait gives it time to fill.
        type(post, R.id.view_comment_bar_txt_input, "Ask @da");
        settle(1500);
        RecyclerView suggestions = post.findViewById(R.id.view_comment_bar_reply_to_suggestion);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        View dave = card(suggestions, "dave");
        click(dave);
        settle(300);
        EditText input = post.findViewById(R.id.view_comment_bar_txt_input);
        // Picking a suggestion completes the mention, adds a trailing space and hides the list.
        assertEquals("Ask @dave ", input.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());
        // Appends to the completed text, so the posted body reads as one sentence with the mention
        // inside it.
        type(post, R.id.view_comment_bar_txt_input, input.getText() + "about the legs");
        click(post.findViewById(R.id.view_comment_bar_btn_post));
        settle(3000);
        assertNotNull(serverPost("?parent_id=105", "Ask @dave about the legs"));
        // the server took the mention: dave is told
        String told = api("GET", "api/v1/activities", token("dave@example.com", "dave-pass-1"), null).toString();
        assertTrue(told, told.contains("Ask @dave about the legs"));
    }

    /**
     * Depth-first walk that adds every view carrying the id, parents before children and in child
     * order. It is needed where one card holds several rows with the same id.
     */
    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /**
     * The camera screen the app started takes its photo or video into the file it was given and
     * hands it back to the screen; returns that file.
     */
    private static String takeWithCamera(Activity screen, byte[] content) throws java.io.IOException {
        // Precondition: the most recently started activity must be the camera screen. Its extra
        // names the file that the content is written to.
        Intent camera = nextStarted();
        assertEquals(com.pelbetra.base.activities.CameraActivity.class.getName(), camera.getComponent().getClassName());
        String file = camera.getStringExtra("CameraActivity.extra_file");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // Reports success with an empty intent, because the content already sits in the file the
        // screen named.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        return file;
    }

    /** The upload failures the app reports (UPLOAD_FAILED on its event stream) from now on. */
    private static List<String> uploadFailures() {
        List<String> failures = new ArrayList<>();
        // Each call adds a new subscriber that fills its own list. Only UPLOAD_FAILED events are
        // kept, stored as the text of their values.
        PotatoApplication.stream.subscribe(e -> {
            if (e.getKey() == ApplicationEvent.Key.UPLOAD_FAILED) failures.add(String.valueOf(e.getValue()));
        });
        return failures;
    }
}
