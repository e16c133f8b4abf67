/*
 * Sends requests through the app's OkHttp client to a MockWebServer and inspects what arrives
 * there and what is left on the device. One test checks the User-Agent and an Accept-Language
 * header taken from the default locale. The other checks which Set-Cookie headers reach the
 * WebView CookieManager. The server is started and shut down around each test.
 */
package com.pelbetra.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.component.AppComponent;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every call goes through the app's OkHttp client, whose PotatoInterceptor names the app and the
 * device language and keeps the server's cookies for web views (TokenRulesTest covers the tokens).
 */
@RunWith(RobolectricTestRunner.class)
public class PotatoInterceptorTest {
    private final MockWebServer server = new MockWebServer();
    private AppComponent component;

    @Before
    public void start() throws IOException {
        server.start();
        component = ((BasePotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    @Test
    public void namesTheAppAndTheDeviceLanguage() throws Exception {
        // The default locale is shared by the whole process, so it is restored in finally even
        // when an assertion fails.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.CANADA_FRENCH);
        try {
            server.enqueue(new MockResponse());
            component.okHttpClient().newCall(new Request.Builder().url(server.url("/api/v1/posts")).build())
                    .execute().close();
            RecordedRequest request = server.takeRequest();
            // The User-Agent is compared in full, so any change to the app's version, its build
            // number or the client library changes this expected string.
            assertEquals("Community/1.50.24 (com.lantenia.pscpneighborhood; build:347; Android 35) okhttp/4.9.1",
                    request.getHeader("User-Agent"));
            // Canadian French is sent as the bare language "fr", with no region, and as a single
            // header value.
            assertEquals(Collections.singletonList("fr"), request.getHeaders().values("Accept-Language"));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void copiesDomainCookiesIntoTheWebViewStore() throws Exception {
        // One cookie names a Domain and the other is host-only, so the store can be seen to tell
        // them apart.
        server.enqueue(new MockResponse()
                .addHeader("Set-Cookie", "session=abc; Domain=127.0.0.1; Path=/")
                .addHeader("Set-Cookie", "hostonly=xyz; Path=/"));
        component.okHttpClient().newCall(new Request.Builder().url(server.url("/")).build()).execute().close();

        // Only the cookie with an explicit Domain is copied into the WebView store; the host-only
        // one stays out.
        String cookies = CookieManager.getInstance().getCookie("127.0.0.1");
        assertTrue(cookies.contains("session=abc"));
        assertFalse(cookies.contains("hostonly"));
    }
}
