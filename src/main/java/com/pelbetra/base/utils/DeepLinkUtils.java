/*
 * Converts notification and deep-link intents into an in-app screen. checkRouteIntent logs the
 * opened notification, may switch the active user or community from the JSON in the metadata
 * extra, builds the destination, and launches it above the main screen. Routing uses a fixed
 * priority over the copied keys, and the notification id and metadata are always carried forward
 * to the built intent.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.activities.LanteniaActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class DeepLinkUtils {

    public static final String USER_ID         = "user_id";
    public static final String GROUP_ID        = "group_id";
    public static final String CHAT_USER_ID    = "chat_user_id";
    public static final String COMMUNITY_ID    = "community_id";

    public static final String POST_ROOT_ID    = "v2_post_root_id";
    public static final String POST_PARENT_ID  = "v2_post_parent_id";
    public static final String POST_ID         = "v2_post_id";

    /**
     * Private because only the notification and metadata extras are read and forwarded here, never
     * routed on.
     */
    private static final String NOTIFICATION_ID = "notification_id";
    private static final String METADATA        = "metadata";

    private DeepLinkUtils () {};

    /**
     * Records analytics, switches the user if needed and starts the route on top of main.
     */
    public static void checkRouteIntent(LanteniaActivity activity, Intent route) {
        // The user switch runs before the route is built so the new screen opens under the
        // switched account.
        checkRouteAnalytics(activity, route);
        checkUserSwitch(activity, route);
        Intent nextRoute = buildRoute(activity, route);

        // Main goes first so Back from the deep-linked screen lands on it; the route's own parent
        // stack is added on top of that.
        TaskStackBuilder.create(activity)
                .addNextIntent(IntentFactory.main(activity))
                .addNextIntentWithParentStack(nextRoute)
                .startActivities();
    }

    /**
     * Checks the route for a notification id. We record the event in the analytics service.
     */
    public static void checkRouteAnalytics(LanteniaActivity activity, Intent route) {
        // Only notification-opened routes are logged, with the metadata JSON parsed into a map.
        if (!TextUtils.isEmpty(route.getStringExtra(NOTIFICATION_ID))) {
            activity.getAppComponent().analyticsService()
                    .logLanteniaNotificationOpened(
                            route.getStringExtra(NOTIFICATION_ID),
                            parseMeta(route));
        }
    }

    /**
     * Checks the route's meta data for valid keys and builds a new Intent with the data.
     */
    public static Intent buildRoute(Context context, Intent intent) {
        // Only these keys are copied, so community_id, even as a plain extra, never influences the
        // destination.
        String[] keys = new String[] {
                NOTIFICATION_ID, METADATA, POST_ID, POST_ROOT_ID,
                POST_PARENT_ID, USER_ID, GROUP_ID, CHAT_USER_ID};
        Map<String, String> data = new HashMap<>();

        // A null intent produces an empty map, which routes to the main screen.
        if (intent != null) {
            for (String key : keys) {
                if (!TextUtils.isEmpty(intent.getStringExtra(key))) {
                    data.put(key, intent.getStringExtra(key));
                }
            }
        }

        return buildRoute(context, data);
    }

    /**
     * Builds the route and adds additional information from the map.
     */
    public static Intent buildRoute(Context context, Map<String, String> meta) {
        Intent route;

        // Priority is post, then group, then chat user, then user, then main. Example: post id
        // "42" with root id "42" opens posts, while root id "7" opens comments.
        if (!TextUtils.isEmpty(meta.get(POST_ID))) {
            String key = meta.get(POST_ID);
            if (key.equals(meta.get(POST_ROOT_ID))) {
                route = IntentFactory.posts(context, key, false);
            } else {
                route= IntentFactory.comments(context, key, false);
            }
        } else if (!TextUtils.isEmpty(meta.get(GROUP_ID))) {
            route= IntentFactory.group(context, meta.get(GROUP_ID), null);
        } else if (!TextUtils.isEmpty(meta.get(CHAT_USER_ID))) {
            route= IntentFactory.chat(context, meta.get(CHAT_USER_ID));
        } else if (!TextUtils.isEmpty(meta.get(USER_ID))) {
            route= IntentFactory.user(context, meta.get(USER_ID));
        } else {
            route= IntentFactory.main(context);
        }

        // Forward the notification id and metadata to the route.
        if (!TextUtils.isEmpty(meta.get(NOTIFICATION_ID))) {
            route.putExtra(NOTIFICATION_ID, meta.get(NOTIFICATION_ID));
        }

        if (!TextUtils.isEmpty(meta.get(METADATA))) {
            route.putExtra(METADATA, meta.get(METADATA));
        }

        return route;
    }

    public static boolean checkUserSwitch(LanteniaActivity activity, Intent route) {
        Map<String, String> meta = parseMeta(route);
        if (!meta.isEmpty()) {
            // user_id wins over community_id; both come from the metadata JSON, not from plain
            // extras, and the result is whatever the accounts service returns.
            if (!TextUtils.isEmpty(meta.get(USER_ID))) {
                return activity.getAppComponent().accountsService()
                        .setUserId(meta.get(USER_ID), route, true);
            } else if (!TextUtils.isEmpty(meta.get(COMMUNITY_ID))) {
                return activity.getAppComponent().accountsService()
                        .setCommunityId(meta.get(COMMUNITY_ID), route);
            }
        }
        return false;
    }

    /**
     * Gson needs this token to deserialize into Map<String, String> instead of a raw map.
     */
    private static final Type TYPE = new TypeToken<Map<String, String>>(){}.getType();

    public static Map<String, String> parseMeta(Intent intent) {
        return parseMeta(intent.getStringExtra(METADATA));
    }

    public static Map<String, String> parseMeta(String json) {
        Map<String, String> meta = new HashMap<>();
        // Empty or absent JSON yields an empty map, so callers can call get and isEmpty without a
        // parse.
        if (!TextUtils.isEmpty(json)) {
            meta = GsonFactory.defaultGson().fromJson(json, TYPE);
        }
        return meta;
    }
}
