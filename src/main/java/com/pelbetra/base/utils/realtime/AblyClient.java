package com.pelbetra.base.utils.realtime;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.GsonFactory;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.ConnectionState;
import io.ably.lib.realtime.ConnectionStateListener;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Param;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Owns one AblyRealtime connection at a time, republishes its connected state and debounces
 * presence enter/leave per channel name.
 */
public class AblyClient implements ConnectionStateListener {
    private static final String TAG = "AblyClient";
    public static final String CREATE = "create";
    public static final String DESTROY = "destroy";
    public static final String UPDATE = "update";
    private static final String PARAM_USER_ID = "user_id";
    private static final String PARAM_VERIFIED = "verified";

    private static final Type TYPE_HASH = new TypeToken<HashMap<String, Object>>() {
    }.getType();

    private ChatService chatService;

    private Config config;

    private TokenService tokenService;

    private Preferences preferences;

    private Gson gson;

    private AblyRealtime client;

    private final Object lock = new Object();

    private Map<String, PublishSubject<Runnable>> debouncers;

    private ReplaySubject<Boolean> connectionSubject;

    /**
     * Listener interface for for the to-level user's channel
     */
    public interface MeChannelListener {
        void ablyMeMessages(String event, String data);
    }

    /**
     * Constructor for the AblyClient
     *
     * @param chatService  the chat service - used for presence
     * @param config       the config for the API url
     * @param tokenService the token service for the tokens
     * @param preferences  preferences for current user Id
     */
    public AblyClient(ChatService chatService,
                      Config config,
                      TokenService tokenService,
                      Preferences preferences) {
        this.debouncers = new HashMap<>();
        this.gson = GsonFactory.defaultGson();
        // Replay size 1 means a late subscriber to listenToConnection immediately receives the
        // most recent connected flag.
        this.connectionSubject = ReplaySubject.create(1);
        this.chatService = chatService;
        this.config = config;
        this.tokenService = tokenService;
        this.preferences = preferences;
    }

    /**
     * Gets the Ably client instance
     *
     * @return the client instance
     */
    public AblyRealtime getClient() {
        return this.client;
    }

    /**
     * Auths the client against the user's access token
     */
    public void auth() {
        auth(null);
    }

    /**
     * Auths the client against a user access token
     *
     * @param accessToken the token to tauth with
     */
    public void auth(AccessToken accessToken) {
        auth(accessToken, true);
    }

    /**
     * Auths the client against a user access token
     *
     * @param accessToken        the token to tauth with
     * @param registerWithClient bool to indicate if we should register the client ID
     */
    public void auth(AccessToken accessToken,
                     boolean registerWithClient) {

        // An explicit token wins; otherwise the user token is preferred over the client token, and
        // with neither the method returns without touching the current client.
        AccessToken token = getAccessToken(accessToken);

        if (token == null) {
            return;
        }

        Uri.Builder uriBuilder = Uri.parse(config.getBaseUrl()).buildUpon();
        uriBuilder.appendEncodedPath("api/v1/ably_tokens");

        ClientOptions options = new ClientOptions();
        options.authUrl = uriBuilder.build().toString();
        options.authMethod = "POST";
        // The bearer header is fixed when the options are built, so a later token change needs
        // another auth call to take effect.
        options.authHeaders = new Param[]{new Param("Authorization", NetworkUtils.getBearerAuthString(token))};

        if (registerWithClient) {
            // An empty stored user id becomes null, so the connection is made without a client id
            // rather than with an empty one.
            options.clientId = TextUtils.isEmpty(preferences.getCurrentUserId()) ? null : preferences.getCurrentUserId();
        }

        // The old connection is closed before the new one is built, so at most one client is live;
        // if construction throws, client stays null.
        close();

        try {
            client = new AblyRealtime(options);
            client.connection.on(this);


        } catch (AblyException ablyException) {
            Log.e(TAG, "Could not initialize ably", ablyException);
        }
    }

    /**
     * Closes the client connection
     */
    public void close() {
        if (client != null) {
            client.close();
            client = null;
        }
    }

    /**
     * Returns observable for listening to connection events
     *
     * @return the connection observable
     */
    public Observable<Boolean> listenToConnection() {
        return connectionSubject;
    }

