/*
 * Robolectric tests that start the app through AppLauncher and check which screen the start lands
 * on, each against its own StandInServer that is started before the test and stopped after it. The
 * signed-out test expects OnboardingActivity, with the join button named after the community
 * listed before the login button. The signed-in test swaps in SignedInApplication, which stores a
 * sign-in ahead of PotatoApplication's own start-up. It expects MainActivity, whose feed, read
 * while scrolling to its end, holds two known posts. LazyApplication ON has Robolectric create the
 * Application only when it is first needed.
 */
package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The app's start from its launcher, signed out and with a stored sign-in (AppLauncher). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {
    /**
     * Replaced before every test and stopped after it, so no test reuses another test's server.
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

    @Test
    public void signedOutStartLandsOnTheWelcomeButtonsOfTheOpenCommunity() {
        Activity screen = new AppLauncher(null, null).launch();

        // An exact class match, so a subclass of OnboardingActivity would fail this check.
        assertEquals(OnboardingActivity.class, screen.getClass());
        List<String> texts = AppLauncher.texts(screen);
        // The join label is a format string filled with the community name, so the expected text
        // is built through the same resource rather than written out.
        String join = screen.getString(R.string.fragment_welcome_join, "Pelbetra Commons");
        String login = screen.getString(R.string.fragment_welcome_login);
        // texts.toString() as the message prints every text found when the assertion fails.
        assertTrue(texts.toString(), texts.contains(join));
        assertTrue(texts.toString(), texts.contains(login));
        // indexOf gives each label's first position in the list AppLauncher.texts returns, so join
        // must come earlier in that list than login.
        assertTrue(texts.toString(), texts.indexOf(join) < texts.indexOf(login));
    }

    /**
     * The app's Application as it starts after an earlier sign-in: the sign-in is in its
     * preferences before its own onCreate runs.
     */
    public static class SignedInApplication extends PotatoApplication {
        @Override
        public void onCreate() {
            // Order matters: the sign-in is stored before super.onCreate, so PotatoApplication's
            // start-up already runs with it in the preferences.
            try {
                AppLauncher.storeSignIn(this, "alice@example.com", "alice-pass-1");
            } catch (IOException e) {
                // onCreate cannot throw the checked IOException, so a failed store is wrapped in
                // an AssertionError and fails the test.
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    /**
     * The Config swaps in SignedInApplication for this test only; the other test keeps the app's
     * own Application.
     */
    @Test
    @Config(application = SignedInApplication.class)
    public void storedSignInStartLandsOnTheFeed() {
        Activity screen = new AppLauncher(null, null).launch();

        assertEquals(MainActivity.class, screen.getClass());
        // contains runs on the set's toString, so each post only has to appear inside some text,
        // and the whole set serves as the failure message.
        String feed = feedTexts((MainActivity) screen).toString();
        assertTrue(feed, feed.contains("Welcome to Pelbetra Commons! Say hi and tell us what you make."));
        assertTrue(feed, feed.contains("My first woodworking project is done: a small oak stool."));
    }

    /** The texts the feed shows as a user scrolls it from top to bottom. */
    private static Set<String> feedTexts(MainActivity screen) {
        // Stays null if no FeedFragment is attached, and requireView below then throws a
        // NullPointerException; if several are attached, the last in the list is used.
        FeedFragment fragment = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedFragment) fragment = (FeedFragment) f;
        }
        RecyclerView feed = fragment.requireView().findViewById(R.id.view_zero_state_recycler);
        // LinkedHashSet keeps texts in first-seen order and drops the rows still on screen after a
        // scroll, which would otherwise repeat.
        Set<String> texts = new LinkedHashSet<>(AppLauncher.texts(screen));
        // Scrolls half a view height per step until the list cannot scroll further down. The steps
        // overlap, so no row is skipped between two reads; for example, a height of 800 moves 400
        // per step. The cap of 100 steps ends the loop if the list never reports its end, as when
        // a height of 0 makes every scroll a no-op.
        for (int i = 0; i < 100 && feed.canScrollVertically(1); i++) {
            feed.scrollBy(0, feed.getHeight() / 2);
            // Idling the main looper runs the work the scroll posted, such as binding newly shown
            // rows, before the texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            texts.addAll(AppLauncher.texts(screen));
        }
        return texts;
    }
}
