/*
 * Extends FlowParent with getters for a Facebook CallbackManager and a Twitter auth client, so
 * flow steps use the clients their screen holds.
 */
package com.pelbetra.base.activities;

import com.facebook.CallbackManager;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * A flow whose steps may sign in with Facebook or Twitter; the screen owns the two clients so it
 * can hand them its activity results.
 */
public interface SocialFlowParent extends FlowParent {

    CallbackManager getAuthFB();

    TwitterAuthClient getAuthTT();
}
