/*
 * Drives the app's own service graph from the Robolectric application against a LocalPeer whose
 * answers depend on the Authorization header each call carries, then reads back from the peer
 * which header each recorded request actually carried. startPeer starts a fresh peer and registers
 * every answer before each test, and stopPeer stops it afterwards, so recorded requests never leak
 * between tests. Some answers consult TokenService while they run, so what the peer replies
 * depends on which tokens the test has stored so far. signIn repeats the grant, the lookup of the
 * user and the storing of the token, and authorizationOf checks the one header of the latest
 * matching call.
 */
package com.pelbetra.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Application;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.User;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.ServiceModule;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/**
 * Which token each call carries, over the app's own graph and HTTP chain: the current user's token
 * (added by PotatoInterceptor), the client token of the current community, the root client token,
 * and the app client's Basic credentials for grants; signing out drops the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRulesTest {
    /**
     * Expected Basic headers built the same way the app builds them; the grant answer compares the
     * header against these exact strings.
     */
    private static final String APP_CLIENT = basic("test-client-id:test-client-secret");
    private static final String STREET_CLIENT = basic("street-id:street-secret");

    private AppComponent app;
    private TokenService tokens;
    private LocalPeer peer;

    /**
     * Prefixes the standard Base64 of the UTF-8 bytes with "Basic ", the form the peer compares
     * headers against.
     */
    private static String basic(String credentials) {
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void startPeer() throws Exception {
        // The component comes from the running application, so the test shares its TokenService,
        // preferences and HTTP chain instead of building a second graph.
        BasePotatoApplication application = (BasePotatoApplication) RuntimeEnvironment.getApplication();
        app = application.getAppComponent();
        tokens = app.tokenService();
        // A new peer per test, so peer.last only ever sees this test's requests; a grant with any
        // header other than the two known ones is answered with an object holding no token.
        peer = new LocalPeer().start();
        // client grants: the app's own client gets the root community's token, the street's
        // application the street's
        peer.answer("POST /oauth/token?grant_type=client_credentials", request -> LocalPeer.json(200,
                STREET_CLIENT.equals(request.getHeader("Authorization")) ? "{\"access_token\":\"client-11\"}"
                        : APP_CLIENT.equals(request.getHeader("Authorization")) ? "{\"access_token\":\"client-10\"}" : "{}"));
        // Only the street's client token gets community 11; any other header, or none, gets the
        // root community 10, which is how the assertions tell which client token went out.
        peer.answer("GET /api/v1/community", request -> "Bearer client-11".equals(request.getHeader("Authorization"))
                ? LocalPeer.json(200, "{\"id\":\"11\",\"name\":\"Street\",\"slug\":\"street\",\"ancestry\":\"10\"}")
                : LocalPeer.json(200, "{\"id\":\"10\",\"name\":\"Neighbours\",\"slug\":\"neighbours\"}"));
        // The street application's authorization is handed back as a whole Basic header, so a
        // grant made with it carries STREET_CLIENT exactly.
        peer.answer("GET /api/v1/communities/street/application", 200, "{\"authorization\":\"" + STREET_CLIENT + "\"}");
        peer.answer("POST /oauth/token?grant_type=password", 200, "{\"access_token\":\"user-1\"}");
        // The user's community is decided when the call arrives: once a client token is stored
        // under "11" the answer says 11, before that 10; any bearer other than user-1 gets 401.
        peer.answer("GET /api/v1/users/me", request -> "Bearer user-1".equals(request.getHeader("Authorization"))
                ? LocalPeer.json(200, "{\"id\":\"1\",\"community_id\":\"" + (tokens.getClientAccessToken("11") != null ? "11" : "10")
                        + "\",\"username\":\"alice\"}")
                : LocalPeer.json(401, "{}"));
        peer.answer("GET /api/v1/groups/5", 200, "{\"id\":\"5\",\"name\":\"Gardens\"}");
        peer.answer("GET /api/v1/terms_of_service", 200, "{\"id\":\"3\"}");
        peer.answer("GET /api/v1/preusers/available", 200, "{\"available\":true}");
        peer.answer("GET /api/v1/abilities", 200, "[]");
    }

    @After
    public void stopPeer() throws Exception {
        peer.stop();
    }

    /** As SignInPresenter.syncAuthorization and syncUser store a granted user token. */
    private void signIn(String authorization) {
        // Grants with the given Basic header, fetches the user with that token passed in
        // explicitly, stores the token under the user's id and makes that id current; isAuthorized
        // turns from false to true across this.
        AccessToken token = app.authService()
                .authenticate(authorization, new Credentials("alice@example.com", "alice-pass-1")).blockingFirst();
        User me = app.usersService().getMeAuth(token).blockingFirst();
        tokens.addUserAccessToken(me.getId(), token);
        assertTrue(app.accountsService().setUserId(me.getId(), false));
    }

    private PreusersService preusersService() {
        // Builds the service from the modules directly over the peer's app Retrofit, handing it
        // the test's TokenService so its choice of token shows in the recorded request.
        return new ServiceModule().providePreusersService(new ApiModule().providePreusersApi(LocalPeer.appRetrofit()), tokens);
    }

    private String authorizationOf(String call) {
        RecordedRequest request = peer.last(call);
        // Fails when a header was added twice, for example by an interceptor on top of an explicit
        // token; getHeader then yields null when there was none.
        assertTrue(call + " carries one Authorization", request.getHeaders().values("Authorization").size() <= 1);
        return request.getHeader("Authorization");
    }

    @Test
    public void eachCallCarriesTheTokenOfItsKindAndSignOutDropsTheUsers() {
        // no token yet: the app's own client credentials get the root community's client token
        assertEquals("10", app.communitiesService().fetchCommunity().blockingFirst().getId());
        // With nothing stored, fetchCommunity first grants with APP_CLIENT, gets client-10, and
        // with it loads community 10, whose token becomes the root client token.
        assertEquals(APP_CLIENT, authorizationOf("POST /oauth/token?grant_type=client_credentials"));
        assertEquals("Bearer client-10", authorizationOf("GET /api/v1/community"));
        assertEquals("client-10", tokens.getRootClientAccessToken().getAccessToken());

        // sign-in into a community by its slug (SignInPresenter.getAuthenticationForSlug)
        Application street = app.communitiesService()
                .getAuthorizationForSlug(tokens.getRootClientAccessToken(), "street").blockingFirst();
        // The slug lookup carries the root client token that was passed in.
        assertEquals("Bearer client-10", authorizationOf("GET /api/v1/communities/street/application"));
        // The street's own Basic header yields client-11; adding the community and then storing
        // its token under "11" is what makes the user lookup below answer 11.
        AccessToken streetToken = app.authService().clientCredentials(street.getAuthorization()).blockingFirst();
        app.communitiesService().addCommunity(app.communitiesService().getCommunityWithAuthorization(streetToken).blockingFirst());
        tokens.addClientAccessToken("11", streetToken);
        assertFalse(app.authService().isAuthorized());
        signIn(street.getAuthorization());
        // The password grant carries the header handed to signIn, here the street's, not the app's
        // own.
        assertEquals(STREET_CLIENT, authorizationOf("POST /oauth/token?grant_type=password"));
        // The credentials travel as the JSON body of the grant, not in its query.
        assertEquals("{\"username\":\"alice@example.com\",\"password\":\"alice-pass-1\"}",
                peer.last("POST /oauth/token?grant_type=password").getBody().readUtf8());
        assertTrue(app.authService().isAuthorized());

        // the user's calls carry the user token, the community's public texts its client token,
        // sign-up checks the root client token
        app.groupsService().getGroup("5").blockingFirst();
        // A user call carries the user's token, even though client tokens are stored too.
        assertEquals("Bearer user-1", authorizationOf("GET /api/v1/groups/5"));
        app.clientService().getTermsOfService().blockingFirst();
        // Public texts carry the current community's client token, which is 11 after the sign-in.
        assertEquals("Bearer client-11", authorizationOf("GET /api/v1/terms_of_service"));
        preusersService().isEmailAvailable(null, "bob@example.com", "device-1").blockingFirst();
        // The preusers check carries the root client token, not the current community's, even with
        // null as its first argument.
        assertEquals("Bearer client-10", authorizationOf("GET /api/v1/preusers/available"));

        // signing out drops the user's token: the next call goes without one, back in the root community
        app.accountsService().removeCurrentUser();
        // Removing the current user both ends the authorization and deletes the token stored under
        // id 1.
        assertFalse(app.authService().isAuthorized());
        assertNull(tokens.getUserAccessToken("1"));
        app.groupsService().getGroup("5").blockingFirst();
        // Without a user token the call goes out with no Authorization header at all, not with a
        // client token in its place.
        assertNull(authorizationOf("GET /api/v1/groups/5"));
        assertEquals("client-10", tokens.getCurrentClientAccessToken().getAccessToken());
    }

    @Test
    public void aRejectedUserTokenSignsOutButARejectedClientTokenDoesNot() {
        // Stores the root client token first; signIn then uses the app's own authorization, so
        // this time the grant carries APP_CLIENT.
        app.communitiesService().fetchCommunity().blockingFirst();
        signIn(tokens.getAuthorization());
        assertEquals(APP_CLIENT, authorizationOf("POST /oauth/token?grant_type=password"));

        // The later answer for this call is the one the next request gets, as the expected 401
        // shows.
        peer.answer("GET /api/v1/terms_of_service", 401, "{}");
        try {
            app.clientService().getTermsOfService().blockingFirst();
            fail("401 passed");
        } catch (HttpException expected) {
            assertEquals(401, expected.code());
        }
        // A 401 on a call made with a client token leaves the user signed in.
        assertTrue(app.authService().isAuthorized());

        peer.answer("GET /api/v1/groups/5", 401, "{}");
        try {
            app.groupsService().getGroup("5").blockingFirst();
            fail("401 passed");
        } catch (HttpException expected) {
            assertEquals(401, expected.code());
        }
        // A 401 on a call made with the user's token signs out: the stored token and the cached
        // user are both gone.
        assertFalse(app.authService().isAuthorized());
        assertNull(tokens.getUserAccessToken("1"));
        assertNull(app.usersService().getCachedUser());
    }
}
