/*
 * Signs in as another account using an access code. signInAs authenticates with the stored client
 * authorization and fetches the matching user with the new token. It then records the token, the
 * signed-in-as flag and the active user id before telling the view.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.SignInAsContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SignInAsPresenter extends BasePresenter<SignInAsContract.View> implements SignInAsContract.Presenter {

  private final AuthService authService;
  private final TokenService tokenService;
  private final UsersService usersService;
  private final AccountsService accountsService;
  private final Preferences preferences;

  @Inject
  public SignInAsPresenter(
          final AuthService authService,
          final TokenService tokenService,
          final UsersService usersService,
          final AccountsService accountsService,
          final Preferences preferences) {
    this.authService = authService;
    this.tokenService = tokenService;
    this.usersService = usersService;
    this.accountsService = accountsService;
    this.preferences = preferences;
  }

  @Override
  public void signInAs(String accessCode) {
    // No subscribeOn is set, so the request runs on whatever scheduler authService's observable
    // uses. Only the callbacks below move to the main thread.
    addDisposable(authService.authenticateAs(tokenService.getAuthorization(), accessCode)
                    .flatMap(token -> Observable.zip(usersService.getMeAuth(token).toObservable(), Observable.just(token), Pair::new))
                    .doOnNext(pair -> {
                      // All three writes finish before onSuccess is called. If any of them throws,
                      // the error reaches onFailure instead.
                      preferences.setSignedInAs(true);
                      tokenService.addUserAccessToken(((User) pair.first).getId(), (AccessToken) pair.second);
                      accountsService.setUserId(((User) pair.first).getId());
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(__ -> view.onSuccess() , __ -> view.onFailure()));
  }
}
