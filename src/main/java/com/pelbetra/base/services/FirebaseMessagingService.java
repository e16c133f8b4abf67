/*
 * Receives push messages and token refreshes, refreshes the app data a message affects, and shows
 * a notification. A new token is saved in preferences and announced with CHANGED_PUSH_TOKENS. For
 * each message, the default channel is created on Android O and later. The collapse key then picks
 * a refresh: reload a post, the current user or a group, publish a chat-user action, or report a
 * presence change. Whatever the key, the data map is serialised to JSON and routed to an intent,
 * and a notification is shown when both title and body are present. The network refreshes run on
 * the io scheduler, and their disposables collect in one static CompositeDisposable.
 */
package com.pelbetra.base.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.pelbetra.base.R;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.GsonFactory;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.UUID;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Every notification is posted to this single channel.
     */
    private static final String CHANNEL_ID = "default_channel_id";
    private static final String CHANNEL_NAME = "Default";
    private static final String CHANNEL_DESCRIPTION = "The default notification channel";

    // For Collapse Key Switch
    public enum CollapseKey {
        /**
         * Each constant's string is matched exactly against the collapse key of an incoming
         * message.
         */
        COMMENT("comment"),
        COMMENT_VERIFIED("comment_verified"),
        LIKE("like"),
        LIKE_VERIFIED("like_verified"),
        MENTION("mention"),
        GENERIC("generic"),
        FOLLOW("follow"),
        FOLLOW_VERIFIED("follow_verified"),
        POST_FEATURED("post_featured"),
        MEDIA_UPDATE("media_update"),
        DMS("dms"),
        DIRECT_MESSAGE("direct_message"),
        SUBSCRIBED_USER("subscribed_user"),
        USER_UPDATE("user_update"),
        SUBSCRIBED_GROUP("subscribed_group"),
        GROUP_JOIN_REQUEST_APPROVED("group_join_request_approved"),
        CHAT_ACTIVITY("chat_activity"),
        CHAT_MENTION("chat_mention"),
        CHAT_MENTION_POST("chat_mention_post"),
        CHAT_VERIFIED_MESSAGE("verified_chat_message"),
        PRESENCE_UPDATE("presence_update"),
        UNKNOWN("unknown");

        /**
         * The string that toString returns and that fromString compares against.
         */
        final String value;

        private CollapseKey(String string) {
            value = string;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Returns the {@link CollapseKey} corresponding to a String value
         *
         * If the String does not match, UNKNOWN is returned
         *
         * @param string value to match
         * @return {@link CollapseKey}
         */
        public static CollapseKey fromString(String string) {
            // A linear search over all constants. A null key, or one that differs only in case,
            // matches nothing and yields UNKNOWN.
            for (CollapseKey key : CollapseKey.values()) {
                if (key.toString().equals(string)) {
                    return key;
                }
            }
            return UNKNOWN;
        }
    }

    // Push Notification
    private static final String COMMUNITY_ID = "community_id";
    private static final String COLLAPSE_KEY = "collapse_key";
    private static final String POST_ID = "post_id";
    private static final String CHAT_USER_ID = "chat_user_id";
    private static final String GROUP_ID = "group_id";
    private static final String USER_ID = "user_id";

    // Chat User Action
    private static final String CREATE = "create";
    private static final String UPDATE = "update";
    private static final String DESTROY = "destroy";

    /**
     * Shared by all instances of the service and created on first use by addDisposable. It holds
     * the subscriptions of the refresh requests.
     */
    private static CompositeDisposable disposables;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // force a reset of the push token
        getPotatoApplication().getAppComponent().preferences().setFirebaseToken(token);
        // The token is stored before the event is posted, so listeners that read preferences when
        // it arrives see the new value.
        PotatoApplication.stream.accept(new ApplicationEvent<>(ApplicationEvent.Key.CHANGED_PUSH_TOKENS));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String collapseKey = remoteMessage.getCollapseKey();
        // A data-only message has no notification part, which leaves title and body null. That
        // later suppresses the visible notification.
        String notificationTitle = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null;
        String notificationBody = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody(): null;
        Map<String, String> data = remoteMessage.getData();

        // Channels exist only on Android O and later. Creating a channel with an existing id is
        // allowed, so doing it on every message keeps the channel present.
        if (AndroidUtils.canTarget(Build.VERSION_CODES.O)) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            channel.setDescription(CHANNEL_DESCRIPTION);

            getNotificationManager().createNotificationChannel(channel);
        }

        onMessageReceived(collapseKey, notificationTitle, notificationBody, data);
    }

    /**
     * Dispatches on the collapse key, then always builds the route and tries to post a
     * notification. Keys in the last group get only the notification, with no refresh.
     */
    public void onMessageReceived(String collapseKey, String notificationTitle, String notificationBody, Map<String, String> data) {
        switch (getCollapseKey(collapseKey)) {
            case COMMENT:
            case COMMENT_VERIFIED:
            case LIKE:
            case LIKE_VERIFIED:
            case MENTION:
            case POST_FEATURED:
            case SUBSCRIBED_USER:
            case MEDIA_UPDATE:
            case CHAT_MENTION_POST:
                // These post-related keys are expected to carry post_id. updatePost ignores a
                // message that lacks it.
                updatePost(data);
                break;
            case USER_UPDATE:
                updateUser();
                break;
            case GROUP_JOIN_REQUEST_APPROVED:
            case CHAT_ACTIVITY:
            case CHAT_MENTION:
            case CHAT_VERIFIED_MESSAGE:
                updateGroup(data);
                break;
            case DMS:
                // A direct-message push carries an action and a serialised chat user rather than
                // an id to fetch.
                updateChatUser(data);
                break;
            case PRESENCE_UPDATE:
                updatePresence(data);
                break;
            case FOLLOW:
            case FOLLOW_VERIFIED:
            case GENERIC:
            case DIRECT_MESSAGE:
            case SUBSCRIBED_GROUP:
            case UNKNOWN:
            default:
                //do nothing
        }

        // The whole data map is passed as JSON, so IntentFactory chooses the destination from
        // every field the push carried.
        Intent intent = IntentFactory.route(this, GsonFactory.defaultGson().toJson(data));
        // A random id keeps notifications from overwriting each other. A hash collision would
        // replace an earlier one. It is the pending intent's request code too, so that
        // FLAG_UPDATE_CURRENT keeps each push's route to its own notification.
        int notificationId = UUID.randomUUID().hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        sendNotification(notificationId, pendingIntent, notificationTitle, notificationBody, data);
    }

    private void sendNotification(int notificationId, PendingIntent pendingIntent, String title, String body, Map<String, String> data) {
        // Both title and body are required. A push without them still refreshes state but shows
        // nothing.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
            return;
        }

        NotificationManager notificationManager = getNotificationManager();

        notificationManager.notify(notificationId, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_notification_white)
                .setContentIntent(pendingIntent)
                .setGroup(data.get("group_key"))
                .build()
        );
    }

    // Update Services
    private void updatePost(Map<String, String> data) {
        if(TextUtils.isEmpty(data.get(POST_ID))){
            return;
        }

        // The fetched post is published on Post.stream on the main thread, so observers can
        // replace their copy. Errors are dropped.
        addDisposable(getPotatoApplication().getAppComponent().postService()
                .post(data.get(POST_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        post -> Post.stream.accept(new Action<>(Action.Key.UPDATE, post)), // update the post
                        Functions.emptyErrorConsumer()));
    }

    /**
     * CHANGED_USER is posted only if reloadMe succeeds. A failure is dropped without any event.
     */
    private void updateUser() {
        // reload the current user, then broadcast a changed user event
        addDisposable(getPotatoApplication().getAppComponent().usersService()
                .reloadMe()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(users -> new ApplicationEvent<>(ApplicationEvent.Key.CHANGED_USER))
                .subscribe(PotatoApplication.stream::accept, Functions.emptyErrorConsumer()));
    }

    private void updateGroup(Map<String, String> data) {
        if(TextUtils.isEmpty(data.get(GROUP_ID))) {
            return;
        }

        // The emitted group is ignored, so any effect of this refresh comes from getGroup itself.
        // Errors are dropped.
        addDisposable(getPotatoApplication().getAppComponent()
                .groupsService()
                .getGroup(data.get(GROUP_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> { }, Functions.emptyErrorConsumer()));
    }

    /**
     * Unlike the other refreshes, this one makes no request. The chat user is parsed from the
     * message and pushed straight onto ChatUser.stream on the calling thread. A missing or
     * unrecognised action ends the method without publishing anything.
     */
    private void updateChatUser(Map<String, String> data) {
        String action = data.get("action");
        if (action == null) { return; }

        Action.Key key;
        switch (action) {
            case UPDATE:
                key = Action.Key.UPDATE;
                break;
            case CREATE:
                key = Action.Key.CREATE;
                break;
            case DESTROY:
                key = Action.Key.DESTROY;
                break;
            default:
                return;
        }

        String json = data.get("chat_user");
        // If chat_user is absent, Gson returns null for the null input, and that null ChatUser is
        // still published with the action.
        ChatUser chatUser = GsonFactory.defaultGson().fromJson(json, ChatUser.class);
        ChatUser.stream.onNext(new Action<>(key, chatUser));
    }

    private void updatePresence(Map<String, String> data) {
        if (TextUtils.isEmpty(data.get(USER_ID))) {
            return;
        }

        BasePotatoApplication application = getPotatoApplication();

        // Reported synchronously on the messaging thread, so there is no subscription to track.
        application.getAppComponent()
                .presenceClient()
                .presenceChanged(data.get(USER_ID)
                );
    }

    private BasePotatoApplication getPotatoApplication() {
        return (BasePotatoApplication) getApplication();
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static CollapseKey getCollapseKey(String key) {
        return CollapseKey.fromString(key);
    }

    /**
     * Creates the shared container on first use, so the first refresh after the class loads is the
     * one that allocates it.
     */
    private static void addDisposable(Disposable disposable) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


}
