/*
 * Setup and logging are split by sink. initializeCommunity and initializeUser prepare Mixpanel's
 * super and people properties, setLanteniaCommunity and setLanteniaUser prepare the app's own
 * pipeline, and later events carry whatever was set last. Setup calls act immediately, while
 * logEvent, logLanteniaEvent and logEventForPost build Completables whose work happens only on
 * subscription, once per subscriber.
 */
package com.pelbetra.base.services;

import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.RoxService;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends analytics events to two places: logEvent to Mixpanel, logLanteniaEvent to the app's own
 * analytics pipeline (Analytics), about one object such as a post. A caller that wants both calls
 * both. Each log call returns a Completable that sends when subscribed; neither sink blocks (both
 * queue or send in the background).
 *
 * It depends on no service, so every service can depend on it.
 */
public class AnalyticsService {
    private final Analytics analytics;
    private final MixpanelAPI mixpanelAPI;
    private final RoxService roxService;

    public AnalyticsService(Analytics analytics, MixpanelAPI mixpanelAPI, RoxService roxService) {
        this.analytics = analytics;
        this.mixpanelAPI = mixpanelAPI;
        this.roxService = roxService;
    }

    //----------------------------------------------------------------------------------------------
    // Mixpanel
    //----------------------------------------------------------------------------------------------

    public Completable logEvent(String event) {
        // Passes an empty mutable map, so this path never hands null to the overload below.
        return logEvent(event, new HashMap<>());
    }

    /**
     * Property values may be of any type (callers pass String maps as well as Object maps, or
     * null for none).
     */
    public Completable logEvent(String event, Map<String, ? extends Object> properties) {
        // At subscription the map is copied into the HashMap<String, Object> that trackMap takes,
        // which widens the wildcard type; null becomes an empty map. Nothing is tracked if the
        // Completable is never subscribed.
        return Completable.fromAction(() -> mixpanelAPI.trackMap(event,
                properties == null ? new HashMap<>() : new HashMap<String, Object>(properties)));
    }

    /**
     * Every later Mixpanel event carries the community's id and name.
     */
    public void initializeCommunity(Community community) {
        Map<String, Object> superProperties = new HashMap<>();
        // Calling again with another community overwrites both super properties.
        superProperties.put("community_id", community.getId());
        superProperties.put("community_name", community.getName());
        mixpanelAPI.registerSuperPropertiesMap(superProperties);
    }

    /**
     * Later Mixpanel events and people updates are made for this user, in this community.
     */
    public void initializeUser(Community community, User user) {
        // The event identity and the people profile use the same user id, so events and profile
        // updates join on one person.
        mixpanelAPI.identify(user.getId());
        mixpanelAPI.getPeople().identify(user.getId());

        Map<String, Object> peopleProperties = new HashMap<>();
        // setMap overwrites these three profile values on each call and leaves other profile
        // values alone.
        peopleProperties.put("community_id", community.getId());
        peopleProperties.put("username", user.getUsername());
        peopleProperties.put("verified", user.isVerified());
        mixpanelAPI.getPeople().setMap(peopleProperties);
    }

    /**
     * Sends what Mixpanel has queued, e.g. when the app goes to the background.
     */
    public void flush() {
        mixpanelAPI.flush();
    }

    //----------------------------------------------------------------------------------------------
    // The app's own analytics
    //----------------------------------------------------------------------------------------------

    public Completable logLanteniaEvent(String objectId, String event, Map<String, ?> properties) {
        // The properties go to track as given, without the null-to-empty change that logEvent
        // applies.
        return Completable.fromAction(() -> analytics.track(objectId, event, properties));
    }

    /**
     * Records that the push notification with this id was opened, with the route's meta data as
     * properties. Sent at once: the caller does not subscribe.
     */
    public void logLanteniaNotificationOpened(String notificationId, Map<String, String> meta) {
        // Runs synchronously on the calling thread, unlike the Completable-returning log methods.
        analytics.track(notificationId, "notification_opened", meta);
    }

    /**
     * Later events of the app's own analytics are sent for this community.
     */
    public void setLanteniaCommunity(Community community) {
        analytics.setCommunityId(community.getId());
    }

    /**
     * Later events of the app's own analytics are sent for this user.
     */
    public void setLanteniaUser(User user) {
        analytics.setUserId(user.getId());
    }

    //----------------------------------------------------------------------------------------------
    // Both
    //----------------------------------------------------------------------------------------------

    /**
     * Logs the event about the post to Mixpanel and to the app's own analytics, with the post's
     * kind as properties (the same ones the like events carry).
     */
    public Completable logEventForPost(String event, Post post) {
        // Built eagerly when the method is called, so the post's values are read now even if the
        // Completable runs later.
        Map<String, Object> properties = new HashMap<>();
        // post_parent_id is left out for a post without a parent instead of being sent as null.
        if (post.getParentId() != null) {
            properties.put("post_parent_id", post.getParentId());
        }
        properties.put("post_type", post.getPostType());
        properties.put("ancestry_depth", post.getAncestryDepth());
        properties.put("sponsored", post.isSponsored());
        properties.put("featured", post.isFeatured());

        // andThen orders the sinks: the app's own event is sent only after the Mixpanel call
        // finishes without error, so a Mixpanel failure skips it. Both sinks get the same
        // properties.
        return logEvent(event, properties).andThen(logLanteniaEvent(post.getId(), event, properties));
    }
}
