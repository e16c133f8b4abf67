/*
 * Coordinates app-wide setup and lifecycle work. init runs one-time setup: logging,
 * stored-preference migrations, third-party integrations, Twitter, Rx error handling, rollout
 * flags, the Ably client and the ability config. listen subscribes to the application event
 * stream, upload-manager effects and the current user's Ably channel, and sync refreshes the push
 * token, abilities and permissions. The activity start and stop callbacks share a counter and a
 * configuration-change flag, so presence, data-store and cleanup work runs only when the last
 * activity leaves or the first one arrives. Realtime messages reach ablyMeMessages, which decodes
 * each payload with the shared Gson and passes it on to model streams or services.
 */
package com.pelbetra.base.presenters;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.client.integrations.AdjustIntegration;
import com.pelbetra.base.client.integrations.AnalyticsIntegration;
import com.pelbetra.base.client.integrations.AppsFlyerIntegration;
import com.pelbetra.base.client.integrations.MixpanelIntegration;
import com.pelbetra.base.client.integrations.SentryIntegration;
import com.pelbetra.base.models.AbilityPayload;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.models.PermissionSet;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Logger;
import com.pelbetra.base.utils.RolloutContainer;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import javax.inject.Inject;

/**
 * Also serves as the listener for the current user's Ably channel, registered in listenToAbly.
 */
public class ApplicationPresenter extends BasePresenter implements AblyClient.MeChannelListener {

    protected final CommunitiesService communitiesService;
    protected final UsersService usersService;
    protected final PushTokensService pushTokensService;
    protected final TokenService tokenService;
    /**
     * Declared again here, so code in this class reads this constructor-set field rather than the
     * same-named injected field of BasePresenter.
     */
    protected final AnalyticsService analyticsService;
    protected final Preferences preferences;
    protected final DataStore dataStore;
    protected final UploadManager uploadManager;
    protected final PresenceClient presenceClient;
    protected final AblyClient ablyClient;
    protected final Ability ability;
    protected final Config config;
    protected final Gson gson;

    /**
     * Number of activities between onStart and onStop; 0 means none is started.
     */
    protected int stackedActivities = 0;
    /**
     * Set from the last stopped activity and left set until the next stop, so after a rotation it
     * also suppresses the start work of the recreated activity.
     */
    protected boolean configChange = false;
    /**
     * When true, setup that needs a real application (logger, integrations, Twitter, rollout) is
     * skipped even if an app is passed.
     */
    protected boolean testing = false;

