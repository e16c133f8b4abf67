/*
 * Extends BaseView with a single saved callback for the email address editor.
 */
package com.pelbetra.base.activities.settings

import com.pelbetra.base.views.BaseView

/**
 * Screen side of the email address editor.
 */
interface SettingsEditEmailViewContract : BaseView {
    fun saved()
}
