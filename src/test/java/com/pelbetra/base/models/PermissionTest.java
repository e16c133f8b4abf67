/*
 * Checks PermissionsService against a fixed permission set parsed with the app's Gson. Nothing is
 * granted until updatePermissionSet stores a set for a user. After that, an action is granted when
 * a permission lists it, or "*", and its resource pattern covers the HRN; conditions are checked
 * against the model passed with the call. The last test also reads the stored set back from
 * preferences and counts change events on the app's stream.
 */
package com.pelbetra.base.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.utils.HRN;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paid posts and groups open only when the user's permission set grants the action on their HRN,
 * checked through the app's PermissionsService.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * a grants read and access_paid on anything under group 12; b grants every action on posts
     * directly under community 1; c grants update on posts of group 13 only when the model's
     * user_id is "u5".
     */
    private static final String SET = "{\"updated_at\":\"2024-01-02T03:04:05.000Z\",\"permissions\":["
            + "{\"id\":\"a\",\"resource\":\"community:1:group:12:*\",\"actions\":[\"read\",\"access_paid\"],\"conditions\":{}},"
            + "{\"id\":\"b\",\"resource\":\"community:1:post:*\",\"actions\":[\"*\"],\"conditions\":{}},"
            + "{\"id\":\"c\",\"resource\":\"community:1:group:13:post:*\",\"actions\":[\"update\"],"
            + "\"conditions\":{\"user_id\":\"u5\"}}]}";

    private AppComponent component;
    private Gson gson;
    private PermissionsService permissions;

    @Before
    public void setUp() {
        component = ((BasePotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        gson = component.gson();
        permissions = component.permissionsService();
    }

    /**
     * The post supplies both the HRN to check and the model whose user_id conditions are compared
     * with.
     */
    private Post post(String hrn, String userId) {
        return gson.fromJson("{\"id\":\"p\",\"hrn\":\"" + hrn + "\",\"user_id\":\"" + userId + "\"}", Post.class);
    }

    /**
     * No model is passed, so a permission with conditions never matches through this helper.
     */
    private boolean can(String action, String hrn) {
        return permissions.can(action, HRN.fromString(hrn));
    }

    @Test
    public void grantsListedActionsOnResourcesThePatternCovers() {
        Post paid = post("community:1:group:12:post:7", "u9");
        // Before any set is stored, even the paid action is refused.
        assertFalse(permissions.can("access_paid", paid.getHRN(), paid));

        permissions.updatePermissionSet("u1", gson.fromJson(SET, PermissionSet.class));

        assertTrue(permissions.can("access_paid", paid.getHRN(), paid));
        // Pattern a covers a comment two levels below the group, not only its direct children.
        assertTrue(can("read", "community:1:group:12:post:7:comment:3"));
        // a does not list destroy, and b's pattern does not cover a post under a group, so nothing
        // grants it.
        assertFalse(can("destroy", "community:1:group:12:post:7"));
        // The wildcard covers what lies under the group, anchored at both ends.
        assertFalse(can("access_paid", "community:1:group:12"));
        // group:120 is refused, so segments are compared whole rather than as text prefixes.
        assertFalse(can("access_paid", "community:1:group:120:post:1"));
        // An extra leading community:2 is refused, so the pattern must match from the first
        // segment.
        assertFalse(can("access_paid", "community:2:community:1:group:12:post:7"));
        // A "*" action grants every action.
        assertTrue(can("destroy", "community:1:post:9"));
        assertFalse(can("read", "community:2:post:9"));
    }

    @Test
    public void conditionsGrantOnlyForAMatchingResource() {
        permissions.updatePermissionSet("u1", gson.fromJson(SET, PermissionSet.class));

        Post own = post("community:1:group:13:post:4", "u5");
        Post other = post("community:1:group:13:post:5", "u6");
        // own carries user_id "u5" and meets c's condition; other carries "u6" and does not.
        assertTrue(permissions.can("update", own.getHRN(), own));
        assertFalse(permissions.can("update", other.getHRN(), other));
        // Without a model the condition cannot be met, even for a post that would pass.
        assertFalse(permissions.can("update", own.getHRN()));
    }

    @Test
    public void storedSetKeepsItsGrantsAndAnUnchangedSetIsIgnored() {
        // The subscription starts before the first update so that its change event is counted; the
        // stream is app-wide, so the subscription is disposed at the end.
        List<ApplicationEvent.Key> events = new ArrayList<>();
        Disposable listening = PotatoApplication.stream.subscribe(event -> events.add(event.getKey()));

        permissions.updatePermissionSet("u1", gson.fromJson(SET, PermissionSet.class));
        // Read back from the preferences, as syncObservable does at start before the network answers.
        PermissionSet stored = component.preferences().getPermissionSet("u1");
        Post own = post("community:1:group:13:post:4", "u5");
        // get(2) and get(0) rely on the stored list keeping the order of the JSON.
        assertTrue(stored.getPermissions().get(2).matches("update", own.getHRN(), own));
        assertTrue(stored.getPermissions().get(0).matches("access_paid", HRN.fromString("community:1:group:12:post:7")));

        // Same updated_at: not replaced and not announced again.
        permissions.updatePermissionSet("u1", gson.fromJson(
                "{\"updated_at\":\"2024-01-02T03:04:05.000Z\",\"permissions\":[]}", PermissionSet.class));
        // The empty set was ignored, so a's read grant still holds.
        assertTrue(can("read", "community:1:group:12:post:7"));
        // Exactly one change event: the first update posted it, and the second, with the same
        // updated_at, did not.
        assertEquals(1, events.stream().filter(k -> k == ApplicationEvent.Key.CHANGED_PERMISSION_SET).count());
        listening.dispose();
    }
}
