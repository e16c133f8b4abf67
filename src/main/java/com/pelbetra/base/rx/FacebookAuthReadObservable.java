/*
 * Adapts the Facebook SDK's callback login to an RxJava Observable. Each subscription registers a
 * callback on the shared LoginManager, ties unregistering it to disposal, and then starts the
 * login, so results go to the emitter that subscribed. The Observable is cold: every subscriber
 * opens its own login.
 */
package com.pelbetra.base.rx;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Arrays;
import java.util.List;

/**
 * Facebook login asking for read permissions (public profile and email). Each subscription starts
 * a login from the stored activity; the result arrives through the activity's CallbackManager, so
 * the activity must pass its onActivityResult to it.
 */
public class FacebookAuthReadObservable implements ObservableOnSubscribe<AccessToken> {

    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email");

    private final Activity mActivity;
    private final CallbackManager mCallbackManager;

    public FacebookAuthReadObservable(Activity activity, CallbackManager callbackManager) {
        mActivity = activity;
        mCallbackManager = callbackManager;
    }

    /**
     * Emits the access token of a successful login and completes. A cancelled login completes
     * without a token; a failed one fails with Facebook's error.
     */
    public Observable<AccessToken> login() {
        return Observable.create(this);
    }

    @Override
    public void subscribe(final ObservableEmitter<AccessToken> subscriber) {
        final LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // onComplete follows at once, so at most one token is ever emitted.
                subscriber.onNext(loginResult.getAccessToken());
                subscriber.onComplete();
            }

            @Override
            public void onCancel() {
                // A cancel is not an error: subscribers see completion with no item and must treat
                // that as no sign-in.
                subscriber.onComplete();
            }

            @Override
            public void onError(FacebookException error) {
                subscriber.onError(error);
            }
        });
        // Disposing before a result unregisters the callback, so a late result reaches no emitter.
        subscriber.setCancellable(() -> loginManager.unregisterCallback(mCallbackManager));
        // Started last so the callback and cancellation are already in place when the login screen
        // returns.
        loginManager.logInWithReadPermissions(mActivity, READ_PERMISSIONS);
    }
}
