/*
 * Shows a paged list of blocked users with pull-to-refresh and endless scrolling, and lets the
 * user unblock one after a confirmation dialog. Every load request goes to the presenter with a
 * resetOffset flag. The presenter answers through onLoaded, whose refresh flag decides whether the
 * adapter is cleared before the new users are appended. Injection must run in onCreate before the
 * presenter is used, and the recycler view is wired to the adapter before the first load so that
 * results have somewhere to land.
 */
package com.pelbetra.base.activities

import android.os.Bundle
import com.pelbetra.base.R
import com.pelbetra.base.adapters.BlocksAdapter
import com.pelbetra.base.databinding.ActivityBlocksBinding
import com.pelbetra.base.modals.Modal
import com.pelbetra.base.models.User
import com.pelbetra.base.presenters.BlocksPresenterContract
import com.pelbetra.base.views.EndlessRecyclerView
import com.pelbetra.base.views.HoneyDialogModal
import com.pelbetra.base.views.ZeroStateLayout
import javax.inject.Inject
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class BlocksActivity @Inject constructor() : InjectedActivity<BlocksPresenterContract>(),
        BlocksViewContract,
        EndlessRecyclerView.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        BlocksAdapter.Listener {

    /**
     * Lazy, so the layout is inflated on first access, which setContentView in onCreate triggers.
     */
    val binding by lazy { ActivityBlocksBinding.inflate(layoutInflater) }
    /**
     * Built on first use in setUpRecyclerView, which runs only after injection in onCreate.
     */
    val adapter by lazy { BlocksAdapter(this, currentCommunity) }

    override val modals: List<Modal>
        get() = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Runs before any presenter call below, which needs the injected presenter.
        viewComponent.inject(this)

        setUpRecyclerView()

        presenter.onViewAttached(this)
        presenter.logEvent("blocks_viewed")
        // The first load starts from the beginning of the list.
        presenter.loadMore(resetOffset = true)
    }

    override fun onRefresh() {
        binding.activityBlocksSwipeRefresh.isRefreshing = true
        presenter.loadMore(resetOffset = true)
    }

    /**
     * EndlessRecyclerView calls this as scrolling nears the end; onLoaded clears the loading
     * indicator again.
     */
    override fun onLoadMore() {
        binding.activityBlocksZeroStateLayout.recyclerView.setLoadingMore(true)
        presenter.loadMore(resetOffset = false)
    }

    override fun close() {
        finish()
    }

    /**
     * Only the positive button calls unblock; the negative button is given no callback.
     */
    override fun onUserSelected(user: User) {
        HoneyDialogModal
                .make(this, currentCommunity.accentColor)
                .withHeaderText(R.string.activity_blocks_alert_title)
                .withBodyText(getString(R.string.activity_blocks_alert_body, user.name))
                .withPositiveOnClick(R.string.activity_blocks_alert_positive) { presenter.unblock(user) }
                .withNegativeOnClick(R.string.activity_blocks_alert_negative, null)
                .display()
    }

    /**
     * A refresh replaces the rows, while a paged load appends. For example, a pull-to-refresh
     * returning 20 users clears the old rows and then adds the 20. Both spinners are stopped here,
     * so each load ends the same way.
     */
    override fun onLoaded(users: List<User>, refresh: Boolean) {
        if (refresh) {
            adapter.clear()
        }

        adapter.addAll(users)
        binding.activityBlocksSwipeRefresh.isRefreshing = false

        val zeroStateLayout = binding.activityBlocksZeroStateLayout
        zeroStateLayout.recyclerView.setLoadingMore(false)
        // Runs after the adapter is filled, so the empty-state check sees the final item count.
        zeroStateLayout.drawEmptyIfApplicable()
    }

    override fun onUnblocked(user: User) {
        adapter.remove(user)
        adapter.notifyDataSetChanged()
    }

    private fun setUpRecyclerView() {
        adapter.listener = this

        binding.activityBlocksSwipeRefresh.setOnRefreshListener(this)

        val zeroStateLayout = binding.activityBlocksZeroStateLayout
        zeroStateLayout.recyclerView.apply {
            setOnLoadMoreListener(this@BlocksActivity)
            this.adapter = this@BlocksActivity.adapter
        }
        // Starts in the initial-loading state before the first load is requested in onCreate.
        zeroStateLayout.state = ZeroStateLayout.State.INITIAL_LOADING
    }
}
