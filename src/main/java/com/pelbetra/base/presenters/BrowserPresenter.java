/*
 * Presenter for a browser view that completes a login. authenticate parses an access-token JSON
 * string, fetches the user for that token, stores the token under the user's id and switches the
 * active account, reporting a failure to the view. getCachedCommunity gives the view the current
 * community synchronously. The subscription is registered through the inherited addDisposable, and
 * view is an inherited field.
 */
package com.pelbetra.base.presenters;

import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.contracts.BrowserContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.GsonFactory;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class BrowserPresenter extends BasePresenter<BrowserContract.View> implements BrowserContract.Presenter {
    private CommunitiesService communitiesService;
    private UsersService usersService;
    private TokenService tokenService;
    private AccountsService accountsService;

    @Inject
    public BrowserPresenter(CommunitiesService communitiesService,
                            UsersService usersService,
                            TokenService tokenService,
                            AccountsService accountsService,
                            AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.tokenService = tokenService;
        this.accountsService = accountsService;
        // analyticsService is an inherited field; BrowserPresenter_Factory overwrites it after
        // construction with the value from its own field-injection provider.
        this.analyticsService = analyticsService;
    }

    @Override
    public void authenticate(String tokenJSON) {

        Type accessTokenType =new TypeToken<AccessToken>() {}.getType();
        // The JSON is parsed inside map, so a malformed tokenJSON reaches the error callback as
        // view.authenticationError() instead of throwing from authenticate; because observeOn
        // comes before map, the parsing runs on the main thread.
        Observable<AccessToken> token = Observable.just(tokenJSON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(accessToken -> GsonFactory.defaultGson().<AccessToken> fromJson(tokenJSON, accessTokenType));

        // zip pairs the parsed token with the user that getMeAuth returns for it, giving
        // Pair(first = token, second = user); a failure in getMeAuth sends the whole chain to the
        // error callback.
        Observable<Pair<AccessToken, User>> authenticated = token.switchMap(accessToken ->
                Observable.zip(Observable.just(accessToken), usersService.getMeAuth(accessToken).toObservable(), Pair::new));

        addDisposable(authenticated.subscribe(pair -> {
            // Storing comes first, so the token is kept under the user's id even when setUserId
            // then returns false.
            tokenService.addUserAccessToken(pair.second.getId(), pair.first);
            // The view is told to close only when setUserId returns false; on true nothing more
            // happens here.
            if(! accountsService.setUserId(pair.second.getId(), true))
                view.authenticationClose();
        }, error -> {
            view.authenticationError();
        }));
    }

    @Override
    public Community getCachedCommunity() {
        // Blocking call that runs on whichever thread calls this method.
        return communitiesService.getCurrentCommunityBlocking();
    }
}
