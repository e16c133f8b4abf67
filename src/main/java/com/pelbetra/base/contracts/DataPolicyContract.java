/*
 * loadDataPolicy fetches the policy and passes it to displayDataPolicy. getCommunity gives the
 * screen the community it belongs to.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.DataPolicy;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the data policy screen with its presenter.
 */
public interface DataPolicyContract {
    interface View extends BaseView {
        void displayDataPolicy(DataPolicy dataPolicy);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void loadDataPolicy();

        Community getCommunity();
    }
}
