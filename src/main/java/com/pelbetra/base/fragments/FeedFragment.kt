/*
 * Shows a community's post feed and relays user actions on it to a presenter built on a Mobius
 * loop. The view is inflated, the fragment is injected, and the presenter receives this fragment
 * as its contract before the adapter, toolbar and loop are set up. Each model from the loop sets
 * the refresh spinner, chat badge, load-more flag and zero-state screen. User actions such as
 * refresh, load more and post menu choices become presenter events pushed into its event source.
 * The presenter changes the list back through the contract methods, which run on the UI thread.
 */
package com.pelbetra.base.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.pelbetra.base.R
import com.pelbetra.base.adapters.PostBannerAdapter
import com.pelbetra.base.adapters.delegates.FeedBannerDelegate
import com.pelbetra.base.databinding.FragmentFeedBinding
import com.pelbetra.base.extensions.PostMenuExtension
import com.pelbetra.base.listeners.DrawerListener
import com.pelbetra.base.models.FeedBanner
import com.pelbetra.base.models.Post
import com.pelbetra.base.presenters.FeedPresenter
import com.pelbetra.base.presenters.FeedPresenterContract
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.IntentFactory
import com.pelbetra.base.utils.UrlUtils
import com.pelbetra.base.views.EndlessRecyclerView
import com.pelbetra.base.views.ZeroStateLayout
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxConnectables
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class FeedFragment : InjectedInteractionFragment<FeedPresenterContract>(),
    FeedFragmentContract, FeedBannerDelegate.BannerInteractionsListener,
    EndlessRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, PostMenuExtension.OnMenuClickListener {

    /**
     * Set in onCreateView; every use goes through a safe call, so updates that arrive without a
     * view do nothing.
     */
    var binding: FragmentFeedBinding? = null

    /**
     * Created in setUpFeed; until then the contract methods and the zero-state logic in
     * connectViews skip their adapter work.
     */
    var adapter: PostBannerAdapter? = null

    /**
     * Built on first access in onViewCreated, after injection has set the presenter and
     * currentUser. The same controller is then reused for each later view of this fragment
     * instance. Events reach the loop from the presenter's event source, not from connectViews.
     */
    val loop: MobiusLoop.Controller<FeedPresenter.Model, FeedPresenter.Event> by lazy {
        MobiusAndroid.controller(
            RxMobius.loop(presenter.update(), presenter.router())
                .eventSource(RxEventSources.fromObservables(presenter.eventSource))
                .logger(AndroidLogger.tag("FeedFragment")),
            FeedPresenter.Model(
                currentUser = currentUser,
                isFirstLoad = true
            ),
            presenter.init()
        )
    }

    /**
     * Null when the host activity does not implement DrawerListener, and then the toolbar buttons
     * do nothing.
     */
    val drawerListener: DrawerListener? by lazy {
        activity as? DrawerListener
    }

    companion object {
        const val TAG = "FeedFragment"

        fun newInstance() = FeedFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentFeedBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before any presenter use, including the lazy loop below.
        viewComponent.inject(this)

        presenter.onViewAttached(this)

        // Runs before the loop connects, because the model handler in connectViews reads the
        // adapter's items.
        setUpFeed()
        setUpNav()

        // The loop outlives the view, so each new view reconnects; a loop still running from an
        // earlier view is stopped and disconnected first, then started again once connected.
        if (loop.isRunning) {
            loop.stop()
            loop.disconnect()
        }
        loop.connect(RxConnectables.fromTransformer(this::connectViews))
        if (!loop.isRunning) {
            loop.start()
        }
    }

    /**
     * The controller has to be stopped before it can be disconnected, so the order stays the same
     * here.
     */
    override fun onDestroy() {
        if (loop.isRunning) {
            loop.stop()
            loop.disconnect()
        }

        super.onDestroy()
    }

    /**
     * Renders each model and sends no events back, because the returned observable is empty.
     * Disposing it when the loop disconnects also disposes the model subscription.
     */
    fun connectViews(models: Observable<FeedPresenter.Model>): Observable<FeedPresenter.Event> {
        val disposables = CompositeDisposable()

        disposables.add(models.subscribe { model ->
            binding?.run {
                fragmentFeedSwipeRefresh.isRefreshing = model.isRefreshing
                fragmentFeedToolbarBtnRight.drawMessagesCount(model.chatIndicatorCount)

                // A model replaces the flag that onLoadMore sets right away.
                fragmentFeedZeroStateLayout.recyclerView.isLoadingMore = model.isLoadingMore

                // With no adapter the zero-state layout keeps its current state. With zero items,
                // a model with isErrored true shows ERROR and otherwise EMPTY. Any items at all
                // give LOADING.
                adapter?.items?.run {
                    if (isEmpty()) {

                        fragmentFeedZeroStateLayout.state = if (model.isErrored) {
                            ZeroStateLayout.State.ERROR
                        } else {
                            ZeroStateLayout.State.EMPTY
                        }
                    } else {
                        fragmentFeedZeroStateLayout.state = ZeroStateLayout.State.LOADING
                    }
                }
            }
        })


        return Observable.empty<FeedPresenter.Event>().doOnDispose { disposables.dispose() }
    }

    fun scrollToTop() {
        binding?.fragmentFeedZeroStateLayout?.recyclerView?.smoothToTop()
    }

    /**
     * FeedFragmentContract functions.
     */

    override fun bannerLoaded(banner: FeedBanner) {
        // A detached fragment has no activity, so the banner change is dropped.
        activity?.runOnUiThread {
            adapter?.setBanner(banner)

            // Brings the list back to its first position once the banner is set.
            binding?.fragmentFeedZeroStateLayout?.recyclerView?.smoothScrollToPosition(0)
        }
    }

    override fun bannerDismissed() {
        activity?.runOnUiThread {
            adapter?.setBanner(null)
        }
    }

    override fun insertPost(post: Post, index: Int) {
        activity?.runOnUiThread {
            adapter?.add(index, post)
        }
    }

    /**
     * A refresh clears and replaces the list only after it has scrolled to the top. Without a
     * refresh, the posts are appended to the end.
     */
    override fun insertPosts(posts: List<Post>, isRefresh: Boolean) {
        activity?.runOnUiThread {
            if (isRefresh) {
                binding?.fragmentFeedZeroStateLayout?.recyclerView?.smoothToTop {
                    // Once: the list reports the top on every later scroll there too.
                    binding?.fragmentFeedZeroStateLayout?.recyclerView?.setOnPositionListener(null)
                    adapter?.clear()
                    adapter?.addAll(posts)
                }
            } else {
                adapter?.addAll(posts)
            }
        }
    }

    override fun updatePost(post: Post) {
        activity?.runOnUiThread {
            adapter?.update(post)
        }
    }

    override fun removePost(post: Post) {
        activity?.runOnUiThread {
            adapter?.remove(post)
        }
    }

    /**
     * BannerInteractionsListener functions.
     */
    override fun onBannerClick(banner: FeedBanner?) {
        // Clicks that arrive without a context are ignored.
        val context = context ?: return

        banner?.run {
            UrlUtils.openUrl(context, url)
        }
    }

    override fun onBannerDismiss(view: View, banner: FeedBanner?) {
        banner?.run {
            // Dismissal goes through the presenter, which later calls bannerDismissed to clear the
            // banner from the adapter.
            presenter.eventSource.accept(FeedPresenter.Event.FeedBannerDismissed(banner))
        }
    }

    /**
     * OnLoadMoreListener functions
     */
    override fun onLoadMore() {
        // Shows the load-more indicator at once, before the presenter answers; false in the event
        // means this is not a refresh.
        binding?.fragmentFeedZeroStateLayout?.recyclerView?.isLoadingMore = true
        presenter.eventSource.accept(FeedPresenter.Event.APIPostsRequested(false))
    }

    /**
     * OnRefreshListener functions
     */
    override fun onRefresh() {
        // Shows the spinner right away; later models set isRefreshing from model state.
        binding?.fragmentFeedSwipeRefresh?.isRefreshing = true
        presenter.eventSource.accept(FeedPresenter.Event.APIPostsRequested(true))
    }

    /**
     * PostCardView.OnInteractionListener functions
     */
    override fun onLiked(post: Post?, target: View) {
        // Sends the opposite of the current like state, so an already liked post sends false and
        // is unliked.
        post?.run {
            presenter.eventSource.accept(
                FeedPresenter.Event.PostInteractionRequested(
                    FeedPresenter.Interaction.Like(
                        id,
                        !hasUserLike()
                    )
                )
            )
        }

        // Runs even when post is null, after the event has been queued.
        super.onLiked(post, target)
    }

    override fun onMenuClicked(post: Post?) {
        val context = context ?: return
        // With no post there is nothing to build a menu for.
        post ?: return

        PostMenuExtension.showPostMenu(context, post, currentUser, currentCommunity, this).show()
    }

    /**
     * PostMenuExtension.OnMenuClickListener functions.
     */

    override fun onDeletePost(post: Post?) {
        post?.run {
            presenter.eventSource.accept(FeedPresenter.Event.PostInteractionRequested(
                FeedPresenter.Interaction.Delete(this)
            ))
        }
    }

    override fun onEditPost(post: Post?) {
        // The post is passed on even when null.
        startActivity(IntentFactory.editPost(context, post))
    }

    override fun onSharePost(post: Post?) {
        onShareClicked(post)
    }

    override fun onFlagPost(post: Post?) {
        post?.run {
            presenter.eventSource
                .accept(
                    FeedPresenter.Event.PostInteractionRequested(
                        FeedPresenter.Interaction.Flag(this)
                    ))
        }
    }

    override fun onReconnectLive(post: Post?) {
        val context = context ?: return

        post?.run {
            startActivity(IntentFactory.liveStreamer(context, id, ""))
        }
    }

    override fun onToggleFeaturePost(post: Post?) {
        post?.run {
            presenter.eventSource
                .accept(
                    FeedPresenter.Event.PostInteractionRequested(
                        FeedPresenter.Interaction.Feature(this)
                    ))
        }
    }

    override fun onChangePostSubscription(post: Post?, subscribed: Boolean) {
        post?.run {
            presenter.eventSource
                .accept(
                    FeedPresenter.Event.PostInteractionRequested(
                        FeedPresenter.Interaction.Subscription(
                            this,
                            subscribed
                        )
                    ))
        }
    }

    /**
     * Custom functions
     */

    private fun setUpFeed() {
        // The fragment is passed twice, for the adapter's two listener parameters.
        adapter = PostBannerAdapter(
            context,
            currentCommunity,
            this,
            this)

        binding?.run {
            fragmentFeedSwipeRefresh.run {
                setOnRefreshListener(this@FeedFragment)
                isRefreshing = false
            }

            fragmentFeedZeroStateLayout.run {
                recyclerView.run {
                    adapter = this@FeedFragment.adapter
                    setOnLoadMoreListener(this@FeedFragment)
                    (itemAnimator as? SimpleItemAnimator)?.run {
                        // Stops the change animation on rebinds, so updatePost redraws a card in
                        // place.
                        supportsChangeAnimations = false
                    }
                }

                setShimmerConfiguration()
                // Remains until the first model sets LOADING, EMPTY or ERROR.
                state = ZeroStateLayout.State.INITIAL_LOADING

                // The community's "group" translation fills both format arguments of the empty
                // message.
                setEmptyMessage(getString(
                    R.string.fragment_feed_content_empty,
                    currentCommunity.getTranslation("group", AndroidUtils.getLocale(this@FeedFragment.context)),
                    currentCommunity.getTranslation("group", AndroidUtils.getLocale(this@FeedFragment.context))))
            }
        }
    }

    private fun setUpNav() {
        binding?.run {
            fragmentFeedToolbarLogo.run {
                // If the asset or its URL is missing, the empty string selects the launcher icon.
                val imageUrl = currentCommunity.getAsset("navigation_bar_image")?.standardResolution ?: ""
                if (imageUrl.isEmpty()) {
                    setImageResource(R.mipmap.ic_launcher)
                } else {
                    Glide.with(this@FeedFragment)
                        .load(imageUrl)
                        .into(this)
                }
            }

            fragmentFeedToolbarBtnLeft.run {
                setImageResource(R.drawable.ic_burger_staggered)
                // START opens the drawer on the left edge; the right button below opens the END
                // drawer.
                setOnClickListener { drawerListener?.drawerVisibility(true, Gravity.START) }
            }

            fragmentFeedToolbarBtnRight.run {
                setImage(R.drawable.ic_dm_clear)
                setOnClickListener { drawerListener?.drawerVisibility(true, Gravity.END) }
            }
        }
    }
}
