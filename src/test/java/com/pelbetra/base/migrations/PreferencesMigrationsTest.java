/*
 * Checks Preferences.checkMigrations against an older install that @Before rebuilds: user "7" in
 * community "3", signed in with a token and marked as one of the device's own. checkMigrations
 * records the name of each migration it runs, in order, and skips any name already recorded. The
 * migrations run with the app component's token, communities, users and push-token services, and
 * the results are read back from preferences and those services.
 */
package com.pelbetra.base.migrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.GsonFactory;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stored settings of an older install are brought up to date by Preferences.checkMigrations,
 * run with the app's own services as ApplicationPresenter runs it at start.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesMigrationsTest {
    private AppComponent app;
    private Preferences preferences;

    @Before
    public void oldInstall() {
        app = ((BasePotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        preferences = app.preferences();
        // the start already ran the migrations on the empty settings; start from an older install
        preferences.reset();
        User alice = GsonFactory.defaultGson().fromJson("{\"id\":\"7\",\"community_id\":\"3\"}", User.class);
        alice.setCurrent(true);
        // The user goes into the users service as well as into preferences, so a later reset can
        // be seen clearing the cached user.
        app.usersService().addMyUser(alice);
        preferences.setCurrentUserId("7");
        preferences.setCurrentCommunityId("3");
        preferences.setUserAccessToken("7", GsonFactory.defaultGson().fromJson("{\"access_token\":\"u7\"}", AccessToken.class));
        // an install from before multi-network did not list its own users
        preferences.setMineId("7", true);
    }

    private void runMigrations() {
        preferences.checkMigrations(app.tokenService(), app.communitiesService(), app.usersService(), app.pushTokenService());
    }

    @Test
    public void onlyTheMigrationsNotYetRecordedRun() {
        preferences.addMigration("sync_device_id");
        preferences.addMigration("preferences_reset");

        // Only multi_network is missing from the record, so it alone runs and is appended after
        // the two names already there.
        runMigrations();

        assertEquals(Arrays.asList("sync_device_id", "preferences_reset", "multi_network"), preferences.getMigrations());
        // multi_network: the signed-in user is one of the device's own, its community the root one
        assertEquals(Collections.singleton("7"), preferences.getMineIds());
        assertEquals("3", preferences.getRootCommunityId());
        // the reset, already recorded, did not run again
        assertEquals("u7", app.tokenService().getCurrentUserAccessToken().getAccessToken());
    }

    @Test
    public void aFullRunResetsTheSettingsButKeepsItsRecord() {
        // Nothing is recorded yet, so all three run in the order multi_network, sync_device_id,
        // preferences_reset, and the record outlives the reset that clears the rest.
        runMigrations();

        assertEquals(Arrays.asList("multi_network", "sync_device_id", "preferences_reset"), preferences.getMigrations());
        // No current user reads back as the empty string, not null.
        assertEquals("", preferences.getCurrentUserId());
        assertNull(app.tokenService().getUserAccessToken("7"));
        assertTrue(preferences.getMineIds().isEmpty());
        assertNull(app.usersService().getCachedUser());

        // a second start changes nothing
        preferences.setCurrentUserId("7");
        // All three names are now recorded, so nothing runs and the id "7" set just before
        // survives.
        runMigrations();
        assertEquals(3, preferences.getMigrations().size());
        assertEquals("7", preferences.getCurrentUserId());
    }
}
