/*
 * Pages through the current user's block list and lets the view unblock users. loadMore asks
 * followsService.blocks for a page using maxId as the cursor. It records the next cursor from the
 * raw follows, keeps only follows that carry a followable user, and passes those users to the
 * view. maxId and canLoadMore are shared paging state: attaching the view or a refresh resets
 * them, and setMaxId updates them after each page.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.activities.BlocksViewContract
import com.pelbetra.base.models.User
import com.pelbetra.base.models.UserFollow
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.CommunitiesService
import com.pelbetra.base.services.FollowsService
import com.pelbetra.base.utils.ListUtils

import javax.inject.Inject

class BlocksPresenter @Inject constructor(
        val followsService: FollowsService,
        val communitiesService: CommunitiesService
) : BasePresenter<BlocksViewContract>(), BlocksPresenterContract {
    /**
     * Cursor for the next page: the id of the last follow received, or null after an empty page.
     */
    private var maxId: String? = null
    private var canLoadMore: Boolean = false

    override fun onViewAttached(view: BlocksViewContract) {
        super.onViewAttached(view)
        maxId = ""
        canLoadMore = true
    }

    override fun loadMore(refresh: Boolean) {
        if (refresh) {
            maxId = ""
            canLoadMore = true
        }

        // After an empty page or a repeated last id, only a refresh turns paging back on.
        if (!canLoadMore) {
            return
        }

        val request = followsService.blocks(maxId, null)

        addDisposable(
                defaultThreadComposition(request)
                        .doOnNext(this::setMaxId)
                        .map { follows ->
                            val users = ArrayList<User>()
                            follows.forEach {
                                // Blocks without a blocked user are dropped, so a page can
                                // yield fewer users than follows.
                                it.followable ?: return@forEach
                                users.add(it.followable!!)
                            }

                            users
                        }
                        .subscribe(
                                { users -> view.onLoaded(users, refresh) },
                                { e -> view.onError(e) }
                        )
        )
    }

    override fun unblock(user: User) {
        val request = followsService.unblock(user)

        addDisposable(
                defaultThreadComposition(request)
                        .subscribe(
                                { view.onUnblocked(user) },
                                { ex -> view.onError(ex) }
                        )
        )
    }

    /**
     * Runs on each raw page before filtering, so the cursor still advances when no follow has a
     * user. Example: if maxId is "42" and the page also ends with id "42", paging stops instead of
     * requesting the same page again.
     */
    private fun setMaxId(follows: List<UserFollow>) {
        canLoadMore = ListUtils.notEmpty(follows)

        if (!canLoadMore) {
            maxId = null
            return
        }

        val follow = ListUtils.last(follows) ?: return

        if (follow.id == maxId) {
            canLoadMore = false
        } else {
            maxId = follow.id
        }
    }
}
