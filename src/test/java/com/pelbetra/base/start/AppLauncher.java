/*
 * Drives an app start as a device would under Robolectric: startServer brings up the StandInServer
 * and links it with the realtime Bus, storeSignIn seeds preferences and the database before the
 * application exists, and launch creates the application and its launcher activity. follow then
 * loops over the main looper, turning each recorded activity start into an ActivityController on
 * its own stack, handing a finished activity's result down, and returning once the visible texts
 * stay unchanged long enough. click, scroll and texts read and touch the view tree for tests,
 * print and savePng record settled screens, and stopServer and finish clear the shared and static
 * state between tests.
 */
package com.pelbetra.base.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.migrations.Migration;
import com.pelbetra.base.migrations.MigrationMultiNetwork;
import com.pelbetra.base.migrations.MigrationPreferencesReset;
import com.pelbetra.base.migrations.MigrationSyncDeviceId;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.utils.GsonFactory;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.standin.StandInServer;

import io.ably.lib.standin.Bus;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's start as a device does it, shared by AppStart and StartTest: the stand-in server on
 * 127.0.0.1:8089 with the realtime bus joined to it, then the real Application from the manifest
 * (the test class is {@code @LazyApplication(ON)}, so it is created here, after the server) and
 * the manifest's launcher activity; each screen the app starts is followed until the app settles.
 */
final class AppLauncher {
    /** How long the texts of a screen must stay the same for it to count as settled. */
    private static final long SETTLE_MS = 1500;
    /**
     * follow fails after this long without settling; each loop turn sleeps STEP_MS of real time.
     */
    private static final long TIMEOUT_MS = 45_000;
    private static final long STEP_MS = 50;

    /** The server that presence on the bus is reported to (the bus keeps its listeners). */
    private static volatile StandInServer server;
    /**
     * Set once per JVM under the class lock, because the bus keeps its listeners across tests.
     */
    private static boolean presenceJoined;

    private final PrintStream out;
    private final File pngDir;
    /**
     * The controllers of the activities up, oldest first; the shown one is last.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Counts printed screens from 1; each picture's file name starts with it.
     */
    private int screens;
    /** The activities started for a result, which they hand back when they finish. */
    private final Set<Activity> forResult = new HashSet<>();
    /** The starts not yet followed, oldest first. */
    private final ArrayDeque<ShadowActivity.IntentForResult> pending = new ArrayDeque<>();
    /** The intents the app started that no activity of the app answers, in order. */
    final List<Intent> outside = new ArrayList<>();
    /** The texts of the screens shown since the last input (as printed when each settled). */
    final List<String> seen = new ArrayList<>();
    /**
     * Reused between frames and replaced only when the window's size changes.
     */
    private Bitmap frame;

    /**
     * @param out where each screen is printed, or null
     * @param pngDir where a PNG of each screen is saved, or null for none
     */
    AppLauncher(PrintStream out, File pngDir) {
        this.out = out;
        this.pngDir = pngDir;
    }

    /** Starts the stand-in server and joins it to the realtime bus both ways. */
    static StandInServer startServer() {
        StandInServer started = StandInServer.start(StandInServer.DEFAULT_PORT);
        // The server's realtime messages go out on the Bus.
        started.setRealtime(Bus::publish);
        server = started;
        synchronized (AppLauncher.class) {
            // Without the flag each test would add another listener and presence events would be
            // reported more than once.
            if (!presenceJoined) {
                Bus.onPresence((channel, action, clientId, data) -> {
                    StandInServer current = server;
                    // Reads the field at each event, so the one listener reports to whichever
                    // server is current, and drops events that arrive after stopServer cleared it.
                    if (current != null) current.presenceChanged(channel, action, clientId);
                });
                presenceJoined = true;
            }
        }
        return started;
    }

