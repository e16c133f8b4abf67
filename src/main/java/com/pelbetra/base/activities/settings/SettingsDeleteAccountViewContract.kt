/*
 * Extends BaseView with onUnauthorized, whose Boolean result the implementing screen defines.
 */
package com.pelbetra.base.activities.settings

import com.pelbetra.base.views.BaseView

/**
 * Screen side of account deletion; once the account is gone the screen signs out.
 */
interface SettingsDeleteAccountViewContract : BaseView {
    fun onUnauthorized(): Boolean
}
