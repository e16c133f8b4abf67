/*
 * Starts the app's presenter in a fixed order in onCreate and turns navigation events on the
 * shared stream into activity starts. The presenter is injected first, since the lifecycle
 * callbacks, init, listen and sync all use it. The navigation subscriber is attached before the
 * presenter starts, so resets published from then on reach it; a PublishRelay keeps no past events
 * for late subscribers.
 */
package com.pelbetra.base.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.jakewharton.rxrelay2.PublishRelay;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.utils.IntentFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * The application: injects and starts the ApplicationPresenter, reports activity starts and stops
 * to it, and carries the app-wide event stream. The NAVIGATION_RESET_* events restart the task on
 * the main screen (with an optional route on top) or on the welcome screen.
 */
public class PotatoApplication extends BasePotatoApplication {

    /**
     * App-wide events (user, push token and permission changes, upload failures, navigation
     * resets). Any class may publish with accept(); subscribers pick the keys they need.
     */
    public static final PublishRelay<ApplicationEvent> stream = PublishRelay.create();

    /**
     * Package-visible so the member injector can set it; it stays null until onCreate runs the
     * injection.
     */
    @Inject
    ApplicationPresenter presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        getViewComponent().inject(this);

        // Only starts and stops reach the presenter; the other lifecycle steps do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                presenter.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                presenter.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        listenToNavigation();

        presenter.init(this);
        presenter.listen();
        presenter.sync();
    }

    /**
     * Navigation events may come from any thread (AccountsService runs off the main thread), so
     * activities are started on the main thread.
     */
    private void listenToNavigation() {
        stream.observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Any other key is ignored by this subscriber.
                    switch (event.getKey()) {
                        case NAVIGATION_RESET_MAIN:
                            resetToMain(event.getValue());
                            break;
                        case NAVIGATION_RESET_WELCOME:
                            resetToWelcome();
                            break;
                    }
                });
    }

    /**
     * Clears the task and starts main; a route Intent sent with the event opens on top of main, so
     * going back from it lands on main (as DeepLinkUtils.checkRouteIntent does).
     */
    private void resetToMain(Object route) {
        Intent main = IntentFactory.main(this);
        // Any other value, null included, falls back to starting main alone.
        if (route instanceof Intent) {
            // startActivities adds new-task and clear-task flags to the first Intent, which clears
            // the old task. addNextIntentWithParentStack also inserts the route's declared parent
            // screens between main and the route.
            TaskStackBuilder.create(this)
                    .addNextIntent(main)
                    .addNextIntentWithParentStack((Intent) route)
                    .startActivities();
        } else {
            startActivity(main);
        }
    }

    /**
     * The signed-out start: the onboarding screen, which holds the welcome fragment, as the only
     * screen of a new task.
     */
    private void resetToWelcome() {
        Intent welcome = IntentFactory.onboarding(this);
        // setFlags replaces any flags the factory set. NEW_TASK is needed to start from the
        // application context, and CLEAR_TASK removes every activity of the old task, so Back
        // leaves the app.
        welcome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(welcome);
    }
}
