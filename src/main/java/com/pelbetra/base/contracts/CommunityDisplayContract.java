/*
 * Adds nothing to the onboarding session view. The presenter adds only the root community to the
 * shared session calls.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;

/**
 * Pairs the onboarding screen that shows the community with its presenter.
 */
public interface CommunityDisplayContract {
    interface View extends OnboardingSessionContract.View {
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingSessionContract.Presenter {
        Community getRootCommunity();
    }
}