    @Inject
    public ApplicationPresenter(CommunitiesService communitiesService,
                                UsersService usersService,
                                PushTokensService pushTokensService,
                                TokenService tokenService,
                                AnalyticsService analyticsService,
                                Preferences store,
                                DataStore dataStore,
                                UploadManager uploadManager,
                                PresenceClient presenceClient,
                                PermissionsService permissionsService,
                                AblyClient ablyClient,
                                Ability ability,
                                Config config,
                                Gson gson) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.pushTokensService = pushTokensService;
        this.tokenService = tokenService;
        this.analyticsService = analyticsService;
        this.preferences = store;
        this.dataStore = dataStore;
        this.uploadManager = uploadManager;
        this.presenceClient = presenceClient;
        // Writes the permissions field inherited from BasePresenter, which this class does not
        // redeclare.
        this.permissionsService = permissionsService;
        this.ablyClient = ablyClient;
        this.ability = ability;
        this.config = config;
        this.gson = gson;
    }

    /**
     * Preference migrations run before integrations read the cached root community and user from
     * the services they were given.
     */
    public void init(PotatoApplication app) {
        initLogger(app);
        initPreferences();
        initIntegrations(app);
        initTwitter(app);
        initAppCompat();
        initRxJavaErrorHandling();
        initResponseError();
        initRollout(app);
        initAbly();
        initAbility();
    }

    /**
     * Only the first two subscriptions go into the inherited disposables. The Ably listener is
     * attached only if a user is already cached, and the CHANGED_USER event attaches it again
     * later.
     */
    public void listen() {
        listenToApplication();
        listenToUploadManager();
        listenToAbly();
    }

    /**
     * Abilities and permissions are refreshed only when an access token exists; the push token
     * sync always runs.
     */
    public void sync() {
        syncPushToken();
        syncAbilities();
        syncPermissions();
    }

    /**
     * Example: the first activity starts with configChange false, so the count becomes 1, presence
     * listening starts and the data store loads. A second activity only raises the count to 2.
     */
    public void onActivityStarted(Activity activity) {
        stackedActivities++;
        if (stackedActivities == 1 && !configChange) {
            presenceClient.startListening();
            dataStore.load();
        }
    }

    /**
     * The flag is read from the stopping activity before the count drops. Example: the only
     * activity rotates, so stop sets the flag and the count reaches 0, but teardown is skipped.
     * The new activity's start brings the count back to 1 and skips the load. A normal exit
     * reaches 0 with the flag false and runs the full teardown.
     */
    public void onActivityStopped(Activity activity) {
        configChange = activity.isChangingConfigurations();
        stackedActivities--;
        if (stackedActivities == 0 && !configChange) {
            presenceClient.endListening();
            dataStore.gc();
            dataStore.save();
            analyticsService.flush();
            uploadManager.gc();
        }
    }

    /**
     * Skipped with a null app or in testing mode, as are integrations, Twitter and rollout.
     */
    protected void initLogger(PotatoApplication app) {
        if (app != null && !testing) {
            Logger.getInstance().initialize(app);
        }
    }

    protected void initPreferences() {
        preferences.checkMigrations(tokenService, communitiesService, usersService, pushTokensService);
    }

    /**
     * Registers five integrations, then hands over the root community only if its id is non-empty
     * and the cached user only if one exists.
     */
    protected void initIntegrations(PotatoApplication app) {
        if (app != null && !testing) {
            IntegrationsManager.getInstance()
                .initialize(app,
                    new AppsFlyerIntegration(),
                    new AdjustIntegration(),
                    new SentryIntegration(),
                    new MixpanelIntegration(app, analyticsService),
                    new AnalyticsIntegration(analyticsService));
            if (!TextUtils.isEmpty(communitiesService.getRootCommunity().getId())) {
                IntegrationsManager.getInstance().integrateCommunity(communitiesService.getRootCommunity());
            }
            if (usersService.getCachedUser() != null) {
                IntegrationsManager.getInstance().integrateUser(usersService.getCachedUser());
            }
        }
    }

    protected void initTwitter(PotatoApplication app) {
        if (app != null && !testing) {
            // Both keys come from Config.
            TwitterAuthConfig authConfig = new TwitterAuthConfig(config.getTwitterConsumerKey(), config.getTwitterSecretKey());
            Twitter.initialize(new TwitterConfig.Builder(app).twitterAuthConfig(authConfig).build());
        }
    }

    protected void initAppCompat() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Without a global handler, RxJava sends errors it cannot deliver to a subscriber to the
     * thread's uncaught-exception handler; here they are only printed.
     */
    protected void initRxJavaErrorHandling() {
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    /**
     * Gives ResponseError the shared Gson instance.
     */
    protected void initResponseError() {
        ResponseError.initialize(gson);
    }

    protected void initRollout(PotatoApplication app) {
        if (app != null && !testing) {
            RoxService.getInstance().register("android", new RolloutContainer());
            RoxService.getInstance().setup(app);
        }
    }

    /**
     * Loads only when the token service holds a current user access token.
     */
    protected void initAbility() {
        if (tokenService.getCurrentUserAccessToken() != null) {
            ability.loadConfig();
        }
    }

    protected void initAbly() {
        ablyClient.auth();
    }

    /**
     * Runs at sync time and again on each CHANGED_PUSH_TOKENS event.
     */
    protected void syncPushToken() {
        pushTokensService.sync(false);
    }

    protected void syncAbilities() {
        if (tokenService.getCurrentUserAccessToken() != null) {
            ability.loadConfig();
        }
    }

    /**
     * Needs both a token and a cached user, because the sync is done for that user.
     */
    protected void syncPermissions() {
        User user = usersService.getCachedUser();
        if (tokenService.getCurrentUserAccessToken() != null && user != null) {
            permissionsService.sync(user);
        }
    }

    /**
     * Events with keys other than the two handled here are ignored.
     */
    protected void listenToApplication() {
        addDisposable(PotatoApplication.stream.subscribeWith(new BaseObserver<ApplicationEvent>() {
            @Override
            public void onNext(ApplicationEvent event) {
                switch (event.getKey()) {
                    // A user change re-runs the user-dependent setup in order: reload abilities,
                    // authenticate Ably again, attach the listener for the newly cached user, then
                    // sync that user's permissions.
                    case CHANGED_USER:
                        initAbility();
                        initAbly();
                        listenToAbly();
                        syncPermissions();
                        break;
                    case CHANGED_PUSH_TOKENS:
                        syncPushToken();
                        break;
                }
            }
        }));
    }

    /**
     * Upload failures become UPLOAD_FAILED application events carrying the failure message,
     * emitted on the main thread; other effect types are dropped.
     */
    protected void listenToUploadManager() {
        addDisposable(uploadManager.getExternalEffects()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(effect -> {
                if (effect instanceof UploadManager.Effect.UploadContainerFailure) {
                    UploadManager.Effect.UploadContainerFailure failure = (UploadManager.Effect.UploadContainerFailure) effect;
                    String message = failure.getMessage();
                    PotatoApplication.stream.accept(new ApplicationEvent<>(ApplicationEvent.Key.UPLOAD_FAILED, message));
                }
            }));
    }

    /**
     * Does nothing when no user is cached.
     */
    protected void listenToAbly() {
        User me = usersService.getCachedUser();
        if (me != null) {
            ablyClient.listenToMe(me, this);
        }
    }

    /**
     * Event names that match no case are ignored; each payload is a JSON string decoded with the
     * shared Gson.
     */
    @Override
    public void ablyMeMessages(String event, String data) {
        switch (event) {
            // Stores the embedded user if present, and replaces the ability config only for a
            // non-empty list, so an empty list keeps the current config.
            case "abilities_changed":
                AbilityPayload payload = gson.fromJson(data, AbilityPayload.class);
                if (payload.getUser() != null) {
                    usersService.addMyUser(payload.getUser());
                }
                if (ListUtils.notEmpty(payload.getAbilities())) {
                    ability.setConfig(payload.getAbilities());
                }
                break;
            // Pushes an UPDATE action onto ChatUser's static stream.
            case "chat-message":
                ChatUser chatUser = gson.fromJson(data, ChatUser.class);
                ChatUser.stream.onNext(new Action<>(Action.Key.UPDATE, chatUser));
                break;
            case "notification_counts_update":
                NotificationCounts notificationCounts = gson.fromJson(data, NotificationCounts.class);
                NotificationCounts.stream.onNext(new Action<>(Action.Key.UPDATE, notificationCounts));
                break;
            // blockingFirst waits on the calling thread for the first user from
            // getMeFlowable(true), then stores the permission set under that user's id.
            case "permissions_changed":
                User myUser = usersService.getMeFlowable(true).blockingFirst();
                usersService.addMyUser(myUser);
                PermissionSet permissionSet = gson.fromJson(data, PermissionSet.class);
                permissionsService.updatePermissionSet(myUser.getId(), permissionSet);
                break;
        }
    }

}
