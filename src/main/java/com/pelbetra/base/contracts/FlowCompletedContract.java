/*
 * Set the flow type and preapproval first, because the text getters and canEnter depend on them.
 * Each text getter takes a Context so it can read string resources.
 */
package com.pelbetra.base.contracts;

import android.content.Context;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the last step of an onboarding flow with its presenter, which picks the texts for the
 * flow type and preapproval.
 */
public interface FlowCompletedContract {
    interface View extends BaseView {
    }

    interface Presenter extends LanteniaPresenter<View> {
        void setFlowType(String flowType);
        void setPreapproved(boolean preapproved);

        String getNavTitle(Context context);
        String getHeader(Context context);
        String getInfo(Context context);
        String getFooter(Context context);
        String getAction(Context context);
        boolean canEnter();

        Community getRootCommunity();
    }
}
