package com.pelbetra.base.activities.settings

import com.pelbetra.base.views.BaseView

/**
 * Screen side of the account data settings; the presenter only reports through toasts.
 */
interface SettingsAccountDataViewContract : BaseView
