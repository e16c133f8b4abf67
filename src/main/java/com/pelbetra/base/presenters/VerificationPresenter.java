/*
 * Drives the email verification step of onboarding. It waits on a realtime channel for a confirmed
 * preuser, can call a confirmation link directly, and can ask for the email to be resent. The
 * AblyClient is built in the constructor, authenticated and subscribed in listenForConfirmation,
 * and closed in onViewDestroyed. A caller may set an access token and a target community first;
 * without them the root client token and the root community are used. Results reach the view on
 * the Android main thread.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.VerificationContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.realtime.AblyClient;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

public class VerificationPresenter extends OnboardingSessionPresenter<VerificationContract.View> implements VerificationContract.Presenter {
  // Constants ------------------------------------------------------------------------------------

  private static final String CLIENT_CHANNEL = "communities:%s:preusers:%s";

  // Private Properties ---------------------------------------------------------------------------

  private final CommunitiesService communitiesService;

  /**
   * Owned by this presenter: it is created in the constructor and closed when the view is
   * destroyed.
   */
  private AblyClient ablyClient;

  /**
   * Optional. When it is null, listenForConfirmation falls back to getRootCommunity.
   */
  private Community targetCommunity;

  // Constructors ---------------------------------------------------------------------------------

  @Inject
  public VerificationPresenter(ChatService chatService,
                               Config config,
                               CommunitiesService communitiesService,
                               PrecommunitiesService precommunitiesService,
                               PreusersService preusersService,
                               TokenService tokenService,
                               AnalyticsService analyticsService,
                               Preferences preferences) {
    super(precommunitiesService, preusersService, tokenService, analyticsService, preferences);

    this.communitiesService = communitiesService;
    this.ablyClient = new AblyClient(chatService, config, tokenService, preferences);
  }

  // View Processors ------------------------------------------------------------------------------

  @Override
  public void onViewAttached(VerificationContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public void onViewDestroyed() {
    super.onViewDestroyed();
    // Closing here ties the lifetime of the realtime client to the view.
    ablyClient.close();
  }

  // VerificationContract.Presenter Implementation ------------------------------------------------

  @Override
  public void setAccessToken(AccessToken accessToken) {
    this.accessToken = accessToken;
  }

  @Override
  public void setTargetCommunity(Community community) {
    this.targetCommunity = community;
  }

  @Override
  public void listenForConfirmation() {
    Community community = targetCommunity == null ? getRootCommunity() : targetCommunity;
    // For example, community id c1 and preuser id p9 give the channel communities:c1:preusers:p9.
    String channelName = String.format(CLIENT_CHANNEL, community.getId(), getPreuserId());

    // Authentication must happen before listenToChannel. A token set through setAccessToken takes
    // precedence over the root client token.
    if (accessToken != null) {
      ablyClient.auth(accessToken, false);
    }
    else {
      ablyClient.auth(tokenService.getRootClientAccessToken(), false);
    }

    addDisposable(ablyClient.listenToChannel(channelName, Preuser.class)
      .observeOn(AndroidSchedulers.mainThread())
      .map(value -> (Preuser) value.second)
      .subscribe(view::onPreuserLoaded, view::onError));
  }

  @Override
  public void confirmPreuser(String confirmationUrl) {
    // The blocking HTTP GET runs on the io scheduler because Android does not allow network calls
    // on the main thread. Only the response code is kept.
    addDisposable(Single.fromCallable(() -> {
        HttpURLConnection url = (HttpURLConnection) new URL(confirmationUrl).openConnection();
        url.setRequestMethod("GET");
        url.connect();
        return url.getResponseCode();
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(response -> {
        // Only a 404 reaches the view, and every other status code is ignored. An exception while
        // connecting is reported through onEmailError with a new Throwable, not the one that was
        // caught.
        if (response == 404) {
          view.onEmailConfirmationInvalid();
        }
      }, error -> view.onEmailError(new Throwable())));
  }

  @Override
  public void resendEmail() {
    // The resend request starts inside map and is subscribed on its own. So onEmailResent fires as
    // soon as the preuser loads, without waiting for the resend to finish, and a failed resend is
    // reported to onError separately.
    addDisposable(getPreuser()
      .map(preuser -> {
        preusersService.resendEmail(getAccessToken(), getPreuserId(), getDeviceId())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(() -> {}, view::onError);
        return preuser;
      })
      .subscribe(view::onEmailResent, view::onError));
  }

  // Community ------------------------------------------------------------------------------------

  @Override
  public Community getRootCommunity() {
    return communitiesService.getRootCommunity();
  }
}
