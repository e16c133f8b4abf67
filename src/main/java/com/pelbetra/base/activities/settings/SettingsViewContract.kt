/*
 * Extends BaseView with openURL, whose external flag lets the screen decide where the address
 * opens.
 */
package com.pelbetra.base.activities.settings

import com.pelbetra.base.views.BaseView

/**
 * Screen side of the main settings list.
 */
interface SettingsViewContract : BaseView {
    fun openURL(url: String, external: Boolean)
}