    static void stopServer(StandInServer started) {
        // The field is cleared only while it still points at this server, so stopping an older one
        // never unhooks a newer one.
        if (server == started) server = null;
        started.stop();
        // The app's Rx work still under way (retries, polls) ends with the test, and its stored
        // sign-in goes, so that a late call of it neither reaches the next test's server with a
        // token nor signs out (PotatoAuthenticator) through the static event stream the next
        // test's app listens to.
        Schedulers.shutdown();
        // The fresh schedulers are ready for the next test's app.
        Schedulers.start();
        // So does the work of its database: Room's queries run on one static pool, where a query
        // of the last app still waiting would hold up the next app's.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor());
        // (the app of this test, however it was started; none when the test never made one)
        Application ran = RuntimeEnvironment.application;
        // commit, unlike apply, writes the cleared settings before this returns.
        if (ran != null) ran.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Stores a sign-in as the app keeps it after one made in an earlier run (Preferences, as
     * TokenService and UsersService write it: the user's token under the user's id, the user
     * among the device's accounts and as the current user; and the preference migrations that
     * run recorded), with a token from the server's password grant made with the app's client
     * credentials.
     */
    static void storeSignIn(Context context, String email, String password) throws IOException {
        // The account becomes the current one.
        storeSignIn(context, email, password, true);
    }

    /** Without current, the account is only among the device's accounts: its token, not its user. */
    static void storeSignIn(Context context, String email, String password, boolean current) throws IOException {
        // The base URL and the client authorization are the app's own, read from its Config.
        Config config = new Config(context);
        Gson gson = GsonFactory.defaultGson();
        OkHttpClient http = new OkHttpClient();
        Request grant = new Request.Builder()
                .url(config.getBaseUrl() + "oauth/token?grant_type=password")
                .header("Authorization", NetworkUtils.getBasicAuthString(config.getAuthorization()))
                .post(RequestBody.create(MediaType.get("application/json"), gson.toJson(new Credentials(email, password))))
                .build();
        // The token comes from the password grant, made with the app client's Basic header and the
        // credentials as JSON; a failed call throws IOException from call.
        AccessToken token = gson.fromJson(call(http, grant), AccessToken.class);
        Request me = new Request.Builder().url(config.getBaseUrl() + "api/v1/users/me")
                .header("Authorization", NetworkUtils.getBearerAuthString(token.getAccessToken())).build();
        String meJson = call(http, me);
        // The user's id is read as a string from the id field of the lookup made with that token.
        String userId = JsonParser.parseString(meJson).getAsJsonObject().get("id").getAsString();
        Preferences preferences = new Preferences(context);
        // Records these migrations' ids as done, as an earlier run of the app would have left
        // them.
        for (Migration migration : new Migration[] {
                new MigrationMultiNetwork(), new MigrationSyncDeviceId(), new MigrationPreferencesReset()}) {
            preferences.addMigration(migration.getMigrationId());
        }
        // Every account gets its token stored under its id and becomes the mine id; with two calls
        // the later one's mine id stays.
        preferences.setUserAccessToken(userId, token);
        preferences.setMineId(userId);
        // An account that is not current stops here: no current user id and no user row.
        if (!current) return;
        preferences.setCurrentUserId(userId);
        com.pelbetra.base.models.User user = gson.fromJson(meJson, com.pelbetra.base.models.User.class);
        user.setCurrent(true);
        com.pelbetra.base.app.LanteniaDatabase database = new com.pelbetra.base.module.DatabaseModule(context).provideLanteniaDatabase();
        // The user row is inserted marked current, then the database is closed before the app
        // opens its own.
        database.userDao().insert(user);
        database.close();
    }

    private static String call(OkHttpClient http, Request request) throws IOException {
        // The body is read before the status check, so a failure's message includes it;
        // try-with-resources closes the response either way.
        try (Response response = http.newCall(request).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) throw new IOException(request.url() + ": " + response.code() + " " + body);
            return body;
        }
    }

