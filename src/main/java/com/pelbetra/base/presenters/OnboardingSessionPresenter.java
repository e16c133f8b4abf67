/*
 * Manages an onboarding session whose state is the device id, preuser id and precommunity id held
 * in Preferences. Create calls store the new id returned by the server, update calls act only when
 * that id is set, and loadSession pushes the stored entities to the view. Requests send form
 * fields wrapped by createAPIMap, and preuser requests authenticate with getAccessToken, which
 * prefers an explicitly set token over the root client token.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.OnboardingSessionContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.HttpException;

public abstract class OnboardingSessionPresenter
	<V extends OnboardingSessionContract.View>
	extends BasePresenter<V>
	implements OnboardingSessionContract.Presenter {
	public final PrecommunitiesService precommunitiesService;
	public final PreusersService preusersService;
	public final Preferences preferences;
	public final TokenService tokenService;
	/**
	 * Set by subclasses such as OnboardingMigrationPresenter.setAccessToken. While it is null,
	 * getAccessToken falls back to the root client token.
	 */
	protected AccessToken accessToken;

	public OnboardingSessionPresenter (
		PrecommunitiesService precommunitiesService,
		PreusersService preusersService,
		TokenService tokenService,
		AnalyticsService analyticsService,
		Preferences preferences) {
		this.precommunitiesService = precommunitiesService;
		this.preusersService = preusersService;
		this.tokenService = tokenService;
		this.analyticsService = analyticsService;
		this.preferences = preferences;
	}

	public String getDeviceId() {
		return preferences.getDeviceId();
	}

	public String getPrecommunityId() {
		return preferences.getPrecommunityId();
	}

	public String getPreuserId() {
		return preferences.getPreuserId();
	}

	public Flowable<Precommunity> getPrecommunity() {
		return getPrecommunity(getPrecommunityId());
	}

	public Flowable<Precommunity> getPrecommunity(String id) {
		return precommunitiesService.getPrecommunity(id, getDeviceId());
	}

	public Flowable<Preuser> getPreuser() {
		return preusersService.getPreuser(getAccessToken(), getPreuserId(), getDeviceId());
	}

	/**
	 * Retrieve the precommunity and preuser from the API service endpoints.
	 */
	public void loadSession() {
		// Each entity is fetched only when its id is stored, and each reports separately, so the
		// view may receive one, both or neither of the loaded callbacks.
		if (!TextUtils.isEmpty(getPrecommunityId())) {
			addDisposable(
				getPrecommunity()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(view::onPrecommunityLoaded, view::onError)
			);
		}

		if (!TextUtils.isEmpty(getPreuserId())) {
			addDisposable(
				getPreuser()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(view::onPreuserLoaded, view::onError)
			);
		}
	}

	public void createPreuser(Map<String, String> data) {
		Map<String, String> map = createAPIMap("preuser", data);
		addDisposable(
			preusersService
				.createPreuser(getAccessToken(), map, getDeviceId())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					response -> {
						// Stores the server-assigned id so that later updates and migration target
						// this preuser.
						preferences.setPreuserId(response.body().getId());
						view.onSuccess();
					},
					view::onError
				)
		);
	}

	public void updatePreuser(Map<String, String> data) {
		Map<String, String> map = createAPIMap("preuser", data);
		// Without a stored preuser id nothing is sent and the view gets no callback;
		// updatePrecommunity behaves the same way.
		if (!TextUtils.isEmpty(getPreuserId())) {
			addDisposable(
				preusersService
					.updatePreuser(getAccessToken(), getPreuserId(), map, getDeviceId())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						p -> view.onSuccess(),
						view::onError
					)
			);
		}
	}

	public void createPrecommunity(Map<String, String> data) {
		Map<String, String> map = createAPIMap("precommunity", data);
		addDisposable(
			precommunitiesService
				.createPrecommunity(map, getDeviceId())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(p -> {
					// The analytics event and the attribution event fire before the id is stored
					// and onSuccess is called.
					logEvent("micro_precommunity_created");
					IntegrationsManager.getInstance().trackAttributionEvent(
						IntegrationsManager.AttributionIntegration.Event.MICRO_CREATION,
						new HashMap<>()
					);
				})
				.subscribe(
					p -> {
						preferences.setPrecommunityId(p.getId());
						view.onSuccess();
					},
					view::onError
				)
		);
	}

	public void updatePrecommunity(Map<String, String> data) {
		Map<String, String> map = createAPIMap("precommunity", data);
		if (!TextUtils.isEmpty(getPrecommunityId())) {
			addDisposable(
				precommunitiesService
					.updatePrecommunity(getPrecommunityId(), map, getDeviceId())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						p -> view.onSuccess(),
						err -> {
							// An HTTP 404 for the stored id falls back to creating a new
							// precommunity, whose id then replaces the stored one. It passes the
							// raw data because createPrecommunity wraps it again; passing map
							// would give keys like precommunity[precommunity[name]].
							if (err instanceof HttpException) {
								HttpException e = (HttpException) err;
								if (e.code() == 404) {
									createPrecommunity(data);
								} else {
									view.onError(err);
								}
							} else {
								view.onError(err);
							}
						}
					)
			);
		}
	}

	/**
	 * Wraps each key as key[k]: for key "preuser" and {"name": "x"} the result is
	 * {"preuser[name]": "x"}. Locale.US keeps the format independent of the device locale, and a
	 * null data map throws NullPointerException.
	 */
	public Map<String, String> createAPIMap(String key, Map<String, String> data) {
		Map<String, String> map = new HashMap<>();
		for (String k : data.keySet()) {
			map.put(String.format(Locale.US, "%s[%s]", key, k), data.get(k));
		}

		return map;
	}

	/**
	 * Used by the preuser requests. The precommunity requests here send only the device id.
	 */
	public AccessToken getAccessToken() {
		if (accessToken != null) return accessToken;
		return tokenService.getRootClientAccessToken();
	}
}
