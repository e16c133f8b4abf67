/*
 * Sends a password reset request for an email address after getting a client access token for the
 * right community. With a slug, the root client token is used to fetch that community's
 * authorization, which is exchanged for client credentials. Without one, the current client token
 * is used as it is. The token then goes to the users service's reset call. The work runs on the io
 * scheduler and the result reaches the view on the main thread.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.ForgotPasswordContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ForgotPasswordPresenter
  extends BasePresenter<ForgotPasswordContract.View> implements ForgotPasswordContract.Presenter {

  private final CommunitiesService communitiesService;
  private final UsersService usersService;
  private final TokenService tokenService;
  private final AuthService authService;

  @Inject
  public ForgotPasswordPresenter(
    CommunitiesService communitiesService,
    UsersService usersService,
    TokenService tokenService,
    AuthService authService) {

    this.communitiesService = communitiesService;
    this.usersService = usersService;
    this.tokenService = tokenService;
    this.authService = authService;
  }

  @Override
  public void onViewAttached(ForgotPasswordContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public void resetPassword(String email, String slug) {
    addDisposable(
      (!TextUtils.isEmpty(slug)
        ? communitiesService.getAuthorizationForSlug(tokenService.getRootClientAccessToken(), slug)
          .flatMap(authorization -> authService.clientCredentials(authorization.getAuthorization()))
        : Flowable.just(tokenService.getCurrentClientAccessToken()))
      .flatMap(accessToken -> usersService.resetPassword(accessToken, email)
        .toFlowable(BackpressureStrategy.BUFFER))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(view::onSuccess, view::onError));
  }

  @Override
  public Community getRootCommunity() {
    return communitiesService.getRootCommunity();
  }
}