    /**
     * Creates the Application, launches the launcher activity with its launcher intent and follows
     * every activity started after it until the shown screen settles; returns that screen.
     */
    Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when no activity is declared as the launcher.
        if (launcher == null) throw new AssertionError("the manifest has no launcher activity");
        return follow(show(activityOf(launcher), launcher));
    }

    /**
     * After input on the shown screen: follows the activities the app starts or finishes from
     * there (a finished one hands its result to the one below when that one asked for it) until
     * the shown screen settles; returns that screen.
     */
    Activity follow() {
        // Needs launch to have run first: with an empty stack, get(-1) throws.
        return follow(stack.get(stack.size() - 1).get());
    }

    /**
     * texts null means no texts read yet for the current screen; stableSince marks the last
     * change, and the deadline is fixed at entry.
     */
    private Activity follow(Activity current) {
        List<String> texts = null;
        long stableSince = System.currentTimeMillis();
        boolean printed = false;
        long deadline = stableSince + TIMEOUT_MS;
        // Only texts shown after this input stay in seen.
        seen.clear();
        while (System.currentTimeMillis() < deadline) {
            step();
            frame(current);
            // New starts join the queue behind those not yet followed, and one start is followed
            // per loop turn, so every screen gets at least one turn.
            pending.addAll(starts());
            ShadowActivity.IntentForResult request = pending.poll();
            if (request != null) {
                Intent next = request.intent;
                Class<? extends Activity> type = activityOf(next);
                // An intent no app activity answers is recorded and never shown; the loop goes on
                // with the same screen.
                if (type == null) {
                    if (out != null) out.println("   (outside the app: " + next.getAction() + ")");
                    outside.add(next);
                    continue;
                }
                // A screen left before it settled is still printed, so every screen shown appears
                // in the output.
                if (!printed) print(current, texts(current));
                current = show(type, next);
                // starts gives -1 for a plain start, so only starts for a result are remembered
                // here for back.
                if (request.requestCode >= 0) forResult.add(current);
                texts = null;
                printed = false;
                stableSince = System.currentTimeMillis();
                continue;
            }
            // The last activity left finishing is not popped, so the loop keeps a screen to watch.
            if (current.isFinishing() && stack.size() > 1) {
                if (!printed) print(current, texts(current));
                current = back();
                texts = null;
                printed = false;
                stableSince = System.currentTimeMillis();
                continue;
            }
            // Settling, for example: texts change at 0 ms, are still the same at 1500 ms and are
            // printed, and at 3000 ms the screen is returned; any change resets the clock.
            List<String> now = texts(current);
            if (!now.equals(texts)) {
                texts = now;
                stableSince = System.currentTimeMillis();
            } else if (!printed && System.currentTimeMillis() - stableSince >= SETTLE_MS) {
                print(current, texts);
                printed = true;
            } else if (printed && System.currentTimeMillis() - stableSince >= 2 * SETTLE_MS) {
                return current;
            }
        }
        // The message names the screen and its last texts read.
        throw new AssertionError("the app did not settle within " + TIMEOUT_MS + " ms on "
                + current.getClass().getSimpleName() + ": " + texts);
    }

    /** Runs what is due on the main looper, with the clock moved on by the real time a step takes. */
    private static void step() {
        long start = System.currentTimeMillis();
        // Runs what is due now, then sleeps real time so the Rx io threads and HTTP calls can
        // progress.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(STEP_MS); // the Rx io threads and the HTTP calls run meanwhile
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Moves the looper clock on by the real time taken, so delayed posts fall due as they
        // would on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - start));
    }

    /**
     * Draws the screen as the display does each frame, so that what moves on drawing (a
     * ViewPager's page change scrolls in computeScroll) moves on.
     */
    private void frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has no size to draw into.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    /** The app's activity that answers the intent, or null when none does. */
    static Class<? extends Activity> activityOf(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit component is taken as it stands; otherwise the package manager resolves the
        // intent.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // Only activities of the app's own package count; an intent resolved elsewhere, or not
            // at all, gives null and ends in outside.
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) return null;
            name = info.activityInfo.name;
        }
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test.
            throw new AssertionError("started activity " + name + " is not in the app", e);
        }
    }

    /**
     * The activities the app started since the last look, oldest first (the shadow hands the
     * latest first), each with the request code it was started for (-1 for none).
     */
    static List<ShadowActivity.IntentForResult> starts() {
        Object record = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        // Matched by identity, since the same Intent object appears in both records.
        Map<Intent, Integer> codes = new IdentityHashMap<>();
        ShadowActivity.IntentForResult made;
        // The for-result queue is read by reflection on the instrumentation's shadow and drained
        // fully before the plain starts.
        while ((made = ReflectionHelpers.callInstanceMethod(record, "getNextStartedActivityForResult")) != null) {
            codes.put(made.intent, made.requestCode);
        }
        List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Inserting at index 0 turns latest-first into oldest-first; a start missing from the
            // codes gets -1.
            starts.add(0, new ShadowActivity.IntentForResult(next, codes.getOrDefault(next, -1)));
        }
        return starts;
    }

    /**
     * Hands the intent to the instance of its activity already in the stack where
     * the manifest's launch mode says so, as the system does: for singleTask the one in the stack,
     * for singleTop only the one on top. The activities above it are finished and destroyed, and
     * it comes to the top, gets onNewIntent and resumes. Answers its place in the stack, whose
     * entries above the driver drops, or -1 when a new instance is to be brought up.
     */
    static int handOver(List<ActivityController<? extends Activity>> stack, Class<? extends Activity> type,
            Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            // A library's activity missing from the manifest is treated as the standard mode.
            return -1; // a library's activity the manifest leaves out (Dexter's): the standard mode
        }
        // Every other launch mode always brings up a new instance.
        if (mode != ActivityInfo.LAUNCH_SINGLE_TASK && mode != ActivityInfo.LAUNCH_SINGLE_TOP) return -1;
        // Skips finishing or destroyed entries; singleTop stops at the first live one, singleTask
        // walks down to an instance of the class. Example: stack Main, Post, User and singleTask
        // Main gives 0, and Post and User are closed.
        int at = stack.size() - 1;
        while (at >= 0 && (stack.get(at).get().isFinishing() || stack.get(at).get().isDestroyed()
                || mode == ActivityInfo.LAUNCH_SINGLE_TASK && stack.get(at).get().getClass() != type)) {
            at--;
        }
        // For singleTop a top of another class gives -1.
        if (at < 0 || stack.get(at).get().getClass() != type) return -1;
        for (int i = stack.size() - 1; i > at; i--) stack.get(i).close(); // from where it is to destroyed
        ActivityController<? extends Activity> found = stack.get(at);
        Lifecycle.State state = ((LifecycleOwner) found.get()).getLifecycle().getCurrentState();
        // A resumed activity is paused before onNewIntent, as the system does.
        if (state == Lifecycle.State.RESUMED) found.pause();
        found.newIntent(intent);
        // A stopped activity is restarted after onNewIntent, before it resumes.
        if (state == Lifecycle.State.CREATED) found.restart();
        found.resume();
        return at;
    }

    /**
     * Brings up the activity on top of the stack as the system would: the one below is paused,
     * then stopped, and destroyed when it finished or the intent clears the task (or the one in
     * the stack takes the intent, see handOver).
     */
    private Activity show(Class<? extends Activity> type, Intent intent) {
        // handOver has already closed the entries above the one it used.
        int at = handOver(stack, type, intent);
        if (at >= 0) {
            stack.subList(at + 1, stack.size()).clear();
            return stack.get(at).get();
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The activity below is paused before the new one is created; a destroyed one cannot be.
        if (below != null && !below.get().isDestroyed()) below.pause();
        // setup runs the new activity's create, start and resume before the one below is stopped,
        // as the system orders them.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // Iterates a copy, so entries can be removed from the stack in the loop.
        for (ActivityController<? extends Activity> old : new ArrayList<>(stack)) {
            Activity activity = old.get();
            if (activity.isDestroyed()) {
                stack.remove(old);
                continue;
            }
            if (old == below) old.stop();
            // A start that clears the task destroys every older activity; otherwise only finishing
            // ones go.
            if (clearTask || activity.isFinishing()) {
                old.destroy(); // the ones under the one below were stopped already
                stack.remove(old);
            }
        }
        stack.add(controller);
        return controller.get();
    }

    /** Destroys the activities still up, so none of their work runs on into a later test. */
    void finish() {
        // Destroys from the top down, skipping any already destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isDestroyed()) controller.destroy();
        }
        stack.clear();
    }

    /**
     * Destroys the finished activity on top and resumes the one below, handing it the result
     * when it started the finished one for a result.
     */
    private Activity back() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        Activity finished = top.get();
        // The top is taken through pause, stop and destroy before the one below comes back.
        top.pause().stop().destroy();
        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
        // A result is handed down only for an activity started for one, with the finished one's
        // intent, result code and result data.
        if (forResult.remove(finished)) {
            shadowOf(below.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
        // The one below was stopped when the finished one came up, so it restarts and resumes.
        below.restart().resume();
        return below.get();
    }

    /**
     * Taps the shown text (the view that takes taps for it), scrolling lists down to find it,
     * and follows the app from there.
     */
    Activity click(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        // Up to 20 scrolls, idling the looper after each so a list can lay out its new rows before
        // the next search.
        for (int i = 0; view == null && i < 20 && scroll(screen.getWindow().getDecorView()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            view = find(screen.getWindow().getDecorView(), text);
        }
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + texts(screen));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return follow();
    }

    Activity clickId(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return follow();
    }

    static View find(View view, String text) {
        // Hidden subtrees are skipped, and a text must equal the shown text after trimming.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the first shown list or scrolling screen that can go further down; false when none can. */
    static boolean scroll(View view) {
        // Depth-first, the first visible list or scroll view that can still go down is the one
        // scrolled.
        if (view.getVisibility() != View.VISIBLE) return false;
        if ((view instanceof RecyclerView || view instanceof ScrollView || view instanceof NestedScrollView)
                && view.canScrollVertically(1)) {
            // Half the view's height, at least 1 pixel, so even a view of height 0 moves.
            view.scrollBy(0, Math.max(1, view.getHeight() / 2));
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scroll(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Scrolls the screen down as a finger does until the whole view lies within it; false when it can't. */
    static boolean scrollTo(Activity screen, View view) {
        for (int i = 0; i < 20; i++) {
            Rect shown = new Rect();
            // The view is whole when its visible rectangle is as tall as the view.
            if (view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()) return true;
            // Gives up when nothing can scroll further, or after 20 scrolls.
            if (!scroll(screen.getWindow().getDecorView())) return false;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    static void type(Activity screen, int id, String text) {
        ((HoneyInputView) screen.findViewById(id)).setText(text);
    }

    /** The texts that can be seen on the screen, top to bottom (then left to right). */
    static List<String> texts(Activity activity) {
        List<Object[]> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        // Sorted by top, then by left; the sort is stable, so texts at the same place keep their
        // order in the tree.
        found.sort(Comparator.<Object[]>comparingInt(f -> ((Rect) f[0]).top)
                .thenComparingInt(f -> ((Rect) f[0]).left));
        List<String> texts = new ArrayList<>();
        for (Object[] f : found) texts.add((String) f[1]);
        return texts;
    }

    private static void collect(View view, List<Object[]> found) {
        // A hidden or fully transparent view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // A blank text falls back to the view's hint, so empty input fields still show.
            if (text == null || text.toString().trim().isEmpty()) text = textView.getHint();
            Rect rect = new Rect();
            // Only views with some part on screen count, and runs of whitespace collapse to one
            // space.
            if (text != null && !text.toString().trim().isEmpty() && view.getGlobalVisibleRect(rect)) {
                found.add(new Object[] {rect, text.toString().trim().replaceAll("\\s+", " ")});
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found);
        }
    }

    private void print(Activity activity, List<String> texts) {
        screens++;
        // Texts are added to seen even when nothing is printed.
        seen.addAll(texts);
        String name = activity.getClass().getSimpleName();
        if (out != null) {
            out.println("== screen " + screens + ": " + activity.getClass().getName());
            for (String text : texts) out.println("   " + text);
            if (texts.isEmpty()) out.println("   (no text on the screen)");
        }
        // The file is named by the screen count and class, for example 03-MainActivity.png.
        if (pngDir != null) savePng(activity, new File(pngDir, String.format("%02d-%s.png", screens, name)));
    }

    private void savePng(Activity activity, File file) {
        View root = activity.getWindow().getDecorView();
        // A window with no size gives no picture.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder is created as needed before writing; a failed write fails the test.
        file.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new AssertionError("could not write " + file, e);
        }
        if (out != null) out.println("   (picture: " + file.getPath() + ")");
    }
}
