/*
 * Adds an injected presenter to the base screen and releases it in onDestroy; the isInitialized
 * check skips onViewDestroyed for a screen that was never injected.
 */
package com.pelbetra.base.activities

import com.pelbetra.base.presenters.LanteniaPresenter
import javax.inject.Inject

/**
 * Base for screens whose presenter is injected. Subclasses call viewComponent.inject(this) in
 * onCreate before they use [presenter]; the presenter is told when the screen is destroyed.
 */
abstract class InjectedActivity<P : LanteniaPresenter<*>> : LanteniaActivity() {

    /**
     * Set by InjectedActivity_MembersInjector. Screens that are never injected leave it unset.
     */
    @Inject
    lateinit var presenter: P

    override fun onDestroy() {
        if (this::presenter.isInitialized) {
            presenter.onViewDestroyed()
        }
        super.onDestroy()
    }
}
