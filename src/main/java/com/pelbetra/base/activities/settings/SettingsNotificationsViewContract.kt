package com.pelbetra.base.activities.settings

import com.pelbetra.base.views.BaseView

/**
 * Screen side of the notification settings; the presenter only reports failures through a toast.
 */
interface SettingsNotificationsViewContract : BaseView
