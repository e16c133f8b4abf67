/*
 * Drives the app under Robolectric the way a user would. A private stack of activity controllers
 * stands in for the system's task: every start that AppLauncher records becomes a new controller
 * on top, or is handed to one already in the stack. Each look at the top also removes finished
 * activities and restarts the one below. Clicks, typing and Back act on the top activity's views
 * and its showing dialogs, then call step, which drains the main looper and advances the shadow
 * clock by real elapsed time so background threads and HTTP calls can progress. await and until
 * alternate top() and step() until a condition holds or a 30-second real-time deadline passes.
 */
package com.pelbetra.base.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * A user's way through the app after its start (the launcher intent of the real Application, as
 * AppLauncher starts it): the activities the app starts are brought up on a stack as the system
 * would, finished ones are closed and the one below resumes; taps, typing and Back go to what the
 * screen shows. Intents no activity of the app answers (browser pages) are kept in {@link #outside}.
 */
final class ScreenFlow {
    /**
     * Measured on the wall clock, not the shadow clock: until compares System.currentTimeMillis
     * against it.
     */
    private static final long TIMEOUT_MS = 30_000;
    /**
     * Real sleep per step, which also becomes the shadow clock's advance for that step.
     */
    private static final long STEP_MS = 50;

    /**
     * Controllers from bottom to top; the last one is the top candidate. Entries may be finishing
     * or destroyed until top() or show() prunes them.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Activities that show() stopped because another came up over them. top() restarts and resumes
     * one found here before returning it, and removing it from the set keeps that from happening
     * twice.
     */
    private final Set<Activity> stopped = new HashSet<>();
    /** Intents started that no activity of the app answers, in order. */
    final List<Intent> outside = new ArrayList<>();
    /** The activities brought up, in order. */
    final List<String> shown = new ArrayList<>();

    /** Launches the manifest's launcher activity with its launcher intent. */
    ScreenFlow launch() {
        Application app = RuntimeEnvironment.getApplication();
        // show() brings the activity up without a step, so the first await or until is what runs
        // its posted work.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(AppLauncher.activityOf(launcher), launcher);
        return this;
    }

    /** Hands the app an intent from outside (a link the user opens), as the system would. */
    void open(Intent intent) {
        // activityOf yields null for intents no activity of the app answers; here that is a
        // failure, unlike in top() where such intents go to outside.
        Class<? extends Activity> type = AppLauncher.activityOf(intent);
        if (type == null) throw new AssertionError("no activity of the app answers " + intent);
        show(type, intent);
        step();
    }

    /** The activity on top, after bringing up what was started and closing what finished. */
    Activity top() {
        // Bringing one activity up can start another from its lifecycle callbacks, so the loop
        // repeats until a pass sees no new starts. Only then does it prune finished entries from
        // the top down.
        while (true) {
            List<ShadowActivity.IntentForResult> starts = AppLauncher.starts();
            for (ShadowActivity.IntentForResult start : starts) {
                Class<? extends Activity> type = AppLauncher.activityOf(start.intent);
                // Intents the app cannot answer are only recorded and are never brought up.
                if (type == null) outside.add(start.intent);
                else show(type, start.intent);
            }
            if (!starts.isEmpty()) continue;
            ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (top == null) return null;
            if (!top.get().isFinishing() && !top.get().isDestroyed()) {
                // An alive activity that was stopped under another is resumed as the system would.
                // Example: with A under B, B finishes, so B is popped and destroyed, and on the
                // next pass A is found in stopped and gets restart().resume().
                if (stopped.remove(top.get())) top.restart().resume();
                return top.get();
            }
            // A finished or destroyed top is dropped and driven through its remaining lifecycle
            // unless already destroyed; the loop then inspects the one below.
            stack.remove(top);
            if (!top.get().isDestroyed()) top.pause().stop().destroy();
        }
    }

    /** Waits until the top activity is of the type and shows each of the texts (or a dialog of it does). */
    <T extends Activity> T await(Class<T> type, String... texts) {
        // texts() covers the activity's window and its showing dialogs, so a dialog's text
        // satisfies the wait. With no texts given, only the type is checked.
        until(() -> type.isInstance(top()) && texts().containsAll(List.of(texts)),
                () -> "waiting for " + type.getSimpleName() + " showing " + List.of(texts));
        return type.cast(top());
    }

    /** Steps until the condition holds; fails with the screen's state after the timeout. */
    void until(BooleanSupplier condition, java.util.function.Supplier<String> what) {
        // step advances the shadow clock by the real time spent, so a real-time deadline also
        // bounds the app's delayed work.
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Called before the condition so that starts from the previous step are already on the
            // stack when it is tested.
            top();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) {
                Activity top = top();
                // The failure names the top activity's class (or nothing) and lists every text on
                // screen, to show where the flow got stuck.
                throw new AssertionError(what.get() + "; on " + (top == null ? "nothing"
                        : top.getClass().getSimpleName()) + ": " + texts());
            }
            step();
        }
    }

    /** Lets the app run for the time given (for checking that something does NOT happen). */
    void run(long millis) {
        // Runs steps for the whole span even when nothing changes, so callers can then check that
        // no unwanted start or screen happened.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            top();
            step();
        }
        // A final top() brings up anything started during the last step before the caller looks.
        top();
    }

    /** Texts on the top activity's screen and its showing dialogs, top to bottom. */
    List<String> texts() {
        Activity top = top();
        List<String> texts = new ArrayList<>();
        // With no activity on the stack the answer is an empty list, not an error.
        if (top == null) return texts;
        // Each root is sorted on its own, so all activity texts come before any dialog's texts.
        for (View root : roots(top)) texts.addAll(texts(root));
        return texts;
    }

    /** Taps the view that shows the text (or its nearest clickable parent), scrolling lists to it. */
    void click(String text) {
        View view = find(text);
        // Text views inside rows are usually not clickable themselves, so this climbs to the
        // nearest clickable ancestor. The chain ends at a parent that is not a View (the window
        // root), which yields null.
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new AssertionError("nothing clickable shows " + text + ": " + texts());
        view.performClick();
        step();
    }

    /** Taps a view of the top activity by its id. */
    void click(int id) {
        View view = view(id);
        // performClick returns false when no OnClickListener ran, so a tap that did nothing fails
        // here instead of silently passing.
        if (!view.performClick()) throw new AssertionError("no click on " + view);
        step();
    }

    /** Types the text into the field with the id (replacing what it held). */
    void type(int id, String text) {
        // Fails with ClassCastException when the id names a view that is not an EditText.
        EditText field = (EditText) view(id);
        // Focus comes first as a user's tap would, so focus-dependent behaviour of the field runs
        // before the text changes.
        field.requestFocus();
        field.setText(text);
        // Puts the cursor after the typed text, as typing would leave it.
        field.setSelection(text.length());
        step();
    }

    /**
     * Searches from the last root (the latest dialog) down to the activity's decor view, so a
     * dialog's view wins over an activity view with the same id. Requires an activity on top.
     */
    View view(int id) {
        Activity top = top();
        List<View> roots = roots(top);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) return view;
        }
        // Reports the id by its resource entry name, since the raw int means nothing in a failure.
        throw new AssertionError("no view " + top.getResources().getResourceEntryName(id) + " on " + top);
    }

    /** Presses Back on the top dialog or activity. */
    void back() {
        // Takes the latest dialog whatever its owner; if it has already been dismissed, Back goes
        // to the top activity instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        step();
    }

    /** The text of the last toast shown, or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A plain toast carries its text directly; a toast with its own view is read from that
        // view's text views.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        // A toast's view is not part of the activity's window, so its texts are gathered without
        // the on-screen rectangle check.
        List<String> texts = texts(toast.getView(), false);
        return texts.isEmpty() ? null : String.join(" ", texts);
    }

    /** The view that shows the text, scrolling lists to it; fails when there is none. */
    View shown(String text) {
        View view = find(text);
        if (view == null) throw new AssertionError("nothing shows " + text + ": " + texts());
        return view;
    }

    private View find(String text) {
        // Attempt 0 searches as things stand; if that fails, every RecyclerView goes back to
        // position 0 and the looper runs. Each later attempt searches, then scrolls one root
        // forward. That gives at most 40 searches, ending early when nothing scrolls.
        for (int attempt = 0; attempt < 40; attempt++) {
            List<View> roots = roots(top());
            // Roots are tried from the topmost dialog down, so a match in a dialog is preferred.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View view = find(roots.get(i), text);
                if (view != null) return view;
            }
            if (attempt == 0) {
                for (View root : roots) toTop(root);
                step();
                continue;
            }
            boolean scrolled = false;
            // Only the first root, from the top, that could scroll is moved on each attempt.
            for (int i = roots.size() - 1; i >= 0 && !scrolled; i--) scrolled = AppLauncher.scroll(roots.get(i));
            // Nothing scrolled, so the lists are at their ends and the text is not there.
            if (!scrolled) return null;
            step();
        }
        return null;
    }

    private static View find(View view, String text) {
        // Invisible and gone subtrees are skipped entirely, children included.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact against the normalised shown text (the hint when the text is blank).
        // The view must also have a visible rectangle, so a text scrolled out of view is not
        // matched.
        if (view instanceof TextView && text.equals(shown((TextView) view)) && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void toTop(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Resets RecyclerViews at any depth, since the recursion continues into the list's own
        // children.
        if (view instanceof RecyclerView) ((RecyclerView) view).scrollToPosition(0);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) toTop(group.getChildAt(i));
        }
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        // The activity's window comes first, so search orders that run backwards reach dialogs
        // first.
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // && binds tighter than ||. A showing dialog counts when its owner is this activity or
            // when its context chain leads to this activity.
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity || dialog.isShowing()
                    && dialog.getContext() != null && unwrap(dialog) == activity) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private static Activity unwrap(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        // Walks the chain of ContextWrapper base contexts, such as a theme wrapper, down to an
        // Activity. It yields null when the chain ends in a context that is not a wrapper.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static List<String> texts(View root) {
        return texts(root, true);
    }

    private static List<String> texts(View root, boolean onScreen) {
        // Each entry pairs the view's global rectangle with its text.
        List<Object[]> found = new ArrayList<>();
        collect(root, found, onScreen);
        // Reading order: by top edge, then by left edge. List.sort is stable, so texts at the same
        // spot keep tree order.
        found.sort(Comparator.<Object[]>comparingInt(f -> ((Rect) f[0]).top)
                .thenComparingInt(f -> ((Rect) f[0]).left));
        List<String> texts = new ArrayList<>();
        for (Object[] f : found) texts.add((String) f[1]);
        return texts;
    }

    private static void collect(View view, List<Object[]> found, boolean onScreen) {
        // A fully transparent view counts as hidden, like an invisible one.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return;
        if (view instanceof TextView) {
            String text = shown((TextView) view);
            Rect rect = new Rect();
            // With onScreen true, only text views with part of them inside the visible area count;
            // with false, every text is kept.
            if (text != null && (view.getGlobalVisibleRect(rect) || !onScreen)) found.add(new Object[] {rect, text});
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found, onScreen);
        }
    }

    private static String shown(TextView view) {
        CharSequence text = view.getText();
        // A blank text falls back to the hint, so empty fields can be found and listed by their
        // hint.
        if (text == null || text.toString().trim().isEmpty()) text = view.getHint();
        if (text == null || text.toString().trim().isEmpty()) return null;
        // Trims and collapses whitespace runs, so a text of "  Save \n draft " reads as "Save
        // draft".
        return text.toString().trim().replaceAll("\\s+", " ");
    }

    /** Runs what is due on the main looper, with the clock moved on by the real time a step takes. */
    static void step() {
        long start = System.currentTimeMillis();
        // Runs the main-looper tasks due now, sleeps so other threads can work, then advances the
        // shadow clock by the real time spent. A step that took 53 ms makes main-thread tasks
        // delayed by up to 53 ms due.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(STEP_MS); // the Rx io threads and the HTTP calls run meanwhile
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - start));
    }

    /**
     * Brings up the activity over the top one: that one is paused and stopped, or closed when the task clears
     * (or the one in the stack takes the intent, see AppLauncher.handOver).
     */
    private void show(Class<? extends Activity> type, Intent intent) {
        // Every bring-up is recorded here, including intents handed to an activity already in the
        // stack.
        shown.add(type.getSimpleName());
        // A non-negative index names a controller already in the stack that takes the intent.
        // Everything above it is removed from the stack and from stopped with no lifecycle calls
        // here, and the taker is removed from stopped so top() will not restart it.
        int at = AppLauncher.handOver(stack, type, intent);
        if (at >= 0) {
            List<ActivityController<? extends Activity>> above = stack.subList(at + 1, stack.size());
            for (ActivityController<? extends Activity> gone : above) stopped.remove(gone.get());
            above.clear();
            stopped.remove(stack.get(at).get());
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Pauses the current top before the new activity is created, which is the order the system
        // uses. A destroyed or already stopped activity is left alone.
        if (below != null && !below.get().isDestroyed() && !stopped.contains(below.get())) below.pause();
        // setup() takes the new activity through create, start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // Iterates over a copy because entries are removed while looping; destroyed leftovers are
        // dropped along the way.
        for (ActivityController<? extends Activity> old : new ArrayList<>(stack)) {
            Activity activity = old.get();
            if (activity.isDestroyed()) {
                stack.remove(old);
                continue;
            }
            // Only the activity directly below is stopped now, after the new one has resumed;
            // older ones were stopped when something first came up over them.
            if (old == below && !stopped.contains(activity)) {
                old.stop();
                stopped.add(activity);
            }
            // FLAG_ACTIVITY_CLEAR_TASK destroys every older activity. Without it, only those
            // already finishing are destroyed.
            if (clearTask || activity.isFinishing()) {
                old.destroy();
                stopped.remove(activity);
                stack.remove(old);
            }
        }
        // The new controller goes on last, becoming the top.
        stack.add(controller);
    }
}
