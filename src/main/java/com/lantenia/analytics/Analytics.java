/*
 * Builds the events endpoint once from a gateway base URL and a stage. Each track call then turns
 * one event into a JSON map, posts it on OkHttp's dispatcher and only logs the outcome. The user
 * id and community id are shared state: the setters may run on any thread, and each track call
 * copies whichever values are current when it builds the body. No call order is needed; events
 * tracked before the ids are set simply go out without them.
 */
package com.lantenia.analytics;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

/**
 * The app's own analytics client. Each event is posted at once, as JSON, to the events resource
 * of the API gateway named by the strings hc_analytics_aws_api_gateway_url and
 * hc_analytics_aws_api_gateway_stage: {url}{stage}/events. Sending is asynchronous and failures
 * are only logged, so tracking never blocks or breaks the caller.
 *
 * Body: {"event": name, "object_id": id, "user_id": id, "community_id": id, "timestamp": epoch
 * millis, "properties": {...}}; an id that is not set is left out.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String EVENTS_PATH = "events";

    private final OkHttpClient client;
    private final HttpUrl eventsUrl;
    private final Gson gson = new Gson();

    /**
     * volatile, so an id set on one thread is seen by track on another; a change after track has
     * built its body affects only later events.
     */
    private volatile String userId;
    private volatile String communityId;

    public Analytics(Context context) {
        this(context.getString(R.string.hc_analytics_aws_api_gateway_url),
                context.getString(R.string.hc_analytics_aws_api_gateway_stage),
                new OkHttpClient());
    }

    public Analytics(String gatewayUrl, String stage, OkHttpClient client) {
        this.client = client;
        // HttpUrl.get throws IllegalArgumentException when the gateway string is not an http or
        // https URL, so a bad resource value fails here rather than at send time. Each
        // addPathSegment adds one encoded segment, so a base path "/api/" with stage "prod" gives
        // the path "/api/prod/events", and a slash inside the stage becomes %2F.
        this.eventsUrl = HttpUrl.get(gatewayUrl).newBuilder()
                .addPathSegment(stage)
                .addPathSegment(EVENTS_PATH)
                .build();
    }

    /**
     * The user later events are sent for; null clears it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The community later events are sent for; null clears it.
     */
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * Sends one event about the object with the given id (e.g. a post); properties may be null.
     */
    public void track(String objectId, String event, Map<String, ?> properties) {
        Map<String, Object> body = new HashMap<>();
        body.put("event", event);
        body.put("object_id", objectId);
        body.put("user_id", userId);
        body.put("community_id", communityId);
        // The time is taken on the calling thread when track runs, not when the request leaves.
        body.put("timestamp", System.currentTimeMillis());
        // A null map is sent as an empty object, so the body always carries a "properties" key.
        body.put("properties", properties != null ? properties : new HashMap<>());

        Request request = new Request.Builder()
                .url(eventsUrl)
                .post(RequestBody.create(JSON, gson.toJson(body)))
                .build();

        // enqueue returns at once and both callbacks run on an OkHttp background thread, so they
        // only log and never touch the UI.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.tag(TAG).w(e, "Event %s not sent", event);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Timber.tag(TAG).w("Event %s refused: %d", event, response.code());
                }
                // The response is closed on both branches so its connection is released; a refused
                // event is logged, not retried.
                response.close();
            }
        });
    }
}