    /**
     * Start listening to the to-level presence
     *
     * @param user     the user to use for listening
     * @param listener the listener callback for events
     */
    public void listenToMe(User user,
                           MeChannelListener listener) {
        try {
            // Any failure, including a null client before auth, is swallowed and no listener is
            // registered.
            Channel channel = getChannel(String.format("users:%s", user.getId()));

            channel.subscribe(message -> {
                listener.ablyMeMessages(message.name, message.data.toString());
            });
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Listens to a channel against a specific parser type
     *
     * @param channelName the name of the topic to listen to
     * @param target      the type to parse the topic as
     * @param <T>         the target type
     * @return an observable against the channel and a parsed topic
     */
    public <T> Observable<Pair<String, T>> listenToChannel(String channelName,
                                                           Type target) {
        // The subscription is made when the observable is subscribed, against whatever client
        // exists then; the channel listener is removed when the observer disposes, and errors end
        // silently without onError.
        return Observable.create(emitter -> {
            try {
                Channel channel = getChannel(channelName);

                Channel.MessageListener listener = message -> {
                    // Each message is parsed from its string form into the target type; the event
                    // name becomes the first element of the pair.
                    Pair<String, T> data = new Pair<>(message.name,
                            gson.fromJson(message.data.toString(), target));

                    emitter.onNext(data);
                };

                channel.subscribe(listener);
                emitter.setCancellable(() -> channel.unsubscribe(listener));
            } catch (Exception e) {
                return;
            }
        });
    }

    /**
     * Listens to presence for a given topic
     *
     * @param topic the topic to listen to
     * @return returns an iobservable with the presence count
     */
    public Observable<Integer> listenToPresence(String topic) {
        return Observable.create(emitter -> {

            Disposable x = chatService.presenceCount(topic)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(json -> {

                        // The first response sets the poll period in seconds, defaulting to 1 when
                        // the server gives none.
                        long interval = json.containsKey("poll_interval") ? (int) json.get("poll_interval") : 1;

                        // Polling starts at once (delay 0); a failed poll emits 0 instead of
                        // ending the stream.
                        return Observable.interval(0, interval, TimeUnit.SECONDS)
                                .flatMap(l -> chatService.presenceCount(topic)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map(data -> data.get("count"))
                                        .onErrorResumeNext(Observable.just(0)));
                    }).subscribe(emitter::onNext, Timber::e);

            // Disposing the returned observable stops both the first request and the polling.
            emitter.setDisposable(x);
        });
    }

    /**
     * Enters into a given channel
     *
     * @param channelName the channel to enter
     * @param user        the user to use
     * @param debounce    should we debounce. debouncing runs the first call at once and holds later ones until 5 mins pass without a call
     */
    public void enterChannel(String channelName,
                             User user,
                             boolean debounce) {
        // Presence data carries the user id and verified flag as a JSON string, entered on the
        // "presence:"-prefixed channel.
        Runnable entering = () -> {
            try {
                JsonObject object = new JsonObject();
                object.addProperty(PARAM_USER_ID, user.getId());
                object.addProperty(PARAM_VERIFIED, user.isVerified());
                getChannel("presence:" + channelName).presence
                        .enterClient(user.getId(), object.toString(), null);
            } catch (Exception ignored) {
            }
        };

        if (debounce) {

            debounce(channelName, entering);

        } else {

            // A direct call cancels any pending debounced task on this channel, so a held task
            // cannot later override it.
            cancelDebounce(channelName);

            entering.run();
        }
    }

    /**
     * Leaves a channel
     *
     * @param channelName the name of the channel to leave
     * @param user        the user who is leaving the channel
     * @param debounce    should we debounce this action
     */
    public void leaveChannel(String channelName,
                             User user,
                             boolean debounce) {
        Runnable leaving = () -> {
            try {
                JsonObject object = new JsonObject();
                object.addProperty(PARAM_USER_ID, user.getId());
                object.addProperty(PARAM_VERIFIED, user.isVerified());
                getChannel("presence:" + channelName).presence
                        .leaveClient(user.getId(), object.toString(), null);
            } catch (Exception ignored) {
            }
        };

        if (debounce) {

            debounce(channelName, leaving);

        } else {

            // As in enterChannel, a direct leave drops any held debounced enter or leave for this
            // channel.
            cancelDebounce(channelName);

            leaving.run();
        }
    }

    /**
     * Overrides and handles connection changes
     *
     * @param state the new connection state
     */
    @Override
    public void onConnectionStateChanged(ConnectionStateChange state) {
        // The lock serialises onNext calls, since Subject emissions must not overlap across
        // threads.
        synchronized (lock) {
            connectionSubject.onNext(ConnectionState.connected == state.current);
        }
    }

    /**
     * Returns the channel with the given name
     *
     * @param channelName the channel name to retrieve
     * @return the channel
     */
    private Channel getChannel(String channelName) {
        return client.channels.get(channelName);
    }

    /**
     * Debounces a channel post for a given time
     *
     * @param channelName the name of the channel we are debouncing
     * @param task        the task to run
     */
    private void debounce(String channelName,
                          Runnable task) {
        // The first call on a channel runs at once and opens a window; later calls replace the
        // held task, which runs only after 5 minutes with no further call.
        if (debouncers.containsKey(channelName)) {
            debouncers.get(channelName).onNext(task);
        } else {
            PublishSubject<Runnable> subject = PublishSubject.create();
            debouncers.put(channelName, subject);
            subject.debounce(5, TimeUnit.MINUTES)
                    .subscribe(r -> {
                        r.run();
                        // Removing the entry after the held task runs means the next call again
                        // runs immediately and opens a new window.
                        debouncers.remove(channelName);
                    });

            task.run();
        }
    }

    /**
     * Cancels a debounce by calling the complete on the debounce observable
     *
     * @param channelName the channel name to complete
     */
    private void cancelDebounce(String channelName) {
        if (debouncers.containsKey(channelName)) {
            // Completing the subject drops the held task without running it.
            debouncers.get(channelName).onComplete();
        }

        debouncers.remove(channelName);
    }

    /**
     * Returns a usable access token
     *
     * @param accessToken the access token to use
     * @return an access token to use
     */
    private AccessToken getAccessToken(AccessToken accessToken) {
        if (accessToken != null) {
            return accessToken;
        }

        AccessToken token = null;

        if (tokenService.getCurrentUserAccessToken() != null) {
            token = tokenService.getCurrentUserAccessToken();
        } else if (tokenService.getCurrentClientAccessToken() != null) {
            token = tokenService.getCurrentClientAccessToken();
        }

        return token;
    }

}
