/*
 * Starts from the application Robolectric builds and injects a splash screen from its view
 * component. It then drives the injected presenter against a local server until the presenter
 * reports a community. The view attaches before the request is made. onViewDestroyed and
 * server.stop run in finally, so a failing or timed-out run still detaches the presenter and stops
 * the server.
 */
package com.pelbetra.base.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.SplashContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application builds DaggerAppComponent; a screen gets its presenter through the
 * ViewComponent, and that presenter's service reaches the server through the graph's Retrofit
 * chain and shares its state with the service the AppComponent hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

    @Test
    public void screenPresenterFromTheGraphFetchesTheCommunityIntoTheSharedService() throws Exception {
        PotatoApplication app = (PotatoApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.getAppComponent();

        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).get();
        // The activity is built but not created, and injection here fills its presenter directly.
        app.getViewComponent().inject(screen);
        SplashContract.Presenter presenter = screen.getPresenter();

        List<Community> updates = new ArrayList<>();
        // onError fails the test at once, so a request error cannot pass for a slow reply.
        presenter.onViewAttached(new SplashContract.View() {
            @Override public void onCommunityUpdated(Community community) { updates.add(community); }
            @Override public void onError(Throwable error) { throw new AssertionError(error); }
            @Override public void showToast(String msg) { }
            @Override public void showToast(int msgRes) { }
        });

        // Started only after the view is attached, and stopped in finally whatever the outcome.
        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);
        try {
            presenter.getCommunity();
            long deadline = System.currentTimeMillis() + 20_000;
            // Polls for up to 20 seconds, running queued main-looper tasks on each pass so that
            // results posted to the main thread reach the listener. For example, a reply after
            // 300ms is seen within about 15 passes.
            while (updates.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            presenter.onViewDestroyed();
            server.stop();
        }

        assertTrue("no community reached the screen", !updates.isEmpty());
        // If more than one update arrives, the last one is the one checked.
        Community community = updates.get(updates.size() - 1);
        assertEquals("Pelbetra Commons", community.getName());
        // The same instance shows that the presenter's service and the component's service share
        // one cache.
        assertSame(community, component.communitiesService().getCachedCommunity());
    }
}
