/*
 * Only names a presenter type for BaseView screens. It adds no methods, so the screen uses the
 * LanteniaPresenter calls alone.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter side of the group permissions screen; no calls of its own are made through it yet.
 */
public interface GroupPermissionsContract {
    interface Presenter extends LanteniaPresenter<BaseView> {
    }
}
