/*
 * Carries on a Robolectric run from the screen the launch reached, keeping its own stack of live
 * activities taken from AppLauncher's private stack by reflection. Each step idles the main
 * looper, draws the top window, sleeps, then moves the looper clock on by the wall time spent.
 * settle and until repeat steps. Between steps they follow intents the app started, either
 * building the new activity on top, letting AppLauncher.handOver give the intent to one already on
 * the stack, or recording it in outside. They also pop finished screens and deliver their results
 * to the caller. close ends a test by destroying what is left and closing the realtime client, and
 * Peer talks to the same server over HTTP as a second member.
 */
package com.pelbetra.base.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.utils.NetworkUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Goes on from a screen the start reached (AppLauncher) as a user acts on it: every activity the
 * app starts is brought up on top as the system would (or handed the intent where the manifest
 * says so, AppLauncher.handOver), a finished one goes away and hands its
 * result to the one that asked for it, and the main looper runs while the app's Rx threads and
 * HTTP calls do.
 */
final class JobDriver {
    /**
     * Wall-clock sleep per step. Because the looper is then moved on by the real elapsed time,
     * this also sets how fast the app's delayed posts fall due.
     */
    private static final long STEP_MS = 50;
    /**
     * How long the top screen's texts must stay unchanged before settle returns; any start or
     * finish followed in a pass restarts this wait.
     */
    private static final long SETTLE_MS = 800;
    /**
     * Upper bound on wall time for settle and until; past it they fail with an AssertionError
     * naming the top screen and its texts.
     */
    private static final long TIMEOUT_MS = 30_000;

    /** One activity on the stack: its controller (null for the one the start reached). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        /**
         * The intent this activity was started with; dropFinished passes it back as the request
         * intent to receiveResult on the caller's shadow.
         */
        final Intent intent;
        /**
         * The screen that was on top when this one was started; it gets the result when forResult
         * holds, and it is restarted when this one is dropped.
         */
        final Activity caller;
        /**
         * True when the start carried a non-negative request code, that is a start for result;
         * only then is a result delivered.
         */
        final boolean forResult;

