/*
 * Wraps a Graph API "me" request as an Observable that emits the user's JSON object once and then
 * completes. On subscription it either fails at once for a missing token or runs the request
 * asynchronously and signals from its callback.
 */
package com.pelbetra.base.rx;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import io.reactivex.Observable;

import org.json.JSONObject;

public class FacebookGraph {

    private FacebookGraph() {
        throw new IllegalAccessError("Cannot instantiate");
    }

    public static Observable<JSONObject> me(final String fields) {
        // The current token is read when me is called, not when the Observable is subscribed.
        return me(AccessToken.getCurrentAccessToken(), fields);
    }


    public static Observable<JSONObject> me(final AccessToken token, final String fields) {
        return Observable.create(subscriber -> {
            if (token == null) {
                subscriber.onError(new Exception("No facebook access token."));
            } else {
                final GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
                    if (object != null) {
                        subscriber.onNext(object);
                        subscriber.onComplete();
                    } else {
                        subscriber.onError(new Exception("Invalid facebook response."));
                    }
                });

                final Bundle bundle = new Bundle();
                // The fields string is passed unchanged as the "fields" parameter.
                bundle.putString("fields", fields);
                request.setParameters(bundle);
                request.executeAsync();
            }
        });
    }
}
