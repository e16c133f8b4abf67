/*
 * Writes users and communities into the app database, opened the way DatabaseModule opens it, then
 * reads them back, and for users also closes and reopens the database. The fixtures are parsed
 * from JSON with the app's default Gson, so nested settings, custom fields, icons, translations,
 * assets and dates must all survive storage and come back equal. Marking a user current always
 * goes through markCurrent, which clears the flag before setting it, and the reopened database
 * must show the last marking. Each test opens its own instance and closes it at the end.
 */
package com.pelbetra.base.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.utils.GsonFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in accounts and the communities live in LanteniaDatabase, opened as DatabaseModule
 * opens it, on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class LanteniaDatabaseTest {
    /**
     * Reads the JSON fixtures the way the app does, so snake_case keys such as community_id and
     * created_at land on the model fields the assertions read back.
     */
    private final Gson gson = GsonFactory.defaultGson();

    /**
     * Each call builds a new instance over the same stored data, which is how the first test sees
     * its rows again after close().
     */
    private LanteniaDatabase open() {
        return new DatabaseModule(RuntimeEnvironment.getApplication()).provideLanteniaDatabase();
    }

    /** As UsersService.setCurrentUserId marks a user: clear the flag, then write the user flagged. */
    private static void markCurrent(UsersDao dao, User user) {
        dao.clearCurrentUser();
        user.setCurrent(true);
        dao.update(user);
    }

    @Test
    public void theUserMarkedLastIsTheOneCurrentAlsoAfterReopening() {
        LanteniaDatabase db = open();
        UsersDao users = db.userDao();
        // Alice carries every nested kind the row must keep (settings map, custom fields, icon, a
        // UTC created_at), while bob has only the bare keys.
        User alice = gson.fromJson("{\"id\":\"1\",\"community_id\":\"10\",\"username\":\"alice\","
                + "\"created_at\":\"2020-03-04T05:06:07.000Z\",\"settings\":{\"push\":true},"
                + "\"custom_fields\":{\"city\":\"Lyon\"},\"icon\":{\"square\":\"http://127.0.0.1:8089/a.png\"}}",
                User.class);
        User bob = gson.fromJson("{\"id\":\"2\",\"community_id\":\"11\",\"username\":\"bob\"}", User.class);
        // Both rows exist before either is marked, since markCurrent writes through update on an
        // existing row.
        users.insertAll(Arrays.asList(alice, bob));

        // Alice then bob: only id "2" may remain current, so the list must hold one entry.
        markCurrent(users, alice);
        markCurrent(users, bob);
        List<User> current = users.getCurrentUser().blockingFirst();
        assertEquals(1, current.size());
        assertEquals("2", current.get(0).getId());
        // the current account is listed first
        assertEquals("2", users.getUsers(Arrays.asList("1", "2")).blockingFirst().get(0).getId());

        // Alice is marked again before closing, so the reopened database must show id "1" and not
        // the state left after bob.
        markCurrent(users, alice);
        db.close();

        LanteniaDatabase reopened = open();
        User back = reopened.userDao().getCurrentUser().blockingFirst().get(0);
        assertEquals("1", back.getId());
        assertTrue(back.isCurrent());
        assertEquals("10", back.getCommunityId());
        // 05:06:07 UTC is compared as millis, so the check holds whatever zone the read-back
        // DateTime carries, as long as the instant is the same.
        assertEquals(new DateTime(2020, 3, 4, 5, 6, 7, DateTimeZone.UTC).getMillis(), back.getCreatedAt().getMillis());
        assertEquals(Boolean.TRUE, back.getSettings().get("push"));
        assertEquals("Lyon", back.getCustomFields().get("city"));
        assertEquals("http://127.0.0.1:8089/a.png", back.getIcon().getSquare());
        assertEquals("1", reopened.userDao().getUserWithUsernameAsList("alice").blockingFirst().get(0).getId());

        // signing an account out deletes its row
        assertEquals(1, reopened.userDao().delete("1"));
        // With the current user's row deleted, getCurrentUser emits an empty list rather than an
        // error.
        assertTrue(reopened.userDao().getCurrentUser().blockingFirst().isEmpty());
        reopened.close();
    }

    @Test
    public void communitiesRoundTripAndOnlyOneIsCurrent() {
        LanteniaDatabase db = open();
        CommunityDao communities = db.communityDao();
        Community root = gson.fromJson("{\"id\":\"10\",\"name\":\"Neighbours\",\"slug\":\"neighbours\","
                + "\"terms_updated_at\":\"2021-01-02T03:04:05.000Z\",\"open\":true,"
                + "\"translations\":[{\"key\":\"welcome\",\"lang\":\"fr\",\"value\":\"Bienvenue\"}],"
                + "\"assets\":[{\"key\":\"logo\",\"asset\":{\"square\":\"http://127.0.0.1:8089/logo.png\"}}],"
                + "\"integrations\":{\"live_enabled\":\"true\"},\"custom_fields_version\":\"2\"}", Community.class);
        Community child = gson.fromJson("{\"id\":\"11\",\"name\":\"Street\",\"slug\":\"street\",\"ancestry\":\"10\"}",
                Community.class);

        // Two calls in a row: the second must unflag root, which is checked below when root reads
        // back with isCurrent false.
        communities.setCurrentCommunity(root);
        communities.setCurrentCommunity(child);

        assertEquals("11", communities.getCurrentCommunity().blockingGet().getId());
        assertEquals(1, communities.getCurrentCommunityAsList().blockingFirst().size());

        Community back = communities.findBySlug("neighbours").blockingGet();
        assertEquals("10", back.getId());
        assertFalse(back.isCurrent());
        // Root has no ancestry key and counts as root; the child's ancestry "10" makes it not
        // root.
        assertTrue(back.isRoot());
        assertFalse(communities.findById("11").blockingGet().isRoot());
        assertTrue(back.isOpen());
        assertEquals("Neighbours", back.getName());
        // The translation is found by its key together with Locale.FRENCH, matching the entry
        // whose lang is "fr".
        assertEquals("Bienvenue", back.getTranslation("welcome", Locale.FRENCH));
        assertEquals("http://127.0.0.1:8089/logo.png", back.getAsset("logo").getSquare());
        // live_enabled is sent as the string "true", and isLiveBroadcastEnabled still reads it as
        // enabled.
        assertTrue(back.isLiveBroadcastEnabled());
        assertEquals("2", back.getCustomFieldsVersion());
        assertEquals(new DateTime(2021, 1, 2, 3, 4, 5, DateTimeZone.UTC).getMillis(), back.getTermsUpdatedAt().getMillis());

        // delete returns the number of rows removed, 1 here, after which findById yields null for
        // that id.
        assertEquals(1, communities.delete("10"));
        assertNull(communities.findById("10").blockingGet());
        db.close();
    }
}