        Entry(ActivityController<? extends Activity> controller, Activity activity, Intent intent, Activity caller,
                boolean forResult) {
            this.controller = controller;
            this.activity = activity;
            this.intent = intent;
            this.caller = caller;
            this.forResult = forResult;
        }
    }

    /**
     * Bottom to top. top() reads the last entry, so the list must never be empty: dropFinished
     * keeps index 0 and followStarts adds after any clear.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Bitmap reused across steps for drawing the decor view; it is rebuilt only when the window
     * size changes.
     */
    private Bitmap frame;
    /**
     * Progress log for settle and followStarts; null turns logging off.
     */
    private final PrintStream out;
    /** Intents the app started that no activity of the app answers (a browser, a share sheet...). */
    final List<Intent> outside = new ArrayList<>();
    /** The app's activities brought up here, in order. */
    final List<Class<? extends Activity>> started = new ArrayList<>();

    /** Goes on from the screen the start reached, taking over the screens the start brought up. */
    @SuppressWarnings("unchecked")
    JobDriver(AppLauncher start, Activity first, PrintStream out) {
        this.out = out;
        List<ActivityController<? extends Activity>> started;
        try {
            // The launcher's controllers are read from its private field named stack; if that
            // field is renamed or removed, this throws AssertionError.
            java.lang.reflect.Field field = AppLauncher.class.getDeclaredField("stack");
            field.setAccessible(true);
            started = (List<ActivityController<? extends Activity>>) field.get(start);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Destroyed activities are skipped, so only live ones enter, in the launcher's order, with
        // no caller and no result owed.
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) {
                stack.add(new Entry(controller, controller.get(), controller.get().getIntent(), null, false));
            }
        }
        // Guards that the launcher's last live activity is the screen handed in, since every later
        // step acts on top().
        if (top() != first) throw new AssertionError("the start ended on " + top() + ", not " + first);
        // Its result is discarded, so those starts are not followed a second time by the first
        // followStarts.
        AppLauncher.starts(); // what the start followed already
    }

    /**
     * Closes the screens brought up here, top first, as the system does when the app goes away,
     * so that nothing of theirs (a poll, a listener) runs on into the next test.
     */
    void close() {
        // Top to bottom. Only the top one is still resumed, so only it is paused and stopped; the
        // others are just destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            // Entries already destroyed, for example by a CLEAR_TASK start, are skipped so destroy
            // is not driven twice.
            if (entry.activity.isDestroyed()) continue;
            if (i == stack.size() - 1) entry.controller.pause().stop();
            entry.controller.destroy(); // the ones below were stopped when one came over them
        }
        // and its realtime connection, which the process would take with it
        ((BasePotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().ablyClient().close();
        // One more idle runs the callbacks posted by the destroys and the close while this test is
        // still running.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drops the realtime subscriptions and presence left on the in-process bus by the apps of
     * earlier tests (whose process would be gone), so that they don't act on this test's events.
     */
    static void forgetEarlierApps() {
        for (String name : new String[] {"subscribers", "presence"}) {
            try {
                // Both fields are static, hence get(null). Each map is cleared while its own
                // monitor is held, and a missing field fails the test.
                java.lang.reflect.Field field = io.ably.lib.standin.Bus.class.getDeclaredField(name);
                field.setAccessible(true);
                java.util.Map<?, ?> map = (java.util.Map<?, ?>) field.get(null);
                synchronized (map) {
                    map.clear();
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    Activity top() {
        // Throws if the stack is empty; the constructor's check and the rules in followStarts and
        // dropFinished keep at least one entry.
        return stack.get(stack.size() - 1).activity;
    }

    /** Clicks a view of the top screen, then follows what the app does until it settles. */
    Activity click(View view) {
        // performClick runs the listener synchronously; settle then drives whatever the listener
        // posted or started.
        view.performClick();
        return settle();
    }

    /** Swipes a row of a list to the left as a finger does, then follows the app until it settles. */
    Activity swipeLeft(View row) {
        // Touches go to the row's parent, the list, in the list's coordinates: the row's window
        // offset minus the list's, plus half the row height, gives y at the row's middle.
        View list = (View) row.getParent();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        int[] listAt = new int[2];
        list.getLocationInWindow(listAt);
        float y = at[1] - listAt[1] + row.getHeight() / 2f;
        // Starts at 90% of the row width; for a 1000-pixel row, x is 900.
        float x = row.getWidth() * 0.9f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each 8.5% of the width further left, idling the looper after each
        // so the list reacts as it would frame by frame; for the 1000-pixel row x runs 815, 730
        // and on down to 50.
        for (int i = 1; i <= 10; i++) {
            long t = down + i * 16;
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, t, android.view.MotionEvent.ACTION_MOVE,
                    x - i * row.getWidth() * 0.085f, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The up event comes one frame later, at x minus 0.85 times the width, the same point as
        // the last move (50 in the example), so the release adds no jump.
        long up = down + 11 * 16;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP,
                x - row.getWidth() * 0.85f, y, 0));
        return settle();
    }

    /** Follows the app until the top screen's texts stay the same a while; returns the top screen. */
    Activity settle() {
        // A null baseline makes the first read count as a change, which restarts the stable clock.
        List<String> texts = null;
        long stableSince = System.currentTimeMillis();
        long deadline = stableSince + TIMEOUT_MS;
        while (System.currentTimeMillis() < deadline) {
            step();
            // The non-short-circuit | runs both calls every pass, so finished screens are dropped
            // even in a pass where a start was followed.
            if (followStarts() | dropFinished()) {
                // A changed stack resets the baseline, so the new top must itself hold still for
                // SETTLE_MS.
                texts = null;
                stableSince = System.currentTimeMillis();
                continue;
            }
            List<String> now = AppLauncher.texts(top());
            // Lists compare in order. With 50 ms steps, the same texts must be read for at least
            // about 16 passes after the last change.
            if (!now.equals(texts)) {
                texts = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince >= SETTLE_MS) {
                if (out != null) out.println("== " + top().getClass().getSimpleName() + ": " + texts);
                return top();
            }
        }
        throw new AssertionError("the app did not settle on " + top().getClass().getSimpleName() + ": " + texts);
    }

    /** Follows the app until the condition holds (or fails after the timeout); returns the top screen. */
    Activity until(String what, BooleanSupplier condition) {
        // Unlike settle, no quiet period is needed: this returns on the first pass after which the
        // condition holds, and the condition is only tested after a step.
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < deadline) {
            step();
            // Return values are ignored, but starts and finishes are still followed before the
            // condition looks at top().
            followStarts();
            dropFinished();
            if (condition.getAsBoolean()) return top();
        }
        throw new AssertionError("never " + what + " on " + top().getClass().getSimpleName() + ": "
                + AppLauncher.texts(top()));
    }

    /**
     * Runs what is due on the main looper, with the clock moved on by the real time a step takes,
     * and draws the top screen as the display would (views that move as they are drawn, like an
     * opening drawer, move on).
     */
    private void step() {
        long start = System.currentTimeMillis();
        // Runs tasks already due before drawing, so the frame reflects them.
        shadowOf(Looper.getMainLooper()).idle();
        View root = top().getWindow().getDecorView();
        // Before the first layout the decor view has zero size and cannot back a bitmap, so
        // drawing is skipped.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // Drawing runs the views' draw code, which animations that advance while drawn need;
            // the pixels are never read.
            root.draw(new Canvas(frame));
        }
        try {
            // The real sleep gives background Rx and HTTP threads time to post their results to
            // the main looper.
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The clock moves by the whole step's wall time, covering the idle, the draw and the
        // sleep; a step that took 63 ms moves it 63 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - start));
    }

    /**
     * Handles each intent started since the last call: outside intents are recorded, a handed-over
     * one cuts the stack above its target, and any other builds a new activity on top; returns
     * whether the stack changed.
     */
    private boolean followStarts() {
        boolean any = false;
        for (ShadowActivity.IntentForResult started : AppLauncher.starts()) {
            Intent next = started.intent;
            // Null means none of the app's activities answers the intent.
            Class<? extends Activity> type = AppLauncher.activityOf(next);
            if (type == null) {
                outside.add(next);
                if (out != null) out.println("   (outside the app: " + next + ")");
                continue;
            }
            if (out != null) out.println("   (start " + next + ")");
            this.started.add(type);
            // handOver gets the controllers in stack order, so the index it returns matches this
            // list.
            List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
            for (Entry entry : stack) controllers.add(entry.controller);
            int at = AppLauncher.handOver(controllers, type, next);
            if (at >= 0) {
                // Entries above the one that took the intent leave this list; no lifecycle calls
                // are made for them here.
                stack.subList(at + 1, stack.size()).clear();
                any = true;
                continue;
            }
            Entry below = stack.get(stack.size() - 1);
            // The screen below is paused before the new one is set up and stopped after, matching
            // Android's order; a finishing one is left for dropFinished.
            if (below.controller != null && !below.activity.isFinishing()) below.controller.pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            if (below.controller != null && !below.activity.isFinishing()) below.controller.stop();
            // With FLAG_ACTIVITY_CLEAR_TASK every older entry is destroyed and dropped, yet the
            // new entry still names the old top as its caller.
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (Entry old : stack) {
                    if (!old.activity.isDestroyed()) old.controller.destroy(); // all stopped or finished by now
                }
                stack.clear();
            }
            // A negative request code marks a plain start, which owes no result.
            stack.add(new Entry(controller, controller.get(), next, below.activity, started.requestCode >= 0));
            any = true;
        }
        return any;
    }

    /** Takes finished screens off the top, handing each one's result to the screen that started it. */
    private boolean dropFinished() {
        boolean dropped = false;
        // Index 0 is never removed, even if finishing; the loop stops at the first top that is not
        // finishing.
        while (stack.size() > 1 && top().isFinishing() && top() != stack.get(0).activity) {
            Entry gone = stack.remove(stack.size() - 1);
            // The shadow is taken before destroy, and the result code and data it recorded are
            // read from it afterwards.
            ShadowActivity shadow = shadowOf(gone.activity);
            gone.controller.pause().stop().destroy();
            if (gone.forResult) {
                shadowOf(gone.caller).receiveResult(gone.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            Entry back = stack.get(stack.size() - 1);
            // The new top is restarted and resumed only if it is the caller; otherwise nothing is
            // resumed here.
            if (back.controller != null && back.activity == gone.caller) back.controller.restart().resume();
            dropped = true;
        }
        return dropped;
    }

    /** Another member acting on the server from elsewhere (their own device), with a token from the password grant. */
    static final class Peer {
        /**
         * Each Peer has its own client, and its calls block the calling thread.
         */
        private final OkHttpClient http = new OkHttpClient();
        private final String base;
        private final String token;

        Peer(String email, String password) {
            this(RuntimeEnvironment.getApplication(), email, password);
        }

        /**
         * Password grant: POST to oauth/token with the app's client authorization as Basic auth
         * and the e-mail and password as JSON; the answer's access_token is kept for every call.
         */
        Peer(android.content.Context context, String email, String password) {
            Config config = new Config(context);
            base = config.getBaseUrl();
            String grant = send(new Request.Builder().url(base + "oauth/token?grant_type=password")
                    .header("Authorization", NetworkUtils.getBasicAuthString(config.getAuthorization()))
                    .post(RequestBody.create(MediaType.get("application/json"),
                            new Gson().toJson(new Credentials(email, password)))).build());
            // An answer without access_token fails here, before any call is made.
            token = JsonParser.parseString(grant).getAsJsonObject().get("access_token").getAsString();
        }

        /** The member the app signed in, by the token the app keeps. */
        Peer(AccessToken token) {
            // No HTTP here: the token the app already holds is reused as it is.
            base = new Config(RuntimeEnvironment.getApplication()).getBaseUrl();
            this.token = token.getAccessToken();
        }

        /** A call as this member; form is a url-encoded or JSON body (or null); answers the body. */
        String call(String method, String path, String form) {
            // With a null form, GET sends no body and other methods send an empty one, because
            // OkHttp requires a body for POST, PUT and PATCH. A form starting with { is sent as
            // JSON; any other is sent url-encoded, so bio=x on PATCH goes as form data.
            RequestBody body = form == null ? (method.equals("GET") ? null : RequestBody.create(null, new byte[0]))
                    : RequestBody.create(MediaType.get(form.startsWith("{") ? "application/json"
                            : "application/x-www-form-urlencoded"), form);
            return send(new Request.Builder().url(base + path).header("Authorization", "Bearer " + token)
                    .method(method, body).build());
        }

        private String send(Request request) {
            // The response is closed by try-with-resources, and the body is read before the status
            // check so a failing call's message carries the server's text.
            try (Response response = http.newCall(request).execute()) {
                String text = response.body().string();
                if (!response.isSuccessful()) throw new AssertionError(request.url() + ": " + response.code() + " " + text);
                return text;
            } catch (IOException e) {
                // Network errors fail the test the same way as non-2xx answers.
                throw new AssertionError(e);
            }
        }
    }
}
