/*
 * The view drives this presenter: loadMore for each page and unblock for one user. Neither call
 * returns a value.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.activities.BlocksViewContract
import com.pelbetra.base.models.User

/**
 * Presenter side of the blocked users list. resetOffset starts paging again from the first page.
 */
interface BlocksPresenterContract : LanteniaPresenter<BlocksViewContract> {
    fun loadMore(resetOffset: Boolean)
    fun unblock(user: User)
}
