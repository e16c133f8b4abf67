/*
 * Makes real service calls through the app's Retrofit and OkHttp to a LocalPeer on the configured
 * base URL. GroupsService comes from the app component. SearchService is put together from
 * ServiceModule and ApiModule over LocalPeer.appRetrofit, since the component does not provide it.
 * Each test registers answers first, runs the call with a blocking operator, then checks the
 * recorded request or the HTTP error that comes out.
 */
package com.pelbetra.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.services.SearchService.UserSearchType;

import java.util.List;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * One service call of each Rx kind the screens chain (Observable, Flowable, Completable; no
 * service returns a Single), through the app's Retrofit/OkHttp chain to the local peer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceChainsTest {
    private LocalPeer peer;
    private GroupsService groups;
    private SearchService search;

    @Before
    public void startPeer() throws Exception {
        // A new peer for each test, started before any call and stopped afterwards, so port 8089
        // is free for the next one.
        peer = new LocalPeer().start();
        groups = ((BasePotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().groupsService();
        Retrofit retrofit = LocalPeer.appRetrofit();
        ApiModule apis = new ApiModule();
        search = new ServiceModule().providesSearchService(apis.provideUsersApi(retrofit),
                apis.provideHashtagsApi(retrofit), apis.provideGroupsApi(retrofit));
    }

    @After
    public void stopPeer() throws Exception {
        peer.stop();
    }

    @Test
    public void userSearchSendsTheFilterOfItsType() {
        // Registered without a query, so it matches whatever q, filter and max_id are sent.
        peer.answer("GET /api/v1/users", 200, "[{\"id\":\"1\",\"username\":\"alice\",\"verified\":true}]");

        List<User> found = search.userSearch("ali", UserSearchType.ALL).blockingFirst();
        assertEquals("alice", found.get(0).getUsername());
        assertTrue(found.get(0).isVerified());
        HttpUrl url = peer.last("GET /api/v1/users").getRequestUrl();
        assertEquals("ali", url.queryParameter("q"));
        // ALL sends no filter, and the call without a cursor sends no max_id.
        assertNull(url.queryParameter("filter"));
        assertNull(url.queryParameter("max_id"));

        // Each pair is an enum constant and the filter value it must send, e.g. FOLLOWER sends
        // filter=followers.
        String[][] filters = {{"FOLLOWER", "followers"}, {"MEMBERS", "members"}, {"VERIFIED", "verified"}};
        for (String[] filter : filters) {
            search.userSearch("ali", UserSearchType.valueOf(filter[0]), "40").blockingFirst();
            // last() returns the newest request, so each pass checks its own call rather than an
            // earlier one.
            url = peer.last("GET /api/v1/users").getRequestUrl();
            assertEquals(filter[1], url.queryParameter("filter"));
            assertEquals("40", url.queryParameter("max_id"));
        }
    }

    @Test
    public void flowableCallReadsItsModelAndPassesErrorsOn() {
        peer.answer("GET /api/v1/groups/gardens", 200, "{\"id\":\"5\",\"name\":\"Gardens\",\"slug\":\"gardens\",\"users_count\":12}");
        // blockingFirst takes the single group that the Flowable emits.
        Group group = groups.getGroup("gardens").blockingFirst();
        assertEquals("5", group.getId());
        assertEquals("Gardens", group.getName());
        assertEquals(12, group.getUsersCount());

        try {
            // "missing" has no answer, so the peer's default 404 arrives as an HttpException
            // carrying that code.
            groups.getGroup("missing").blockingFirst();
            throw new AssertionError("a 404 was read as a group");
        } catch (HttpException expected) {
            assertEquals(404, expected.code());
        }
    }

    @Test
    public void completableCallCompletesOnSuccessAndFailsOnServerError() {
        peer.answer("POST /api/v1/groups/5/subscriptions", 201, "");
        // A 201 with an empty body completes the Completable, since its body is never read.
        groups.subscribeToGroup("5").blockingAwait();
        peer.last("POST /api/v1/groups/5/subscriptions");

        peer.answer("DELETE /api/v1/groups/5/subscriptions", 500, "{}");
        try {
            // The 500 surfaces as an HttpException from blockingAwait instead of a normal
            // completion.
            groups.unsubscribeFromGroup("5").blockingAwait();
            throw new AssertionError("a 500 completed");
        } catch (HttpException expected) {
            assertEquals(500, expected.code());
        }
        // The request reached the peer even though the call failed.
        peer.last("DELETE /api/v1/groups/5/subscriptions");
    }
}
