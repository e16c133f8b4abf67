/*
 * Checks how the app's OkHttp client reacts to a 401 while a user is signed in. @Before signs in
 * user u1 of community c1 by filling the communities and users services and preferences, including
 * a user token. Every request goes to a MockWebServer that answers 401. Calls marked no-kick, or
 * carrying their own Authorization, leave the user signed in. A plain call signs out: it clears
 * the token, the current id and the cached user, and posts NAVIGATION_RESET_WELCOME on the app
 * stream.
 */
package com.pelbetra.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A 401 on a call made as the signed-in user signs that user out, through the app's OkHttp client,
 * unless the call is marked X-Lantenia-No-Kick (TokenRulesTest covers user against client tokens).
 */
@RunWith(RobolectricTestRunner.class)
public class PotatoAuthenticatorTest {
    /**
     * Each test instance gets its own server, started in signIn and shut down in stop.
     */
    private final MockWebServer server = new MockWebServer();
    private AppComponent component;

    @Before
    public void signIn() throws IOException {
        server.start();
        component = ((BasePotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Gson gson = component.gson();
        // The app loads its (root) community before anyone signs in.
        Community community = gson.fromJson("{\"id\":\"c1\",\"name\":\"Neighbours\"}", Community.class);
        community.setCurrent(true);
        component.communitiesService().addCommunity(community);
        // The user is stored in the users service and its token in preferences before the current
        // id is set, so the client has a token to add to calls.
        User user = new User("u1");
        user.setCommunityId("c1");
        user.setCurrent(true);
        component.usersService().addMyUser(user);
        component.preferences().setUserAccessToken("u1",
                gson.fromJson("{\"access_token\":\"user-token\"}", AccessToken.class));
        component.preferences().setCurrentUserId("u1");
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Headers come as name and value pairs; an odd count would fail on the missing value. One 401
     * is queued per call, and the response is closed when the method returns.
     */
    private int unauthorized(String... headers) throws IOException {
        server.enqueue(new MockResponse().setResponseCode(401));
        Request.Builder request = new Request.Builder().url(server.url("/api/v1/me"));
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        try (Response response = component.okHttpClient().newCall(request.build()).execute()) {
            return response.code();
        }
    }

    @Test
    public void noKickOrAnotherAuthorizationKeepsTheUserButAPlainUserCallSignsOutOnce() throws Exception {
        // As PushTokensService.deleteCurrentPushToken sends it, with the user's token added.
        assertEquals(401, unauthorized("X-Lantenia-No-Kick", "X-Lantenia-No-Kick"));
        // The bearer value is the token stored for u1 in signIn, added by the client.
        assertEquals("Bearer user-token", server.takeRequest().getHeader("Authorization"));
        // A refused grant (e.g. adding an account with a wrong password), and a call made as another account.
        assertEquals(401, unauthorized("Authorization", component.tokenService().getAuthorization()));
        assertEquals(401, unauthorized("Authorization", "Bearer other-account-token"));
        // After three 401s, u1 is still current and still has its token and cached user.
        assertEquals("u1", component.preferences().getCurrentUserId());
        assertNotNull(component.tokenService().getCurrentUserAccessToken());
        assertNotNull(component.usersService().getCachedUser());

        List<ApplicationEvent.Key> events = new ArrayList<>();
        // Listening covers only the plain call, so any event seen comes from its sign-out.
        Disposable listening = PotatoApplication.stream.subscribe(event -> events.add(event.getKey()));
        assertEquals(401, unauthorized());
        listening.dispose();
        // Not retried: the caller gets the 401.
        assertEquals(4, server.getRequestCount());
        // Sign-out removes u1's stored token, leaves the empty string as the current id and drops
        // the cached user.
        assertNull(component.preferences().getUserAccessToken("u1"));
        assertEquals("", component.preferences().getCurrentUserId());
        assertNull(component.usersService().getCachedUser());
        assertTrue(events.contains(ApplicationEvent.Key.NAVIGATION_RESET_WELCOME));
    }
}
