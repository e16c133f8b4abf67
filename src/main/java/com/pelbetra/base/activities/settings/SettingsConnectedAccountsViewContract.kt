/*
 * Extends BaseView with saved, which the connected accounts screen implements as an empty method.
 */
package com.pelbetra.base.activities.settings

import com.pelbetra.base.views.BaseView

/**
 * Screen side of the connected accounts settings.
 */
interface SettingsConnectedAccountsViewContract : BaseView {
    fun saved()
}
