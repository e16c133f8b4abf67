/*
 * Unlike the other settings contracts, this one uses direct calls rather than a Mobius loop: the
 * view triggers each action and reads the debug text as a plain string.
 */
package com.pelbetra.base.presenters.settings

import com.pelbetra.base.activities.settings.SettingsViewContract
import com.pelbetra.base.presenters.LanteniaPresenter

/**
 * Presenter side of the main settings list.
 */
interface SettingsPresenterContract : LanteniaPresenter<SettingsViewContract> {
    fun resetPassword()
    /**
     * Opens the community route stored under key, with a short-lived token added when there is one.
     */
    fun openUrlWithToken(key: String)
    fun getDebugInfo(): String
}
