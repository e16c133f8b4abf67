/*
 * Turns the callback-based Twitter authorize call into an Observable of TwitterSession. The class
 * is its own ObservableOnSubscribe, so each subscription to authorize() calls the auth client with
 * the stored activity. Success emits the session and completes; failure emits the
 * TwitterException. TwitterAuthInterface lets any implementation be passed in, and the
 * TwitterAuthClient constructor adapts a real client through TwitterAuthWrapper.
 */
package com.pelbetra.base.rx;

import android.app.Activity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TwitterAuthObservable implements ObservableOnSubscribe<TwitterSession> {
    private TwitterAuthInterface mAuthClient;
    /**
     * Held strongly for the whole lifetime of this object.
     */
    private Activity mActivity;

    public TwitterAuthObservable(TwitterAuthInterface authClient, Activity activity) {
        mAuthClient = authClient;
        mActivity = activity;
    }

    public TwitterAuthObservable(TwitterAuthClient client, Activity activity) {
        mAuthClient = new TwitterAuthWrapper(client);
        mActivity = activity;
    }

    /**
     * Prompts for and returns authorization.
     * @return
     */
    public Observable<TwitterSession> authorize() {
        // Every subscription starts a new authorization flow.
        return Observable.create(this);
    }

    @Override
    public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<TwitterSession> subscriber) {
        // The emitter is signalled only from this callback, so if it is never called the
        // Observable never terminates.
        mAuthClient.authorize(mActivity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                subscriber.onNext(result.data);
                subscriber.onComplete();
            }

            @Override
            public void failure(TwitterException exception) {
                subscriber.onError(exception);
            }
        });
    }

    /**
     * Wraps a TwitterAuthClient behind the TwitterAuthInterface.
     */
    public static class TwitterAuthWrapper implements TwitterAuthInterface {
        private TwitterAuthClient mAuthClient;

        public TwitterAuthWrapper(TwitterAuthClient authClient) {
            mAuthClient = authClient;
        }

        @Override
        public void authorize(Activity activity, Callback<TwitterSession> callback) {
            // Delegates the call unchanged to the wrapped client.
            mAuthClient.authorize(activity, callback);
        }
    }

    /**
     * Abstraction over the authorize call of TwitterAuthClient.
     */
    public interface TwitterAuthInterface {
        /**
         * Implementations must eventually call success or failure on the callback for the
         * Observable to finish.
         */
        void authorize(Activity activity, Callback<TwitterSession> callback);
    }
}
