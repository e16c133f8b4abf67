/*
 * Declares an invite step whose View adds no callbacks, and a presenter that returns two Community
 * values directly.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the invite step with its presenter; the root community is the app's, the other the one
 * being invited to.
 */
public interface InviteContract {
    /**
     * Adds nothing to BaseView.
     */
    interface View extends BaseView {
    }

    interface Presenter extends LanteniaPresenter<View> {
        Community getRootCommunity();
        Community getCommunity();
    }
}
