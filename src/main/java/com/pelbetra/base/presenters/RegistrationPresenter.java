/*
 * Creates the preuser record at registration. It also prefills the view with name and email from
 * Facebook or Twitter. Calling getFacebookDetails or getTwitterDetails stores that network's
 * token, and the stored token then decides which create endpoint createPreuser uses. A successful
 * creation saves the preuser and precommunity ids in preferences before the view is told. Email
 * availability and root community lookups go straight through to the services.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.RegistrationContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.rx.FacebookGraph;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class RegistrationPresenter extends OnboardingSessionPresenter<RegistrationContract.View> implements RegistrationContract.Presenter {

    private final CommunitiesService communitiesService;
    /**
     * Optional; when set, its id is added to the preuser parameters.
     */
    private Community targetCommunity;
    /**
     * Set only by getFacebookDetails and, if non-null, takes priority over tokenTT in
     * createPreuser.
     */
    private FBTokenWrapper tokenFB;
    /**
     * Set only by getTwitterDetails and used only when no Facebook token is held.
     */
    private TTTokenWrapper tokenTT;

    /**
     * Shared success handler for all three create paths. With a null body nothing is saved and the
     * view is not called. Otherwise onSuccess gets true only for status 200; a 201 reply, for
     * example, passes false.
     */
    private Consumer<Response<Preuser>> preuserSuccess = response -> {
        if (response.body() != null) {
            logEvent("preuser_created");
            preferences.setPreuserId(response.body().getId());
            preferences.setPrecommunityId(response.body().getPrecommunityId());
            view.onSuccess(response.code() == HttpURLConnection.HTTP_OK);
        }
    };
    /**
     * Shared error handler; forwards the throwable to the view unchanged.
     */
    private Consumer<Throwable> preuserError = error -> view.onError(error);

    @Inject
    public RegistrationPresenter(
            CommunitiesService communitiesService,
            PrecommunitiesService precommunitiesService,
            PreusersService preusersService,
            TokenService tokenService,
            AnalyticsService analyticsService,
            Preferences preferences
    ) {
        super(precommunitiesService, preusersService, tokenService, analyticsService, preferences);
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(RegistrationContract.View view) {
        super.onViewAttached(view);
    }

    @Override
    public void setTargetCommunity(Community targetCommunity) {
        this.targetCommunity = targetCommunity;
    }

    @Override
    public void setAccessToken(AccessToken accessToken) {
        // Writes the inherited accessToken field that getAccessToken reads in the service calls
        // below.
        this.accessToken = accessToken;
    }

    @Override
    public void createPreuser(Map<String, String> params) {
        // This puts target_community_id into the caller's own map, so the caller sees the extra
        // key afterwards.
        if (targetCommunity!= null) {
            params.put("target_community_id", targetCommunity.id);
        }
        if (tokenFB != null) {
            // The device id and the provider credentials are added after createAPIMap, with their
            // bracketed keys written out directly.
            Map<String, String> map = createAPIMap("preuser", params);
            map.put("preuser[device_id]", getDeviceId());
            map.put("facebook[provider_id]", tokenFB.getUserId());
            map.put("facebook[auth_token]", tokenFB.getToken());
            // Here captureResponse runs before the switch to the main thread; in the two branches
            // below it runs after it, on the main thread.
            addDisposable(preusersService.createPreuserFacebook(getAccessToken(), tokenFB.getToken(), map)
                    .map(NetworkUtils::captureResponse)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(preuserSuccess, preuserError));
        } else if (tokenTT != null) {
            Map<String, String> map = createAPIMap("preuser", params);
            map.put("preuser[device_id]", getDeviceId());
            map.put("twitter[provider_id]", tokenTT.getUserId());
            map.put("twitter[username]", tokenTT.getUsername());
            map.put("twitter[auth_token]", tokenTT.getToken());
            map.put("twitter[auth_token_secret]", tokenTT.getSecret());
            addDisposable(preusersService.createPreuserTwitter(getAccessToken(), tokenTT.getProvider(), tokenTT.getCredentials(), map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(NetworkUtils::captureResponse)
                    .subscribe(preuserSuccess, preuserError));
        } else {
            // Without a social token the device id goes as a separate argument instead of a
            // preuser[device_id] entry.
            addDisposable(preusersService.createPreuser(getAccessToken(), createAPIMap("preuser", params), getDeviceId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(NetworkUtils::captureResponse)
                    .subscribe(preuserSuccess, preuserError));
        }
    }

    @Override
    public void getFacebookDetails(FBTokenWrapper token) {
        this.tokenFB = token;
        // Requests three fields as one comma-separated list. Any field missing from the reply
        // becomes an empty string, so the view never gets null from this path.
        addDisposable(FacebookGraph.me("email, first_name, last_name")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            String firstName = result.optString("first_name", "");
                            String lastName = result.optString("last_name", "");
                            String email = result.optString("email", "");
                            view.onSocialDetailsLoaded(firstName, lastName, email);
                        },
                        view::onError
                )
        );
    }

    @Override
    public void getTwitterDetails(TTTokenWrapper token) {
        this.tokenTT = token;
        final AccountService accountService = TwitterCore.getInstance().getApiClient().getAccountService();
        // The call is queued and answered through the callback, so this method returns before the
        // view is updated.
        accountService.verifyCredentials(true, false, true).enqueue(new Callback<User>() {
            @Override
            public void success(Result<User> result) {
                final User user = result.data;
                // Missing or empty name and email become empty strings before splitting.
                final String name = !TextUtils.isEmpty(user.name) ? user.name : "";
                final String email = !TextUtils.isEmpty(user.email) ? user.email : "";
                Pair pair = new Pair(name, "");
                // Splits at the first space only. For "Ada King Lovelace" this gives first "Ada"
                // and last "King Lovelace", while "Ada" alone gives first "Ada" and an empty last
                // name.
                if (name.contains(" ")) {
                    String[] array = name.split(" ", 2);
                    pair = new Pair(array[0], array[1]);
                }
                view.onSocialDetailsLoaded((String) pair.first, (String) pair.second, email);
            }

            @Override
            public void failure(TwitterException twitterException) {
                // A null exception produces no view call. Otherwise the view receives the
                // exception's cause, which may itself be null.
                if (twitterException != null) {
                    view.onError(twitterException.getCause());
                }
            }
        });

    }

    @Override
    public Flowable<Available> validateEmail(String email) {
        // Returned unsubscribed; the caller chooses threading and when the check runs.
        return preusersService.isEmailAvailable(getAccessToken(), email, getDeviceId());
    }

    @Override
    public Community getRootCommunity() {
        return communitiesService.getRootCommunity();
    }
}
