package com.pelbetra.base.utils.realtime;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class for handling presence across the subscribed community
 * This subscribes the the to-level community and listens to events
 * This exposes a stream for viewers which indicate which users's presence has changed
 */
public class PresenceClient {
    protected static final String PRESENCE_TOPIC = "communities:%s:presence";

    /**
     * Presence entries stay valid for 5 minutes: 5 * 60 * 1000 = 300000 ms.
     */
    protected static final int CACHE_THRESHOLD = 5 * 60 * 1000;

    private AblyClient ablyClient;

    private UsersService usersService;

    private CommunitiesService communitiesService;

    private CompositeDisposable disposables;

    // main stream which emits against changed presence
    public static final PublishSubject<String> stream = PublishSubject.create();

    private Disposable communityDisposable;

    private Map<String, CachedValue> cache;

    private Set<String> inflight;

    public PresenceClient(CommunitiesService communitiesService,
                          UsersService usersService,
                          AblyClient ablyClient) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.ablyClient = ablyClient;

        this.disposables = new CompositeDisposable();
        this.cache = new HashMap<>();
        this.inflight = new HashSet<>();
    }

    /**
     * Listeins to communituy changes and resets the running observables against the community
     */
    public void listenToCommunityChanges() {
        // On a navigation reset to the main community, the old topic subscription is dropped and a
        // new one is made for the current community; errors become an ignored null event.
        communityDisposable = PotatoApplication.stream
                .onErrorReturnItem(new ApplicationEvent<>(null))
                .filter(e -> ApplicationEvent.Key.NAVIGATION_RESET_MAIN
                        .equals(e.getKey()))      // listen only for navigation called to the community state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    endListening();
                    startListening();
                });
    }

    /**
     * Start listening to the presence topic, this binds an observable which listens to all the presences
     */
    public void startListening() {
        addDisposable(
                ablyClient.<AblyPresenceModel>listenToChannel(getPresenceTopic(), AblyPresenceModel.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(pair -> pair.second.getUserId())
                        .subscribe(this::presenceChanged, error -> { })
        );
    }

    /**
     * Ends listening to the community presence topic
     */
    public void endListening() {
        clearDispoables();
    }

    /**
     * Returns whether the user is presence.
     *
     * @param userId the user id to use
     * @return bool
     */
    public boolean isPresent(String userId) {
        // The current user always counts as present, without consulting the cache.
        if (usersService.getCurrentUserBlocking().getId().equals(userId)) {
            return true;
        }

        if (cache.containsKey(userId)
                && cache.get(userId).expiresAt >= System.currentTimeMillis()) {
            return cache.get(userId).presence;
        }

        // On a miss or stale entry a fetch is started and the stale or absent value is returned
        // now; the fresh value arrives later through the stream.
        updateCachedValue(userId);

        return cache.containsKey(userId) && cache.get(userId).presence;
    }

    /**
     * Handles updating the presence to true
     *
     * @param userId the user who's presence has changed
     */
    public void presenceChanged(String userId) {
        presenceChanged(userId, true);
    }

    /**
     * Handles caching and updating the presence and publishing the new user id
     *
     * @param userId   the user id
     * @param presence whether or not the user is present
     */
    private void presenceChanged(String userId,
                                 boolean presence) {
        // update cachemap
        cache.put(userId, new CachedValue(presence, System.currentTimeMillis() + CACHE_THRESHOLD));

        stream.onNext(userId);
    }

    /**
     * Updates the cache for the given user ID
     *
     * @param userId the user ID
     */
    private void updateCachedValue(String userId) {
        // At most one fetch per user runs at a time; doFinally frees the slot on success, error or
        // dispose.
        if (inflight.contains(userId)) {
            return;
        }

        inflight.add(userId);

        addDisposable(usersService.getPresence(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> inflight.remove(userId))
                .subscribe(presence -> {
                    presenceChanged(userId, presence.isPresent());
                }, error -> { }));
    }

    /**
     * Gets the presence topic for the to-level community
     *
     * @return the topic to listen to
     */
    protected String getPresenceTopic() {
        // Format example: a community id "42" gives "communities:42:presence".
        return String.format(PRESENCE_TOPIC, communitiesService.getCurrentCommunityBlocking().getId());
    }

    /**
     * Adds a disposable against the disposables
     *
     * @param disposable the disposable
     */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Clears out the disposables
     */
    protected void clearDispoables() {
        disposables.clear();
    }

    /**
     * Static class for handling the parsing of the presence payload
     */
    static class AblyPresenceModel {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Static class indicating the cached presence for a user id and the lifetime
     */
    protected static class CachedValue {
        private boolean presence;
        private long expiresAt;

        CachedValue(boolean presence, long expiresAt) {
            this.presence = presence;
            this.expiresAt = expiresAt;
        }
    }
}
