/*
 * Drives the community-creation onboarding screen: it saves form data and an uploaded icon on a
 * precommunity record through the inherited session presenter, checks slug availability and
 * returns the root community. Both createPrecommunity and uploadImage branch on whether a
 * precommunity id is already known, so the record is created the first time and updated after
 * that. uploadImage stores a newly created id in preferences, so later calls take the update path.
 * Upload results reach the attached view on the Android main thread.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.CommunityCreationContract;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CommunityCreationPresenter extends OnboardingSessionPresenter<CommunityCreationContract.View>
	implements CommunityCreationContract.Presenter {

	private final CommunitiesService communitiesService;
	private final S3 s3;

	/**
	 * communitiesService and s3 are kept here; the five arguments between them go unchanged to the
	 * session superclass.
	 */
	@Inject
	public CommunityCreationPresenter(CommunitiesService communitiesService,
									  PrecommunitiesService precommunitiesService,
									  PreusersService preusersService,
									  TokenService tokenService,
									  AnalyticsService analyticsService,
									  Preferences preferences,
									  S3 s3) {

		super(precommunitiesService, preusersService, tokenService, analyticsService, preferences);
		this.communitiesService = communitiesService;
		this.s3 = s3;
	}

	@Override
	public void onViewAttached(CommunityCreationContract.View view) {

		super.onViewAttached(view);
	}

	@Override
	public void createPrecommunity(Map<String, String> data) {

		// The preuser id is written into the caller's map in place, so the map must accept put; a
		// map that rejects it would throw before any request is made.
		data.put("preuser_id", getPreuserId());
		// An empty stored id means no precommunity exists yet, so the superclass creates one;
		// otherwise the existing record gets the same data as an update.
		if (TextUtils.isEmpty(getPrecommunityId())) {
			super.createPrecommunity(data);
		}
		else {
			super.updatePrecommunity(data);
		}
	}

	@Override
	public void uploadImage(final File image) {

		// Upload the icon, then save its URL on the precommunity (creating it if needed)
		addDisposable(s3.upload(image)
		.toFlowable(BackpressureStrategy.BUFFER)
		.switchMap(url -> {
			// The uploaded URL is sent as the only form field, so this request changes just the
			// icon.
			Map<String, String> params = new HashMap<>();
			params.put("precommunity[icon]", url);
			// Saving the new id in preferences makes a second upload, or a later
			// createPrecommunity call, update this record instead of creating another.
			if (TextUtils.isEmpty(getPrecommunityId())) {
				return precommunitiesService.createPrecommunity(params, getDeviceId())
				.doOnNext(precommunity -> preferences.setPrecommunityId(precommunity.getId()))
				.flatMap(precommunity -> Flowable.just(url));
			}
			else {
				// Both branches map the server reply back to the uploaded URL, so onImageUploaded
				// receives the icon URL rather than the precommunity.
				return precommunitiesService.updatePrecommunity(getPrecommunityId(), params, getDeviceId())
				.flatMap(precommunity -> Flowable.just(url));
			}

		})
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(view::onImageUploaded, view::onImageError));
	}

	@Override
	public Flowable<Available> validateSlug(String slug) {

		// The service stream is returned as is, with no scheduler applied here, so the caller
		// chooses the threads.
		return precommunitiesService.isSlugAvailable(slug, getDeviceId());
	}

	@Override
	public Community getCommunity() {

		return communitiesService.getRootCommunity();
	}
}
