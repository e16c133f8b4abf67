/*
 * Manages the signed-in user and the set of the device's own accounts by combining the users DAO,
 * Preferences and UsersApi. Current-user reads go through getMeFlowable. It fetches from the
 * network via getObject when the in-memory cache is empty, a refresh is forced, or the 500 ms
 * throttle in shouldRefresh allows it. Otherwise it replays the cached user ahead of the DAO
 * stream. getMeFlowable, getMeAuth and the three update calls mark the returned user current and
 * store it in cachedUser. clearCurrentUser resets the DAO flag, the preference and the cache
 * together. Account switching and several getters block the calling thread, and the remaining
 * methods mostly forward to UsersApi.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Presence;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.UserOperator;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.rx.Transformers;
import com.pelbetra.base.utils.FileUtils;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersService extends LanteniaService<User> {

    //----------------------------------------------------------------------------------------------
    //Fields
    //----------------------------------------------------------------------------------------------
    private static final long REFRESH_DELAY_MILLIS = 500;
    private final Preferences preferences;
    private final UsersApi usersApi;
    private final LanteniaDatabase database;
    private final UsersDao usersDao;
    private final AnalyticsService analyticsService;

    /**
     * Holds the time of the last network-backed current-user fetch allowed by shouldRefresh, and
     * is written only inside that synchronized method.
     */
    private volatile long lastRefreshTime;
    /**
     * Holds an in-memory copy of the current user, set after successful me and update responses
     * and cleared by clearCurrentUser. A null value forces getMeFlowable to go to the network.
     */
    private AtomicReference<User> cachedUser = new AtomicReference<>();

    //----------------------------------------------------------------------------------------------
    //Initialization
    //----------------------------------------------------------------------------------------------
    public UsersService(final Preferences preferences, final UsersApi usersApi,
                        final LanteniaDatabase LanteniaDatabase,
                        final AnalyticsService analyticsService) {
        this.preferences = preferences;
        this.usersApi = usersApi;
        this.database = LanteniaDatabase;
        // The DAO is taken from the database once here and reused by every local query in this
        // class.
        this.usersDao = LanteniaDatabase.userDao();
        this.analyticsService = analyticsService;
    }

    @Override
    public BaseOperator<User> createModelOperator() {
        // Each call builds a new UserOperator over the same database.
        return new UserOperator(database);
    }

    //----------------------------------------------------------------------------------------------
    //Users master list
    //----------------------------------------------------------------------------------------------
    public boolean addMyUser(User user) {
        //insert user into user table, but not into the models table.
        if (this.usersDao.insert(user) > 0) {
            // The id is recorded among the device's own users only when the DAO reports at least
            // one inserted row. Otherwise preferences are untouched and false is returned.
            preferences.setMineId(user.getId());
            return true;
        }
        return false;
    }

    public boolean removeMyUser(final String userId) {
        String currentUserId = preferences.getCurrentUserId();
        // When the removed user is the current one, the current-user state is cleared first so the
        // DAO flag, preference and cache no longer point at it.
        if (currentUserId != null && currentUserId.equals(userId)) {
            clearCurrentUser();
        }
        // Preferences are updated whether or not the delete below removes a row, and the return
        // value reflects only the delete.
        preferences.setMineId(userId, true);
        return this.usersDao.delete(userId) > 0;
    }

    public Flowable<List<User>> getMyUsers() {
        // Queries users by a copy of the stored own-user ids.
        return usersDao.getUsers(new ArrayList<>(preferences.getMineIds()));
    }

    public User getMyUserForCommunity(final String communityId) {
        // Blocks until the DAO emits its first list, then returns the first user whose community
        // id equals communityId, or null when none matches.
        List<User> users = getMyUsers().blockingFirst();
        for (User user : users) {
            if (user.getCommunityId().equals(communityId)) {
                return user;
            }
        }
        return null;
    }

    public boolean setCurrentUserId(String newCurrentUserId) {
        String oldCurrentUserId = preferences.getCurrentUserId();
        // Example: old id "7" and new id "7" count as unchanged, so nothing happens. A new id that
        // is empty, or one with no stored access token, also returns false without any network
        // call.
        boolean currentUserLoggedIn = !TextUtils.isEmpty(newCurrentUserId);
        boolean currentUserIdUnchanged =
                !TextUtils.isEmpty(oldCurrentUserId) && oldCurrentUserId.equals(newCurrentUserId);
        boolean hasTokenForUser = preferences.getUserAccessToken(newCurrentUserId) != null;
        //Change only if the currentUserId is updated AND the user is logged in with a stored token
        if (!currentUserIdUnchanged && currentUserLoggedIn && hasTokenForUser) {
            final AtomicReference<User> switchedUser = new AtomicReference<>();
            // Fetches the user with that user's own token, run synchronously. The map step clears
            // the old current user, then marks the fetched user current in the DAO, cache and
            // preferences, so the switch is written only after the server has answered.
            getMeAuth(preferences.getUserAccessToken(newCurrentUserId))
                    .map(new Function<User, User>() {
                        @Override
                        public User apply(@io.reactivex.annotations.NonNull User user)
                                throws Exception {
                            clearCurrentUser();
                            user.setCurrent(true);
                            usersDao.update(user);
                            cachedUser.set(user);
                            preferences.setMineId(user.getId());
                            preferences.setCurrentUserId(user.getId());
                            return user;
                        }
                    }).blockingSubscribe(user -> {
                            switchedUser.set(user);
                            // Integration runs only for a user that was actually switched to.
                            IntegrationsManager.getInstance().integrateUser(user);
                    }, err -> {
                    });
            return switchedUser.get() != null;
        }
        return false;
    }

    public User getCurrentUserBlocking() {
        return getCurrentUserBlocking(false);
    }

    public User getCurrentUserBlocking(boolean forceRefresh) {
        try {
            if (forceRefresh) {
                // With forceRefresh set, getObject combines the local row with a forced network
                // fetch, and the first value emitted is returned.
                return getObject(usersDao.getCurrentUser(), getMeFlowable(forceRefresh)).blockingFirst();
            } else {
                // Without forcing, the local current user comes first. If the DAO has none, it
                // falls back to getMeFlowable, and failures are retried via
                // Functions.exponentialBackoff(4).
                return usersDao.getCurrentUser()
                        .compose(Transformers.firstElementOrComplete())
                        .switchIfEmpty(getMeFlowable())
                        .retryWhen(Functions.exponentialBackoff(4))
                        .blockingFirst();
            }
        } catch (Exception e) {
            // Any exception from either path, including one raised after the retries, yields new
            // User("0") instead of propagating, so callers always receive a non-null User.
            return new User("0");
        }
    }

    public void clearCurrentUser() {
        // The order is the DAO flag, then the preference, then the cache. setCurrentUserId relies
        // on this full reset before it marks a new user current.
        this.usersDao.clearCurrentUser();
        preferences.setCurrentUserId("");
        cachedUser.set(null);
    }
    //----------------------------------------------------------------------------------------------
    //Current user
    //----------------------------------------------------------------------------------------------

    public Completable reloadMe() {
        // The network value refreshes cachedUser on each emission, while reloadObject handles the
        // stored copy.
        return reloadObject(usersDao.getCurrentUser(), getMeFlowable().doOnNext(cachedUser::set));
    }

    public Flowable<User> getMeFlowable() {
        return getMeFlowable(false);
    }

    public Flowable<User> getMeFlowable(boolean forceRefresh) {
        // shouldRefresh is evaluated first on every call, so it advances lastRefreshTime even when
        // the cache is empty or forceRefresh is set. Example: after a fetch at t=1000 ms, a call
        // at t=1300 uses the cache and a call at t=1501 goes to the network again.
        if (shouldRefresh() || cachedUser.get() == null || forceRefresh) {
            return getObject(
                    usersDao.getCurrentUser(),
                    usersApi.me(null)
                            .doOnNext(user -> {
                                user.setCurrent(true);
                                cachedUser.set(user);
                            }));
        } else {
            // On the cached path, the cached user is emitted immediately, followed by what the DAO
            // current-user stream yields through switchMapFirstElementOrComplete.
            return usersDao.getCurrentUser()
                    .compose(Transformers.switchMapFirstElementOrComplete())
                    .startWith(cachedUser.get());
        }
    }

    public Flowable<User> getMeAuth(AccessToken authorization) {
        // Uses the given token rather than the stored session. It marks the user current and
        // caches it but writes nothing to the DAO, which setCurrentUserId does itself.
        return usersApi.me(NetworkUtils.getBearerAuthString(authorization.getAccessToken()))
                .doOnNext(user -> {
                    user.setCurrent(true);
                    cachedUser.set(user);
                });
    }

    public Observable<User> getMe() {
        return getMeFlowable().toObservable();
    }

    public User getCachedUser() {
        // The cache wins. Otherwise the DAO is read blockingly, twice when it is non-empty, and
        // its first row is returned without filling the cache.
        if (cachedUser.get() != null) {
            return cachedUser.get();
        } else {
            if (ListUtils.notEmpty(usersDao.getCurrentUser().blockingFirst())) {
                return usersDao.getCurrentUser().blockingFirst().get(0);
            } else {
                return null;
            }
        }
    }

    public Flowable<User> updateUser(Map<String, Object> userParams) {
        return updateUser(userParams, null);
    }

    public Flowable<User> updateUser(Map<String, Object> userParams, String customFieldsApiVer) {
        JSONObject requestBodyJson = new JSONObject();
        try {
            // The params are nested under "user", so {"name":"x"} becomes {"user":{"name":"x"}}. A
            // JSONException is returned as an error Flowable instead of being thrown.
            requestBodyJson.put("user", new JSONObject(userParams));
        } catch (JSONException e) {
            return Flowable.error(e);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                requestBodyJson.toString());

        // customFieldsApiVer is passed to the API unchanged, and the one-argument overload sends
        // null.
        return updateObject(
                usersDao.getCurrentUser(),
                usersApi.updateUser(customFieldsApiVer, requestBody)
                        .doOnNext(user -> {
                            user.setCurrent(true);
                            cachedUser.set(user);
                        }));
    }

    public Flowable<User> updateUserIcon(File imageFile) {

        MultipartBody.Part imageFileMultiPartBody = null;
        // With a null file the API receives a null part. Otherwise the form field "user[icon]"
        // carries the file name and the MIME type reported by FileUtils.
        if (imageFile != null) {
            imageFileMultiPartBody = MultipartBody.Part.createFormData(
                    "user[icon]",
                    imageFile.getName(),
                    RequestBody.create(MediaType.parse(FileUtils
                            .getMimeType(imageFile)), imageFile)
            );
        }

        return updateObject(
                usersDao.getCurrentUser(),
                usersApi.updateUserIcon(imageFileMultiPartBody)
                        .doOnNext(user -> {
                            user.setCurrent(true);
                            cachedUser.set(user);
                        }));
    }

    public Flowable<User> updateUserCoverImage(File imageFile) {

        MultipartBody.Part imageFileMultiPartBody = null;
        // Same shape as the icon upload, but under the form field "user[cover_image]".
        if (imageFile != null) {
            imageFileMultiPartBody = MultipartBody.Part.createFormData(
                    "user[cover_image]",
                    imageFile.getName(),
                    RequestBody.create(MediaType.parse(FileUtils
                            .getMimeType(imageFile)), imageFile)
            );
        }

        return updateObject(
                usersDao.getCurrentUser(),
                usersApi.updateUserCoverImage(imageFileMultiPartBody)
                        .doOnNext(user -> {
                            user.setCurrent(true);
                            cachedUser.set(user);
                        }));
    }

    public Observable<Success> resetPassword(String login) {
        // Authorizes with the client access token stored for the current community, not with a
        // user token.
        String communityId = preferences.getCurrentCommunityId();
        AccessToken accessToken = preferences.getClientAccessToken(communityId);
        return resetPassword(accessToken, login);
    }

    public Observable<Success> resetPassword(AccessToken authorization, String login) {
        return usersApi.resetPassword(NetworkUtils.getBearerAuthString(authorization), login);
    }

    public Observable<String> exportData() {
        return usersApi.exportData();
    }

    public Observable<User> deleteMe() {
        return usersApi.deleteMe();
    }

    //----------------------------------------------------------------------------------------------
    //Specific user lookup
    //----------------------------------------------------------------------------------------------

    public Flowable<User> user(String id) {
        //digits-only values are looked up by id, anything else by username
        return getObject(
                TextUtils.isDigitsOnly(id) ? this.usersDao.getUserAsList(id) : this.usersDao.getUserWithUsernameAsList(id),
                usersApi.user(id));
    }

    public Completable reloadUser(String id) {
        // The local copy is looked up by id only, whereas user() also accepts usernames.
        return reloadObject(this.usersDao.getUserAsList(id), usersApi.user(id));
    }

    //----------------------------------------------------------------------------------------------
    //User lists
    //----------------------------------------------------------------------------------------------

    public Observable<List<User>> featuredUsers() {
        return usersApi.usersFeatured();
    }

    public Observable<List<User>> getVerifiedUsers(String before, String since, int limit) {
        // before, since and limit go to the API unchanged, and none of these lists are stored
        // locally.
        return usersApi.usersVerified(before, since, limit);
    }

    public Observable<List<User>> getTrendingUsers(String before, String since, int limit) {
        return usersApi.usersTrending(before, since, limit);
    }

    public Observable<List<User>> getNewUsers(String before, String since, int limit) {
        return usersApi.usersNew(before, since, limit);
    }

    public Observable<List<User>> getAllTimeUsers(String before, String since, int limit) {
        return usersApi.usersAllTime(before, since, limit);
    }

    //----------------------------------------------------------------------------------------------
    //Users presence
    //----------------------------------------------------------------------------------------------

    public Flowable<Presence> getPresence(final String userId) {
        // Presence comes straight from the API and is not stored.
        return usersApi.presence(userId);
    }

    //----------------------------------------------------------------------------------------------
    //Users follows
    //----------------------------------------------------------------------------------------------
    public Flowable<UserFollow> getFollows(String userId, String attribute) {
        return usersApi.follows(userId, attribute);
    }

    //----------------------------------------------------------------------------------------------
    //Custom user field validation
    //----------------------------------------------------------------------------------------------

    public Flowable<Map<String, List<String>>> validateCustomFields() {
        return usersApi.validateCustomFields();
    }

    //----------------------------------------------------------------------------------------------
    //Reporting
    //----------------------------------------------------------------------------------------------

    public Completable report(final User user) {
        // Only the API call is made, and no local data changes.
        return usersApi.report(user.id);
    }

    public Completable notificationOptIn(final User user) {
        Map<String, Object> eventProperties = new HashMap<>();
        // The event properties are built once from the passed user before the request runs.
        eventProperties.put("verified", user.isVerified());
        // The analytics event is logged only when the opt-in completes without error, through a
        // fire-and-forget subscribe. If the opt-in fails, andThen is skipped and the error
        // propagates. Otherwise the user is reloaded from the API with subscribed forced to true
        // before it is stored.
        return usersApi.notificationOptIn(user.id).doOnEvent(
                error -> {
                    if (error == null) {
                        analyticsService.logEvent("add_user_subscription", eventProperties).subscribe();
                    }
                }).andThen(reloadObject(this.usersDao.getUserAsList(user.id),
                usersApi.user(user.id).doOnNext(myUser -> myUser.setSubscribed(true))));
    }

    public Completable notificationOptOut(final User user) {
        Map<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("verified", user.isVerified());
        // Mirrors notificationOptIn: the event is logged on success and the reloaded user is
        // stored with subscribed forced to false.
        return usersApi.notificationOptOut(user.id).doOnEvent(
                error -> {
                    if (error == null) {
                        analyticsService.logEvent("remove_user_subscription", eventProperties).subscribe();
                    }
                }).andThen(reloadObject(this.usersDao.getUserAsList(user.id),
                usersApi.user(user.id).doOnNext(myUser -> myUser.setSubscribed(false))));
    }

    //----------------------------------------------------------------------------------------------
    //Utils
    //----------------------------------------------------------------------------------------------

    private synchronized boolean shouldRefresh() {
        long curTime = System.currentTimeMillis();
        // The comparison is strict, so a call exactly 500 ms after the last refresh still returns
        // false. Synchronization stops two concurrent callers from both getting true for the same
        // window.
        if (curTime > lastRefreshTime + REFRESH_DELAY_MILLIS) {
            lastRefreshTime = curTime;
            return true;
        }
        return false;
    }
}
