/*
 * Stand-in for the Twitter Kit's identity.TwitterAuthClient (twitter-core is served by no
 * registry): no Twitter service here, so authorize reports failure through the callback and no
 * sign-in screen is started.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        // The failure comes before authorize returns; Twitter Kit reports only after its sign-in
        // flow.
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    /**
     * No sign-in activity is ever started, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
