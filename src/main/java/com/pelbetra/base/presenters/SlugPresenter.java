/*
 * Resolves a community from a slug through a chain of four steps. First it looks up the slug's
 * authorization using the root client access token. Next it exchanges that authorization for an
 * access token with client credentials. It then fetches the community with that token. Finally it
 * hands the community and the token to the view together on the main thread. Any failure in the
 * chain ends in view.onCommunityFailed, and an HTTP 404 is also logged as an analytics event
 * first.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.SlugContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import retrofit2.HttpException;

public class SlugPresenter extends BasePresenter<SlugContract.View> implements SlugContract.Presenter {
  private final CommunitiesService communitiesService;

  private final TokenService tokenService;

  private final AuthService authService;

  @Inject
  public SlugPresenter(CommunitiesService communitiesService, TokenService tokenService,
      AuthService authService, AnalyticsService analyticsService) {
    super();
    this.communitiesService = communitiesService;
    this.tokenService = tokenService;
    this.authService = authService;
    this.analyticsService = analyticsService;
  }

  /**
   * Adds nothing beyond BasePresenter's attach, and is kept only so the contract's method is
   * implemented here.
   */
  @Override
  public void onViewAttached(SlugContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public void getCommunity(String slug) {
    // No subscribeOn is applied here, so the upstream work runs on whatever schedulers the service
    // Flowables use. Only delivery is moved to the main thread.
    addDisposable(communitiesService.getAuthorizationForSlug(tokenService.getRootClientAccessToken(), slug)
        .flatMap(app -> authService.clientCredentials(app.getAuthorization()))
        .flatMap(accessToken -> {
          Flowable<Community> communityFlowable = communitiesService.getCommunityWithAuthorization(accessToken);
          // Flowable.just emits once, so zip yields at most one pair, joining the token with the
          // first community emitted.
          return Flowable.zip(Flowable.just(accessToken), communityFlowable, Pair::pair);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pair -> view.onCommunityLoaded(pair.second, pair.first), error -> {
          // Only an HTTP 404 is logged. Every error, including a 404, then reaches
          // onCommunityFailed.
          if (error instanceof HttpException && ((HttpException) error).code() == 404) {
            logEvent("micro_network_lookup_not_found");
          }
          view.onCommunityFailed();
        }));
  }

  @Override
  public Community getRootCommunity() {
    return communitiesService.getRootCommunity();
  }
}
