/*
 * Keeps one process-wide list of integrations and passes each community, user or attribution event
 * to every entry in list order. initialize must run before anything is delivered; it stores the
 * application and swaps the list. Each delivery looks up the CommunitiesService through the
 * application's component at call time instead of caching it.
 */
package com.pelbetra.base.client;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the current community and user to the third-party integrations (crash reporting,
 * analytics, attribution), and attribution events to those that track them. Until initialize is
 * called there are no integrations, so every call does nothing (as in tests).
 */
public class IntegrationsManager {

    /**
     * An integration told about the community and the user the app runs for.
     */
    public interface Integration {
        void integrate(PotatoApplication potatoApplication, CommunitiesService communitiesService, Community community);

        void integrateUser(PotatoApplication potatoApplication, CommunitiesService communitiesService, User user);
    }

    /**
     * An integration that also tracks attribution (install campaign) events.
     */
    public interface AttributionIntegration extends Integration {

        enum Event {
            /** A user finished signing up. */
            REGISTRATION,
            /** A precommunity (a community in creation) was made. */
            MICRO_CREATION
        }

        void trackAttributionEvent(PotatoApplication potatoApplication, Event event, Map<String, String> args);
    }

    private static final IntegrationsManager INSTANCE = new IntegrationsManager();

    /**
     * Copy-on-write: a loop iterates over a snapshot, so initialize running on another thread
     * never breaks a delivery in progress. That delivery finishes with the old list.
     */
    private final List<Integration> integrations = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that deliveries on other threads see the application set by initialize.
     */
    private volatile PotatoApplication potatoApplication;

    private IntegrationsManager() {
    }

    public static IntegrationsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the integrations; they are told about communities and users in the order given.
     */
    public void initialize(PotatoApplication potatoApplication, Integration... integrations) {
        this.potatoApplication = potatoApplication;
        this.integrations.clear();
        // Duplicates are kept, so an integration passed twice is told everything twice. An empty
        // argument list makes every delivery a no-op.
        this.integrations.addAll(Arrays.asList(integrations));
    }

    public void integrateCommunity(Community community) {
        for (Integration integration : integrations) {
            integration.integrate(potatoApplication, getCommunitiesService(), community);
        }
    }

    public void integrateUser(User user) {
        for (Integration integration : integrations) {
            integration.integrateUser(potatoApplication, getCommunitiesService(), user);
        }
    }

    /**
     * Only attribution integrations get the event; the others ignore it.
     */
    public void trackAttributionEvent(AttributionIntegration.Event event, Map<String, String> args) {
        for (Integration integration : integrations) {
            // Filtered per entry, so the event reaches attribution integrations in their list
            // order and skips the rest.
            if (integration instanceof AttributionIntegration) {
                ((AttributionIntegration) integration).trackAttributionEvent(potatoApplication, event, args);
            }
        }
    }

    /**
     * Called only from inside the loops, so with no integrations it never runs and the still-null
     * application is never touched.
     */
    private CommunitiesService getCommunitiesService() {
        return potatoApplication.getAppComponent().communitiesService();
    }
}
