/*
 * Uses plain BaseView as its view type, so any screen can attach; the only call of its own is the
 * cached community.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * The discover tabs host has no screen callbacks of its own; its presenter serves the community
 * and analytics.
 */
public interface DiscoverHostContract {
    interface Presenter extends LanteniaPresenter<BaseView> {
        Community getCachedCommunity();
    }
}
