/*
 * Signs a user in with email credentials, Facebook or Twitter and hands the resulting user to a
 * SignInContract view. Each entry point builds an Observable of an access token and passes it to
 * authenticate(). That chain runs syncAuthorization, syncUser and syncAnalytics: it fetches the
 * user with the token, stores the token and active user id and syncs push tokens, then registers
 * the user with IntegrationsManager. When a community slug is given, getAuthenticationForSlug
 * first obtains that community's authorization, storing the community and its client token along
 * the way. Success logs a logged_in event tagged with the sign-in type.
 */
package com.pelbetra.base.presenters;

import com.facebook.AccessToken;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.contracts.SignInContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;
import com.twitter.sdk.android.core.TwitterSession;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;

public class SignInPresenter extends BasePresenter<SignInContract.View> implements SignInContract.Presenter {

    /**
     * These are the values of the type entry in the logged_in event. The email value is used for
     * username and password sign-in.
     */
    private static final String TYPE_FACEBOOK = "facebook";
    private static final String TYPE_EMAIL    = "email";
    private static final String TYPE_TWITTER  = "twitter";

    private final Config               config;
    private final AccountsService      accountsService;
    private final AuthService          authService;
    private final CommunitiesService   communitiesService;
    private final UsersService         usersService;
    private final TokenService         tokenService;
    private final PushTokensService    pushTokensService;
    private final TwitterService       twitterService;

    @Inject
    public SignInPresenter(final Config config,
                           final AccountsService accountsService,
                           final AuthService authService,
                           final CommunitiesService communitiesService,
                           final UsersService usersService,
                           final TokenService tokenService,
                           final PushTokensService pushTokensService,
                           final TwitterService twitterService,
                           final AnalyticsService analyticsService) {
        this.config = config;
        this.accountsService = accountsService;
        this.authService = authService;
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.tokenService = tokenService;
        this.pushTokensService = pushTokensService;
        this.twitterService = twitterService;
        // analyticsService is not declared in this class; the constructor sets the inherited field
        // directly.
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(SignInContract.View view) {
        super.onViewAttached(view);
    }

    @Override
    public void authenticateUsername(final String username, final String password, String slug) {
        Credentials credentials = new Credentials(username, password);

        // A non-empty slug routes through the community's own authorization, obtained by
        // getAuthenticationForSlug. Otherwise the default client authorization from tokenService
        // is used. The credentials are the same in both cases.
        final Observable<com.pelbetra.base.models.AccessToken> authenticationObservable =
            !TextUtils.isEmpty(slug)
                ? getAuthenticationForSlug(slug).flatMap(authorization -> authService.authenticate(authorization, credentials))
                : authService.authenticate(tokenService.getAuthorization(), credentials);

        authenticate(authenticationObservable, TYPE_EMAIL);
    }

    @Override
    public void authenticateFacebook(final AccessToken accessToken) {
        // Only the Facebook token string is sent, along with the default client authorization.
        authenticate(authService.authenticateFacebook(tokenService.getAuthorization(), accessToken.getToken()),
                     TYPE_FACEBOOK);
    }

    @Override
    public void authenticateTwitter(final TwitterSession twitterSession) {
        // Both values come from the map that twitterService builds. A missing key gives null,
        // which is passed on unchanged.
        final Map<String, String> verifyCredentialsHeaders = twitterService.getVerifyCredentialsHeaders(twitterSession);
        final String provider = verifyCredentialsHeaders.get("X-Auth-Service-Provider");
        final String credentials = verifyCredentialsHeaders.get("X-Verify-Credentials-Authorization");

        authenticate(authService.authenticateTwitter(tokenService.getAuthorization(), provider, credentials),
                     TYPE_TWITTER);
    }

    @Override
    public Community getRootCommunity() {
        return communitiesService.getRootCommunity();
    }

    @Override
    public boolean withFacebook() {
        return config.useFacebookLogin();
    }

    @Override
    public boolean withTwitter() {
        return config.isTwitterConfigured();
    }

    private void authenticate(final Observable<com.pelbetra.base.models.AccessToken> authenticationObservable, String type) {
        // Every sign-in path joins here, so the storage and analytics steps run the same way for
        // each type.
        addDisposable(authenticationObservable.flatMap(syncAuthorization())
                              .flatMap(syncUser())
                              .flatMap(syncAnalytics())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribeOn(Schedulers.io())
                              .subscribe(user -> {
                                  HashMap<String, Object> map = new HashMap<>();
                                  // For example, a Twitter sign-in logs logged_in with type set to
                                  // twitter.
                                  map.put("type", type);
                                  logEvent("logged_in", map);
                                  view.onSuccess(user);
                              }, error -> {
                                  // 403 means the account still awaits approval
                                  if (error instanceof HttpException && ((HttpException) error).code() == 403) {
                                      view.onPending();
                                  } else {
                                      view.onError(error);
                                  }
                              }));
    }

    private Function<com.pelbetra.base.models.AccessToken, ObservableSource<Pair<User, com.pelbetra.base.models.AccessToken>>> syncAuthorization() {
        // The token is passed straight to getMeAuth because it is stored only later, in syncUser.
        // zip pairs the single fetched user with that token.
        return token -> Observable.zip(usersService.getMeAuth(token).toObservable(), Observable.just(token), Pair::new);
    }

    private Function<Pair<User, com.pelbetra.base.models.AccessToken>, ObservableSource<User>> syncUser() {
        return pair -> {
            // The token is stored under the user's id before that id is set as the active account,
            // and push tokens sync last.
            tokenService.addUserAccessToken(((User) pair.first).getId(),
                    (com.pelbetra.base.models.AccessToken) pair.second);

            accountsService.setUserId(((User) pair.first).getId());
            pushTokensService.sync();

            // Only the user continues down the chain, since the token is not needed after this
            // step.
            return Observable.just(pair.first);
        };
    }

    private Function<User, ObservableSource<User>> syncAnalytics() {
        return user -> {
            // This step is a side effect only; the same user is emitted unchanged.
            IntegrationsManager.getInstance().integrateUser(user);
            return Observable.just(user);
        };
    }

    private Observable<String> getAuthenticationForSlug(final String slug) {
        // Four steps: look up the slug's app with the root client token, exchange the app's
        // authorization for a client access token, fetch the community with that token, then store
        // both.
        return communitiesService.getAuthorizationForSlug(tokenService.getRootClientAccessToken(), slug)
                .flatMap(app ->  authService.clientCredentials(app.getAuthorization())
                                .flatMap(accessToken -> {
                                    final Flowable<Community> communityFlowable = communitiesService.getCommunityWithAuthorization(accessToken);
                                    // Pairs the token with the fetched community so the next step
                                    // can store them together.
                                    return Flowable.zip(Flowable.just(accessToken), communityFlowable, Pair::pair);
                                })
                                .flatMap(pair -> {
                                    // The client token is kept under the community's id, and the
                                    // community is also registered with IntegrationsManager.
                                    communitiesService.addCommunity((Community) pair.second);
                                    tokenService.addClientAccessToken(((Community) pair.second).getId(),
                                            (com.pelbetra.base.models.AccessToken) pair.first);

                                    IntegrationsManager.getInstance().integrateCommunity((Community) pair.second);

                                    // Emits the app's authorization string, not the new token.
                                    // authenticateUsername uses it to send the user's credentials.
                                    return Flowable.just(app.getAuthorization());
                                }))
                .toObservable();
    }
}
