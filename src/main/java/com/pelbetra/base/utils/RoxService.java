/*
 * Keeps one lazily created instance holding the current flag container and its namespace. register
 * stores both, setup only logs the namespace, and getFlags returns what was registered. register
 * must come before setup for the log to show a namespace, and before getFlags for a non-null
 * result.
 */
package com.pelbetra.base.utils;

import android.app.Application;

import timber.log.Timber;

/**
 * Holds the app's feature flags. One instance serves the whole app (see {@link #getInstance()});
 * flags are available once a container has been registered. No remote flag service is set up, so
 * the flags keep the defaults of their container.
 */
public class RoxService {

    private static final String TAG = "RoxService";

    private static RoxService instance;

    private String namespace;
    private RolloutContainer flags;

    private RoxService() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized RoxService getInstance() {
        if (instance == null) {
            instance = new RoxService();
        }
        return instance;
    }

    /**
     * Makes the container's flags the current ones; a later registration replaces it.
     */
    public void register(String namespace, RolloutContainer container) {
        this.namespace = namespace;
        // Replaces the reference without copying, so later changes to the container are seen
        // through getFlags.
        this.flags = container;
    }

    /**
     * Nothing to fetch: without a remote flag service the registered defaults stay in force.
     */
    public void setup(Application application) {
        Timber.tag(TAG).d("Feature flags use their defaults. namespace=%s", namespace);
    }

    /**
     * The registered container, or null before {@link #register} was called.
     */
    public RolloutContainer getFlags() {
        return flags;
    }
}
