/*
 * Drives the app under Robolectric against a StandInServer to check two gates. A signed-in user
 * whose membership needs payment is held on PaymentWallActivity: back does nothing, the billing
 * link leaves the app, log out returns to onboarding, and a trial start reaches the billing
 * service without lifting the wall. Paid content, either a group or a locked post, shows
 * PaywallActivity until the server grants access, and then the app leaves the paywall with no
 * further input. Each test gets a fresh server from startServer and builds a ScreenFlow that
 * launches the app and waits on screens and texts.
 */
package com.pelbetra.base.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.PaymentWallActivity;
import com.pelbetra.base.activities.PaywallActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.modals.CustomFieldsModal;
import com.pelbetra.base.modals.TermsOfServiceModal;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;

/** Paywall and payment wall: held on the payment wall; paid content behind the paywall until paid. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PaywallJobsTest {
    /**
     * Set fresh before each test and released after it; tests also call it mid-flow to change
     * membership state on the server side.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        // These caches are static, so they outlive a single test in the same JVM; clearing them
        // keeps content cached by one test from shaping what another test's start shows.
        TermsOfServiceModal.cache.clear();
        CustomFieldsModal.cache.clear();
        JobDriver.forgetEarlierApps();
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        AppLauncher.stopServer(server);
    }

    /** Carol, whose membership needs payment, signed in on an earlier run. */
    public static class CarolApplication extends PotatoApplication {
        @Override
        public void onCreate() {
            // The sign-in is stored before super.onCreate so the application's own start-up
            // already finds an account, as after an earlier run.
            signIn(this, "carol@example.com", "carol-pass-1");
            super.onCreate();
        }
    }

    /**
     * onCreate can't throw the checked IOException, so it is rethrown as an AssertionError to
     * still fail the test.
     */
    private static void signIn(PotatoApplication app, String email, String password) {
        try {
            AppLauncher.storeSignIn(app, email, password);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @Config(application = CarolApplication.class, qualifiers = "w411dp-h891dp")
    public void paymentWallHoldsCarolOpensBillingPagesAndLogsOut() {
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(PaymentWallActivity.class, "Subscribe to continue", "A subscription is needed to use Pelbetra Commons.");

        // Back is pressed and the loop run for half a second; the wall must still be on top,
        // proving it can't be dismissed.
        flow.back();
        flow.run(500);
        assertEquals(PaymentWallActivity.class, flow.top().getClass());

        flow.click("Subscription options");
        // Only the newest intent that left the app is checked, and only once one exists, since the
        // outside list may hold earlier intents.
        flow.until(() -> !flow.outside.isEmpty() && Intent.ACTION_VIEW.equals(last(flow).getAction()), () -> "the plan page");
        Uri page = last(flow).getData();
        assertEquals("/c/commons/plans/default", page.getPath());
        assertFalse(page.getQueryParameter("short_lived_token").isEmpty());

        flow.click("Log out");
        flow.await(OnboardingActivity.class, "Join Pelbetra Commons");
    }

    /**
     * The newest intent the flow saw leave the app; callers check that outside is non-empty first,
     * because an empty list would make the index -1.
     */
    private static Intent last(ScreenFlow flow) {
        return flow.outside.get(flow.outside.size() - 1);
    }

    @Test
    @Config(application = GroupJobsTest.BobApplication.class)
    public void paidGroupShowsThePaywallWhileUnpaidAndOpensOnTheGrant() {
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(MainActivity.class);
        // as the app opens a group it lists
        flow.open(IntentFactory.group(flow.top(), "backstage", null));
        flow.await(PaywallActivity.class, "This content requires the Backstage pass subscription", "Backstage is for paying members.");
        // App time runs for 1.5 s with no grant, so a paywall that closed by itself would be
        // caught here.
        flow.run(1500);
        assertEquals("unpaid, the paywall stays", PaywallActivity.class, flow.top().getClass());

        // Access is granted on the server only; the app gets no direct call, so the closing
        // paywall shows the app reacted to the server.
        server.grantPaidAccess("2");
        // paid, the service tells the app on the user's channel and the paywall closes on the group
        flow.until(() -> !(flow.top() instanceof PaywallActivity), () -> "the paywall closing on the grant");
        assertEquals(GroupViewActivity.class, flow.top().getClass());
    }

    @Test
    @Config(application = GroupJobsTest.BobApplication.class, qualifiers = "w360dp-h900dp")
    public void lockedPostShowsThePaywallWhileUnpaidAndOpensOnTheGrant() {
        ScreenFlow flow = new ScreenFlow().launch();
        MainActivity main = flow.await(MainActivity.class);
        View lock = lockOf(main);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        flow.await(PaywallActivity.class, "This content requires the Backstage pass subscription");
        flow.run(1500);
        assertEquals("unpaid, the paywall stays", PaywallActivity.class, flow.top().getClass());

        server.grantPaidAccess("2");
        flow.until(() -> flow.top() instanceof MainActivity, () -> "the paywall closing on the grant");
        // paid, the post's body shows in the feed in place of the lock, and it opens
        String body = "The full recording of last month's joinery workshop is up, with the cutting list. #members";
        // The card is looked up anew on each poll, and both the body appearing and the lock hiding
        // must hold before the post counts as unlocked.
        flow.until(() -> !FeedJobsTest.withText(FeedJobsTest.card(FeedJobsTest.feedList(main), "Workshop recording"), body).isEmpty()
                && lockOf(main).getVisibility() != View.VISIBLE, () -> "the post unlocked");
        View text = FeedJobsTest.withText(FeedJobsTest.card(FeedJobsTest.feedList(main), "Workshop recording"), body).get(0);
        while (!text.isClickable()) text = (View) text.getParent();
        text.performClick();
        flow.await(com.pelbetra.base.activities.PostViewActivity.class, body);
    }

    @Test
    @Config(application = CarolApplication.class, qualifiers = "w411dp-h891dp")
    public void startingATrialFromThePaymentWallGoesThroughBillingAndStaysUnpaid() throws IOException {
        // The server's membership status for id "3" is set to trial_prompt before launch, so the
        // first screen offers the trial start.
        server.setMembershipStatus("3", "trial_prompt");
        ScreenFlow flow = new ScreenFlow().launch();
        flow.await(PaymentWallActivity.class, "Your free trial has started");
        flow.click("Close");
        // the billing service took the trial start: the customer's trial dialog is closed
        String carol = FeedJobsTest.token("carol@example.com", "carol-pass-1");
        // Polls the billing_customer record through the API until trial_dialog_closed is true, so
        // the Close tap is known to have reached the billing service.
        flow.until(() -> customer(carol).get("trial_dialog_closed").getAsBoolean(), () -> "the trial start at the billing service");
        // the billing stand-in starts nothing by itself: the membership still needs payment, the wall holds
        flow.run(1500);
        flow.await(PaymentWallActivity.class, "Your free trial has started");
    }

    /**
     * Fetches the current user with the given token and returns its billing_customer object;
     * IOException becomes AssertionError so this can run inside an until lambda.
     */
    private static JsonObject customer(String token) {
        try {
            return FeedJobsTest.api("GET", "api/v1/users/me", token, null).getAsJsonObject().getAsJsonObject("billing_customer");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Looked up on each call rather than kept, since the feed may rebind the "Workshop recording"
     * card's views.
     */
    private static View lockOf(MainActivity main) {
        return FeedJobsTest.card(FeedJobsTest.feedList(main), "Workshop recording").findViewById(com.pelbetra.base.R.id.view_post_action_lock);
    }
}
