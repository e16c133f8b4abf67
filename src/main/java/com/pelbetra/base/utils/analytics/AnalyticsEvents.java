/*
 * Holds the string values used as analytics event names, grouped by screen or feature. Interface
 * fields are implicitly public static final, so callers read them as AnalyticsEvents.NAME. Every
 * value is lowercase with underscores and no two constants share one, so a received value maps
 * back to a single constant. Names and values do not always match, so search by value when tracing
 * an event.
 */
package com.pelbetra.base.utils.analytics;

public interface AnalyticsEvents {

    String USER_SIGNED_UP = "signed_up";
    /**
     * USER_SIGNED_IN and USER_SIGNED_OUT send "logged_in" and "logged_out".
     */
    String USER_SIGNED_IN = "logged_in";
    String USER_SIGNED_OUT = "logged_out";

    String SPLASH_VIEWED = "splash_viewed";
    String WELCOME_VIEWED = "welcome_viewed";
    /**
     * The recapture values carry a "cf_" prefix that their constant names lack; the onboarding
     * names carry it as CF_.
     */
    String RECAPTURE_VIEWED = "cf_recapture_viewed";
    String RECAPTURE_OUTDATED = "cf_recapture_outdated";
    String RECAPTURE_SAVE = "cf_recapture_save";
    String VERIFICATION_VIEWED = "verification_viewed";
    String SIGN_IN_VIEWED = "sign_in_viewed";
    String CF_ONBOARDING_VIEWED = "cf_onboarding_viewed";
    String CF_ONBOARDING_OUTDATED = "cf_onboarding_outdated";
    String CF_ONBOARDING_SAVE = "cf_onboarding_save";
    String REGISTRATION_VIEWED = "registration_viewed";
    String PREUSER_CREATED = "preuser_created";
    String PROFILE_CREATION_VIEWED = "profile_creation_viewed";
    String DATA_POLICY_VIEWED = "data_policy_viewed";
    /**
     * TOS_VIEWED sends the spelled-out "terms_of_service_viewed".
     */
    String TOS_VIEWED = "terms_of_service_viewed";
    String PRIVACY_POLICY_VIEWED = "privacy_policy_viewed";
    String PASSWORD_FORGOT_VIEWED = "password_forgot_viewed";
    String PASSWORD_RESET_VIEWED = "password_reset_viewed";


    String DISCOVER_CARD_VIEWED = "discover_card_viewed";
    String BLOCKS_VIEWED = "blocks_viewed";
    String DISCOVER_TAB_VIEWED = "discover_tab_viewed";
    String DISCOVER_VIEWED = "discover_viewed";
    String USER_TAB_VIEWED = "user_tab_viewed";
    String GROUP_FEED_CARD_VIEWED = "group_feed_card_viewed";
    String ACTIVITIES_VIEWED = "activities_viewed";

    String FEED_VIEWED = "feed_viewed";
    String GROUP_FEED_VIEWED = "group_feed_viewed";
    String USER_VIEWED = "user_viewed";
    String PROFILE_VIEWED = "profile_viewed";
    String POST_VIEWED = "post_viewed";

    String POST_CREATE_ATTEMPT = "post_create_attempt";
    String POST_CREATED = "post_created";
    String POST_DELETED = "post_deleted";
    /**
     * The response constants drop the "post_" of their names in the value: "response_created" and
     * "response_deleted".
     */
    String POST_RESPONSE_CREATED = "response_created";
    String POST_RESPONSE_DELETED = "response_deleted";
    String POST_OWNER_FOLLOW = "post_owner_follow";
    String ACTIVITY_VIEWED = "activity_viewed";
    String LIKED = "liked";
    String FOLLOWED = "followed";
    String UNLIKED = "unliked";
    String UNFOLLOWED = "unfollowed";
    /**
     * FLAGGED sends "post_flagged", with a prefix its name lacks.
     */
    String FLAGGED = "post_flagged";
    String PENDING_VIEWED = "pending_viewed";

