/*
 * The two callbacks a presenter uses to push results to the blocked-users screen: a loaded page of
 * users, and a single user who was unblocked.
 */
package com.pelbetra.base.activities

import com.pelbetra.base.models.User
import com.pelbetra.base.views.BaseView

/**
 * Screen side of the blocked users list. With refresh true the loaded page replaces the list;
 * otherwise it is appended.
 */
interface BlocksViewContract : BaseView {
    fun onLoaded(users: List<User>, refresh: Boolean)
    fun onUnblocked(user: User)
}
