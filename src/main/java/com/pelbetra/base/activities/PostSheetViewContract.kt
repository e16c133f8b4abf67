package com.pelbetra.base.activities

import com.pelbetra.base.views.BaseView

/**
 * Screen side of the post preview sheet.
 */
interface PostSheetViewContract : BaseView {
    fun close()
}
