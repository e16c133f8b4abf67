/*
 * A MockWebServer dispatcher that plays the API server for the service tests. A test registers
 * answers before making a call; dispatch records each request, then looks for an answer keyed by
 * method and full path including the query, falling back to the path alone. last() searches that
 * record newest first. start() must come before any call, and stop() after each test, because the
 * port is fixed and a second server could not bind to it.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.RetrofitModule_DefaultBuilderFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * The API server on the app's configured base URL (config_base_url, http://127.0.0.1:8089/).
 * Answers are set per "METHOD path" (the path with its query, or without it); anything else gets
 * 404. The app's own background calls (abilities, permissions, push tokens) land here too, so
 * requests are looked up by method and path, not by order.
 */
final class LocalPeer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    /**
     * Concurrent collections, because dispatch runs on the server's threads while the test thread
     * registers answers and reads the record.
     */
    private final Map<String, Function<RecordedRequest, MockResponse>> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> seen = new CopyOnWriteArrayList<>();

    LocalPeer start() throws IOException {
        server.setDispatcher(this);
        // A fixed port rather than a free one, since the app's base URL points here.
        server.start(InetAddress.getByName("127.0.0.1"), 8089);
        return this;
    }

    void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Registering the same call again replaces the earlier answer, so a test can change a response
     * halfway through.
     */
    void answer(String call, int code, String body) {
        answer(call, request -> json(code, body));
    }

    void answer(String call, Function<RecordedRequest, MockResponse> answer) {
        answers.put(call, answer);
    }

    /**
     * An empty body is still sent with the JSON content type.
     */
    static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The latest request seen for this "METHOD path". */
    RecordedRequest last(String call) {
        // Newest first, so a call repeated with different queries returns the latest one, as the
        // search loop needs.
        for (int i = seen.size() - 1; i >= 0; i--) {
            RecordedRequest request = seen.get(i);
            if (call.equals(request.getMethod() + " " + request.getPath())
                    || call.equals(request.getMethod() + " " + request.getRequestUrl().encodedPath())) {
                return request;
            }
        }
        // Failing here makes last() double as a check that the call was actually sent.
        throw new AssertionError("no request " + call + " among " + seen.size());
    }

    /**
     * The Retrofit of the app's graph, built as DaggerAppComponent builds it over the app's
     * OkHttpClient, for the services AppComponent does not expose.
     */
    static Retrofit appRetrofit() {
        BasePotatoApplication application = (BasePotatoApplication) RuntimeEnvironment.getApplication();
        AppComponent app = application.getAppComponent();
        // Built the same way on each call; it shares the app's OkHttpClient, config and Gson, so
        // requests go through the same client as the app's own.
        RetrofitModule retrofitModule = new RetrofitModule(application);
        return retrofitModule.provideRetrofit(app.okHttpClient(),
                RetrofitModule_DefaultBuilderFactory.defaultBuilder(retrofitModule, app.config(), app.gson()));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        seen.add(request);
        // The key with the query is tried first, so an answer registered for a specific query wins
        // over one registered for the bare path.
        Function<RecordedRequest, MockResponse> answer = answers.get(request.getMethod() + " " + request.getPath());
        if (answer == null) {
            answer = answers.get(request.getMethod() + " " + request.getRequestUrl().encodedPath());
        }
        // Calls with no answer, including the app's own background ones, get a 404 with an empty
        // JSON object.
        return answer != null ? answer.apply(request) : json(404, "{}");
    }
}