    /**
     * The values use "add_" and "remove_" while the names say ADDED and REMOVED.
     */
    String ADDED_USER_SUBSCRIPTION = "add_user_subscription";
    String REMOVED_USER_SUBSCRIPTION = "remove_user_subscription";


    String GROUP_VIEWED = "group_viewed";
    String GROUP_CHAT_VIEWED = "group_chat_viewed";
    String GROUP_JOIN = "group_join";
    String GROUP_LEAVE = "group_leave";
    String GROUP_OPEN = "group_open";
    String GROUP_ADD_TO_HOME = "group_add_to_home";
    String GROUP_POST_NOTIFICATIONS = "group_post_notifications";
    String GROUP_PROFILE_DISPLAY = "group_profile_display";
    String GROUP_SETTINGS_VIEWED = "group_settings_viewed";
    String GROUP_SETTINGS_CHANGED = "group_settings_changed";
    String GROUP_MEMBERS_VIEWED = "group_members_viewed";
    String MICRO_PRECOMMUNITY_CREATED = "micro_precommunity_created";



    String MESSAGES_VIEWED = "messages_viewed";
    /**
     * The DM_ constants spell out "direct_message_" in their values.
     */
    String DM_VIEWED = "direct_message_viewed";
    String DM_SETTINGS_OPEN = "direct_message_settings_open";
    String DM_SETTINGS_VIEWED = "direct_message_settings_viewed";
    String DM_SETTINGS_CHANGED = "direct_message_settings_changed";
    String DM_ARCHIVED = "direct_message_archived";
    String DM_UNARCHIVED = "direct_message_unarchived";
    /**
     * The chat message values put the verb first: "create_chat_message", "reply_chat_message",
     * "report_chat_message".
     */
    String CHAT_CREATE = "create_chat_message";
    String CHAT_REPLY = "reply_chat_message";
    String CHAT_REPORT = "report_chat_message";
    String CHAT_ENTER = "chat_enter";
    String CHAT_LEAVE = "chat_leave";
    /**
     * CHAT_INTRO sends "group_chat_verified_intro".
     */
    String CHAT_INTRO = "group_chat_verified_intro";

    String SEARCH_VIEWED  = "search_viewed";
    String SEARCH_PERFORMED  = "search_performed";
    String HASHTAG_VIEWED   = "hashtag_viewed";
    /**
     * USER_PROFILE_OUTDATED sends "profile_cf_outdated", with "cf" in the middle.
     */
    String USER_PROFILE_OUTDATED = "profile_cf_outdated";
    String USER_PROFILE_EDITED = "profile_edited";
    String SETTINGS_VIEWED = "settings_viewed";
    String GIPHY_VIEWED = "giphy_viewed";

    String MICRO_NETWORK_CREATED_VIEWED = "micro_network_created_viewed";
    String MICRO_NETWORK_CREATION_VIEWED  = "micro_network_creation_viewed";
    String MICRO_NETWORK_LOOKUP_VIEWED   = "micro_network_lookup_viewed";
    String MICRO_NETWORK_INVITE_VIEWED   = "micro_network_invite_viewed";
    String MICRO_NETWORK_LOOKUP_NOT_FOUND = "micro_network_lookup_not_found";

    String MOBILE_NOTIFICATIONS_VIEWED = "mobile_notifications_viewed";
    String NOTIFICATION_PERMISSION_GRANTED = "notification_permission_granted";

    String SLIDEOUT_OPENED = "slideout_opened";
    String SLIDEOUT_CLOSED = "slideout_closed";

    String PAYWALL_VIEWED = "paywall_viewed";
    /**
     * Only PAYWALL_VIEWED keeps "paywall" in its value; these three do not.
     */
    String PAYWALL_START_TRIAL_OPENED = "start_trial_opened";
    String PAYWALL_PURCHASE_MEMBERSHIP_OPENED = "purchase_membership_opened";
    String PAYWALL_EXPLORE_OPTIONS_OPENED = "explore_options_opened";

    String PREUSER_MIGRATED = "preuser_migrated";

    String WEB_MEMBERSHIP_LAUNCHED = "web_membership_launched";

    String BROWSER_VIEWED = "browser_viewed";



}
