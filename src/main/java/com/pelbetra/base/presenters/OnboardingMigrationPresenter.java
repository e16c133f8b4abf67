/*
 * Turns an onboarding session (a preuser, and optionally a precommunity, whose ids are kept in
 * preferences) into a signed-in account. The public migrate overloads differ only in how they
 * authenticate. Each wraps an AuthService call in a function of an authorization header, and the
 * private migrate runs that function after the preuser is migrated on the server. Depending on the
 * flow and on whether the preuser is preapproved, migration either signs the user in and stores
 * tokens, or only migrates and reports onSuccessfulMigration(false). setAccessToken and
 * setTargetCommunity must be called before migrate for their values to take effect.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.OnboardingMigrationContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Application;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public abstract class OnboardingMigrationPresenter
	<V extends OnboardingMigrationContract.View>
	extends OnboardingSessionPresenter<V>
	implements OnboardingMigrationContract.Presenter {
	private final AccountsService accountsService;
	private final PushTokensService pushTokensService;
	private final UsersService usersService;
	private final AuthService authService;
	private final TokenService tokenService;
	private final CommunitiesService communitiesService;
	private final Config config;
	/**
	 * Supplies the authorization slug when no precommunity id is stored. If it is also null,
	 * authorization falls back to the configured basic-auth string.
	 */
	protected Community targetCommunity;

	public OnboardingMigrationPresenter (CommunitiesService communitiesService,
	                              PrecommunitiesService precommunitiesService,
	                              PreusersService preusersService,
	                              Preferences preferences,
	                              UsersService usersService,
	                              AccountsService accountsService,
	                              TokenService tokenService,
	                              AuthService authService,
	                              PushTokensService pushTokensService,
	                              AnalyticsService analyticsService,
	                              Config config) {
		super(precommunitiesService, preusersService, tokenService, analyticsService, preferences);
		this.communitiesService = communitiesService;
		this.usersService = usersService;
		this.accountsService = accountsService;
		this.tokenService = tokenService;
		this.authService = authService;
		this.pushTokensService = pushTokensService;
		this.config = config;
	}

	/**
	 * toFlowable with BUFFER adapts the AuthService Observable to the Publisher the private
	 * migrate expects. The Twitter overload does the same.
	 */
	public void migrate(FBTokenWrapper tokenFB, String flow) {
		migrate(auth -> authService
			.authenticateFacebook(auth, tokenFB.getToken())
			.toFlowable(BackpressureStrategy.BUFFER), flow);
	}

	public void migrate(TTTokenWrapper tokenTT, String flow) {
		migrate(auth -> authService
			.authenticateTwitter(auth, tokenTT.getProvider(), tokenTT.getCredentials())
			.toFlowable(BackpressureStrategy.BUFFER), flow);
	}

	/**
	 * Needs the preuser's email. Without a stored preuser id it reports a bare Throwable and
	 * returns; otherwise it blocks the calling thread on the first preuser emission.
	 */
	public void migrate(String password, String flow) {
		if (TextUtils.isEmpty(getPreuserId())) {
			view.onError(new Throwable());
		} else {
			Preuser preuser = getPreuser().blockingFirst();
			migrate(auth -> authService
				.authenticate(auth, new Credentials(preuser.getEmail(), password))
				.toFlowable(BackpressureStrategy.BUFFER), flow);
		}
	}

	private void migrate(Function<String, Publisher<? extends AccessToken>> authenticate,
	                     String flow) {
		// Unless both a device id and a preuser id are stored, nothing runs and the view gets no
		// callback. The next line blocks the calling thread until the preuser arrives.
		if (!TextUtils.isEmpty(getDeviceId()) && !TextUtils.isEmpty(getPreuserId())) {
			boolean preapproved = getPreuser().blockingFirst().isPreapproved();
			boolean migrate;
			// 0 = creation, 1 = open join, 2 = invite, 3 = closed join
			int type;
			// Any unlisted flow string gives -1, which migrates only when the preuser is
			// preapproved. Example: "invite" with preapproved false gives migrate false, so only
			// the server-side migration runs and the view gets onSuccessfulMigration(false).
			switch (flow) {
				case "join_open":
					type = 1;
					break;
				case "creation":
					type = 0;
					break;
				case "invite":
					type = 2;
					break;
				case "join_closed":
					type = 3;
					break;
				default:
					type = -1;
					break;
			}

			// Always migrate on open join or creation; otherwise only migrate if
			// already preapproved
			migrate = type == 0 || type == 1 || preapproved;

			// The first step shared by both branches below; each branch subscribes to it once.
			Flowable<Preuser> flowable = preusersService
				.migratePreuser(getAccessToken(), getPreuserId(), getDeviceId())
				.observeOn(AndroidSchedulers.mainThread());

			if (migrate) {
				// Authorize in the precommunity if there is one, otherwise in the target community
				Precommunity precommunity =
					TextUtils.isEmpty(getPrecommunityId())
						? null
						: getPrecommunity().blockingFirst();
				addDisposable(
					flowable
						.flatMap((Preuser p) -> {
							// The precommunity slug takes priority over targetCommunity, and an
							// empty slug selects the basic-auth path below.
							String authSlug;
							if (precommunity != null) {
								authSlug = precommunity.getSlug();
							} else if (targetCommunity != null) {
								authSlug = targetCommunity.getSlug();
							} else {
								authSlug = "";
							}

							if (!TextUtils.isEmpty(authSlug)) {
								// Looks up the community's application using the root client
								// token, gets a client-credentials token for it, and fetches the
								// community with that token. It then emits the application
								// authorization as the header passed to authenticate.
								return communitiesService
									.getAuthorizationForSlug(tokenService.getRootClientAccessToken(), authSlug)
									.flatMap((Application application) ->
										authService
											.clientCredentials(application.getAuthorization())
											.switchMap(accessToken ->
												Flowable.zip(
													communitiesService.getCommunityWithAuthorization(accessToken),
													Flowable.just(accessToken),
													Pair::pair
												)
											)
											.switchMap(pair -> {
												// Registers the community, makes it current and
												// stores its client token under its id before the
												// user authenticates. These changes remain even if a
												// later step fails.
												communitiesService.addCommunity(pair.first);
												communitiesService.setCurrentCommunityId(pair.first.id);
												tokenService.addClientAccessToken(pair.first.id, pair.second);
												return Flowable.just(application.getAuthorization());
											})
									);
							}

							return Flowable.just(NetworkUtils.getBasicAuthString(config.getAuthorization()));
						})
						.flatMap(authenticate)
						.flatMap((AccessToken accessToken) ->
							Flowable.zip(
								usersService.getMeAuth(accessToken),
								Flowable.just(accessToken),
								Pair::pair
							)
						)
						.observeOn(AndroidSchedulers.mainThread())
						.doOnNext(pair -> logEvent("preuser_migrated"))
						.subscribe(
							pair -> {
								// Stores the user token, makes this user current and syncs push
								// tokens, then clears both session ids so later calls find no
								// session.
								tokenService.addUserAccessToken(pair.first.getId(), pair.second);
								accountsService.setUserId(pair.first.getId(), false);
								pushTokensService.sync();
								preferences.setPrecommunityId(null);
								preferences.setPreuserId(null);
								view.onSuccessfulMigration(true);
							},
							err -> view.onError(err)
						)
				);
			} else {
				addDisposable(
					flowable.subscribe(
						p -> {
							// Clears the session ids even though nobody signed in, and reports
							// false so the view can tell this outcome from a full sign-in.
							preferences.setPrecommunityId(null);
							preferences.setPreuserId(null);
							view.onSuccessfulMigration(false);
						},
						err -> view.onError(err)
					)
				);
			}
		}
	}

	/**
	 * Overrides the token returned by getAccessToken, so preuser requests use it instead of the
	 * root client token.
	 */
	public void setAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void setTargetCommunity(Community targetCommunity) {
		this.targetCommunity = targetCommunity;
	}
}
