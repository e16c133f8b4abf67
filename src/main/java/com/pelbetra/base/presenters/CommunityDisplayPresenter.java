/*
 * Adds only getRootCommunity to OnboardingSessionPresenter. Every other constructor argument is
 * passed straight to that base, in the order it expects.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.CommunityDisplayContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;

import javax.inject.Inject;

/**
 * Presenter for the onboarding step that shows the community just created or invited to; the
 * session loading comes from OnboardingSessionPresenter.
 */
public class CommunityDisplayPresenter extends OnboardingSessionPresenter<CommunityDisplayContract.View>
	implements CommunityDisplayContract.Presenter {

	private final CommunitiesService communitiesService;

	@Inject
	public CommunityDisplayPresenter(CommunitiesService communitiesService,
									 PrecommunitiesService precommunitiesService,
									 PreusersService preusersService,
									 TokenService tokenService,
									 AnalyticsService analyticsService,
									 Preferences preferences) {

		// In Java, super must run first. The base keeps the services passed to it, so this class
		// stores only communitiesService.
		super(precommunitiesService, preusersService, tokenService, analyticsService, preferences);
		this.communitiesService = communitiesService;
	}

	@Override
	public void onViewAttached(CommunityDisplayContract.View view) {

		// Only delegates; the base's attach behaviour runs unchanged.
		super.onViewAttached(view);
	}

	@Override
	public Community getRootCommunity() {

		return communitiesService.getRootCommunity();
	}
}
