/*
 * Plays a live video stream for one post and shows its chat, reactions, viewer count, live timer
 * and end or no-access states. A Mobius loop built from the presenter's update, router and event
 * source drives the screen: each Model it emits is rendered by connectViews, and user actions
 * (close clicks, back press, chat and reaction input, keyboard changes, chat expansion) become
 * presenter events. Chat messages, pagination results and reactions arrive through separate
 * view-contract callbacks, which post their updates to the UI thread. An ExoPlayer instance is
 * built whenever a Loading model carries a playback URL and is released in onDestroy. A one-second
 * timer reads the player's live offset to show the elapsed live time.
 */
package com.pelbetra.base.activities

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.jakewharton.rxbinding2.view.RxView
import com.pelbetra.base.R
import com.pelbetra.base.adapters.LiveChatAdapter
import com.pelbetra.base.databinding.ActivityLiveConsumerBinding
import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.Reaction
import com.pelbetra.base.models.ReactionSet
import com.pelbetra.base.models.User
import com.pelbetra.base.presenters.LiveConsumerPresenter
import com.pelbetra.base.presenters.LiveConsumerPresenterContract
import com.pelbetra.base.rx.Action
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.HumanNumbers
import com.pelbetra.base.utils.IntentFactory
import com.pelbetra.base.utils.TextUtils
import com.pelbetra.base.utils.TimeUtils
import com.pelbetra.base.views.LiveChatInput
import com.pelbetra.base.views.LiveChatView
import com.pelbetra.base.views.LiveDialogView
import com.pelbetra.base.views.LivePillView
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxConnectables
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import de.mrapp.android.bottomsheet.BottomSheet
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

/**
 * Implements several listener interfaces so the end dialog, player, chat adapter, chat view and
 * chat input can call back into this activity; most of those callbacks only forward an event to
 * presenter.eventSource.
 */
class LiveConsumerActivity : InjectedActivity<LiveConsumerPresenterContract>(), LiveConsumerViewContract, LiveDialogView.Listener, Player.EventListener, LiveChatAdapter.Listener, LiveChatView.Listener, LiveChatInput.Listener {

    val binding by lazy { ActivityLiveConsumerBinding.inflate(layoutInflater) }
    /**
     * Built lazily because it needs the injected presenter, and its first access is in onCreate
     * after viewComponent.inject. It starts from an empty Model, and init receives the post id
     * from the intent, or an empty string when the extra is missing.
     */
    val loop by lazy {
        RxMobius
            .loop(presenter.update(), presenter.router())
            .eventSource(RxEventSources.fromObservables(presenter.eventSource))
            .logger(AndroidLogger.tag(TAG))
            .let { MobiusAndroid.controller(it, LiveConsumerPresenter.Model(), presenter.init(intent.getStringExtra(POST_ID) ?: "")) }
    }

    /**
     * Created in prepareLiveChat; chat callbacks use it through safe calls.
     */
    var adapter: LiveChatAdapter? = null
    /**
     * Stays null until a Loading model with a playback URL arrives, so the timer and the end
     * states use safe calls.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Holds the one-second live timer subscription so it can be disposed in liveCounterInvalidate
     * and onDestroy.
     */
    var liveCountDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Injection must come before anything touches presenter or the lazy loop.
        viewComponent.inject(this)
        prepareInteractions()
        prepareKeyboard()
        prepareLiveChat()
        prepareView()

        presenter.onViewAttached(this, intent.getStringExtra(POST_ID) ?: "")
        // connectViews acts as the connectable: the loop feeds it the model stream and consumes
        // the event stream it returns.
        loop.connect(RxConnectables.fromTransformer(this::connectViews))

        // Guards so start is only called when the controller is not already running.
        if (!loop.isRunning) {
            loop.start()
        }
    }

    /**
     * Does not call super, so the activity does not finish here; it only sends
     * StreamCloseRequested, and closing depends on how the loop handles that event.
     */
    override fun onBackPressed() {
        presenter.eventSource.accept(LiveConsumerPresenter.Event.StreamCloseRequested)
    }

    override fun onDestroy() {
        // The timer is disposed first so no tick reads the player after it has been released.
        liveCountDisposable?.dispose()
        player?.run {
            pause()
            clearVideoSurface()
            release()
        }

        // The controller is stopped before it is disconnected, and both steps are skipped if it is
        // not running.
        if (loop.isRunning) {
            loop.stop()
            loop.disconnect()
        }

        super.onDestroy()
    }

    /**
     * Binds each model to the views and returns the view events as an Rx stream.
     */
    fun connectViews(models: Observable<LiveConsumerPresenter.Model>): Observable<LiveConsumerPresenter.Event> {
        // Collects the model subscription so that disposing the returned event stream also stops
        // rendering (see doOnDispose below).
        val disposable = CompositeDisposable()

        models.run {
            disposable.add(subscribe { model ->

                binding.viewLivePill.user = model.post?.user
                binding.metadataTitle.text = model.post?.title
                // The plural form is chosen from the raw viewer count, while the number shown is
                // formatted by HumanNumbers.
                binding.metadataViewers.text = resources.getQuantityString(
                        R.plurals.activity_live_consumer_viewers,
                        model.viewers,
                        HumanNumbers.format(model.viewers.toLong()))

                binding.blurView.post = model.post
                binding.dialogView.post = model.post
                binding.chatView.setViewers(model.viewers)
                if (model.post?.sponsored == true) {
                    // The sponsor badge is shown only for sponsored posts, and is hidden while the
                    // chat is expanded or the keyboard is up.
                    binding.imgSponsored.visibility = if (model.isChatExpanded || model.isKeyboardShowing) View.GONE else View.VISIBLE
                    model.post?.let {
                        val standardResolution = it.sponsorLogo.standardResolution
                        // An empty sponsor logo URL falls back to the bundled sponsored icon.
                        if (!TextUtils.isEmpty(standardResolution)) Glide.with(this@LiveConsumerActivity).load(standardResolution).into(binding.imgSponsored)
                        else Glide.with(this@LiveConsumerActivity).load(R.mipmap.ic_sponsored).into(binding.imgSponsored)
                    }
                } else binding.imgSponsored.visibility = View.GONE
                when (val viewState = model.viewState) {
                    is LiveConsumerPresenter.ViewState.Loading -> {

                        model.post?.liveStream?.playbackUrl?.let {
                            // Each Loading model with a playback URL builds a new player, so the
                            // activity stops listening to the previous one first and releases it.
                            player?.removeListener(this@LiveConsumerActivity)
                            player?.release()
                            player = SimpleExoPlayer.Builder(this@LiveConsumerActivity).build().apply {
                                playWhenReady = true
                                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                                addListener(this@LiveConsumerActivity)
                                setMediaItem(MediaItem.fromUri(it))
                                prepare()
                            }
                            binding.playerView.player = player
                        }

                        model.post?.let {
                            // mediaDimensions must be two numbers joined by "x". For example
                            // "720x1280" gives width 720 < height 1280, so a portrait stream uses
                            // a fixed height; "1920x1080" uses a fixed width.
                            val dimensions = it.mediaDimensions.split("x").map { it.toFloat() }
                            val width = dimensions[0]
                            val height = dimensions[1]
                            if (width < height) {
                                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                            } else {
                                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                            }
                        }
                        binding.viewLivePill.binding.pill.setBackgroundColor(Color.parseColor("#AAD0021B"))
                        // Loading hides both end-of-stream overlays, which Ended and NoAccess
                        // bring back.
                        binding.blurView.visibility = View.GONE
                        binding.dialogView.visibility = View.GONE
                    }
                    is LiveConsumerPresenter.ViewState.Watching -> {

                        binding.viewLivePill.binding.pill.setBackgroundColor(Color.parseColor("#AAD0021B"))
                        model.post?.let {

                            // The input is shown in Watching, while the chat list appears only
                            // when the post has chat.
                            binding.chatInput.run {
                                setHasChat(it.hasChat)
                                setActionable(it.actionable)
                                visibility = View.VISIBLE
                            }
                            binding.chatView.visibility = if (it.hasChat) View.VISIBLE else View.GONE
                        }
                    }
                    is LiveConsumerPresenter.ViewState.Ended -> {

                        // Ended pauses the player but does not release it; release happens in
                        // onDestroy or when the next Loading model with a URL builds a new player.
                        player?.pause()

                        binding.overlay.setBackgroundColor(Color.parseColor("#80000000"))
                        binding.viewLivePill.binding.pill.setBackgroundColor(Color.BLACK)
                        binding.viewLivePill.text = getString(R.string.activity_live_consumer_live_complete)
                        binding.chatView.visibility = View.GONE
                        binding.chatInput.visibility = View.GONE
                        // The keyboard is hidden along with the chat input so it does not stay
                        // open over the end dialog.
                        AndroidUtils.hideKeyboard(binding.chatInput.binding.viewLiveChatInput)
                        binding.blurView.visibility = View.VISIBLE
                        binding.dialogView.visibility = View.VISIBLE
                    }
                    is LiveConsumerPresenter.ViewState.NoAccess -> {

                        // NoAccess pauses playback behind the blur; the paywall itself is opened
                        // separately through showPaywall.
                        player?.pause()
                        binding.blurView.visibility = View.VISIBLE
                    }
                    is LiveConsumerPresenter.ViewState.ChatChanged -> {

                        binding.chatView.run {
                            setViewers(model.viewers)
                            setShowHeader(viewState.isExpanded)
                        }
                        binding.chatInput.run {
                            setTextFieldFocused(viewState.isKeyboardShowing)
                            // The input style depends on whether the keyboard is showing and
                            // whether the text field already holds text.
                            updateInputStyle(viewState.isKeyboardShowing, !this@LiveConsumerActivity.binding.chatInput.binding.viewLiveChatInput.text.isNullOrEmpty())
                        }

                        // When expanded, the chat takes over the screen: the overlay darkens,
                        // metadata and controls hide, and the chat offset is 0.
                        if (viewState.isExpanded) {

                            binding.overlay.setBackgroundColor(Color.parseColor("#80000000"))
                            binding.ctnrMetadata.visibility = View.GONE
                            binding.ctnrControls.visibility = View.GONE
                            binding.chatView.setChatOffset(0)
                        } else {

                            binding.overlay.setBackgroundColor(Color.parseColor("#00000000"))
                            binding.ctnrMetadata.visibility = View.VISIBLE
                            binding.ctnrControls.visibility = View.VISIBLE

                            // When collapsed, the chat offset is 50 with the keyboard up and 300
                            // without it.
                            if (viewState.isKeyboardShowing)
                                binding.chatView.setChatOffset(50)
                            else binding.chatView.setChatOffset(300)
                        }
                    }
                    // With no view state, only the shared fields above are rendered.
                    null -> {}
                }
            })
        }

        // Only close-button clicks come from this stream; the other view events are pushed
        // straight into presenter.eventSource.
        Observable.mergeArray<LiveConsumerPresenter.Event>(
                RxView.clicks(binding.btnClose).map {
                    LiveConsumerPresenter.Event.StreamCloseRequested
                })
                .doOnDispose {
                    disposable.dispose()
                }
                .let {
                    return it
                }
    }

    /******************************************************************************
     * Live Chat
     ******************************************************************************/

    override fun chatLoaded(chat: Chat) {
        // These callbacks post their view changes to the UI thread before touching views.
        runOnUiThread {
            binding.chatInput.setActionable(chat.isActionable)
        }
    }

    override fun chatReceived(action: Action<ChatMessage>) {
        runOnUiThread {
            when (action.key) {
                Action.Key.CREATE -> {
                    // If the list cannot scroll further in the positive direction, the user is
                    // treated as being at the newest messages. A new message then scrolls to
                    // position 0 and no bubble is shown; otherwise the bubble is allowed and the
                    // scroll position is kept.
                    val scrollBottom = !binding.chatView.binding.recyclerView.canScrollVertically(1)
                    binding.chatView.setCanShowChatBubble(!scrollBottom)
                    adapter?.addWithEnforcedMax(action.value, scrollBottom)
                    if (scrollBottom) binding.chatView.binding.recyclerView.scrollToPosition(0)
                }
                Action.Key.UPDATE -> {
                    adapter?.update(action.value)
                }
                Action.Key.DESTROY -> {
                    adapter?.remove(action.value)
                }
            }

        }
    }

    override fun chatPaginated(messages: List<ChatMessage>) {
        runOnUiThread {
            // A page of older messages is handed to the adapter in one call.
            adapter?.addAll(messages)
        }
    }

    override fun reactionSetLoaded(reactionSet: ReactionSet) {
        runOnUiThread {
            binding.chatInput.setReactionSet(reactionSet)
        }
    }

    override fun reactionReceived(reaction: Reaction) {
        runOnUiThread {
            binding.reactionView.reactionReceived(reaction)
        }
    }

    /******************************************************************************
     * LiveConsumerViewContract
     ******************************************************************************/

    override fun liveCounterStart(post: Post) {
        // Ticks immediately and then every second, and each tick is handled on the main thread.
        liveCountDisposable = Observable.interval(
                0,
                1,
                TimeUnit.SECONDS
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    // currentLiveOffset is C.TIME_UNSET when the player doesn't know it, and no
                    // player also counts as 0.
                    val liveOffset = player?.let {
                        if (C.TIME_UNSET != it.currentLiveOffset) it.currentLiveOffset else 0L
                    } ?: 0L

                    // Without a connection time, the start is taken as now, so the timer reads
                    // about 0.
                    val startTime = (post.liveStream.connectedAt ?: DateTime.now()).millis

                    // Example: connected 125000 ms ago with a 5000 ms live offset gives (125000 −
                    // 5000) / 1000 = 120 seconds. Integer division drops partial seconds.
                    val compute = (System.currentTimeMillis() - startTime - liveOffset) / 1000

                    binding.viewLivePill.text = TimeUtils.formatTimerStringFromSeconds(compute)
                }
    }

    override fun liveCounterInvalidate() {
        liveCountDisposable?.dispose()
        // Nulling the field makes a later dispose in onDestroy skip this subscription.
        liveCountDisposable = null
    }

    override fun showPaywall(post: Post) {
        startActivity(IntentFactory.paywall(this, post.getHRN(), "access_paid", false))
    }

    override fun closeView() {
        finish()
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Only STATE_ENDED is handled; it becomes a StreamFinished event, and the loop decides
        // whether to show the Ended state.
        when (state) {
            Player.STATE_ENDED -> presenter.eventSource.accept(LiveConsumerPresenter.Event.StreamFinished)
        }
    }

    override fun dialogOpenUser(user: User) {
        // Finishes this screen and opens the user's profile in its place.
        finish()
        startActivity(IntentFactory.user(this, user.id))
    }

    override fun dialogOpenPost(post: Post) {
        finish()
        startActivity(IntentFactory.posts(this, post.id, false))
    }

    override fun dialogClose() {
        finish()
    }

    override fun paginateChat(paginationId: String) {
        presenter.eventSource.accept(LiveConsumerPresenter.Event.ChatPaginationRequested(paginationId))
    }

    override fun toggleExpandChat() {
        presenter.eventSource.accept(LiveConsumerPresenter.Event.ChatExpandedStateToggled)
    }

    override fun createChat(body: String) {
        presenter.eventSource.accept(LiveConsumerPresenter.Event.ChatCreateRequested(body))
    }

    override fun createReaction(iconId: String) {
        presenter.eventSource.accept(LiveConsumerPresenter.Event.ReactionCreateRequested(iconId))
    }

    override fun messageLongTapped(chat: ChatMessage) {
        // The menu opens only when the current user is known and did not write the message.
        loop.model.currentUser?.takeIf { chat.user != it }?.let {
            this.let {
                BottomSheet.Builder(this)
                        .setItemColor(ContextCompat.getColor(it, R.color.colorText))
                        .setDividerColor(ContextCompat.getColor(it, R.color.divider_gray))
                        .setDimAmount(.5f)
                        .addItem(0, getString(R.string.activity_live_consumer_menu_report, chat.user.usernameDisplay))
                        .addDivider()
                        .addItem(1, getString(R.string.activity_live_consumer_menu_reply, chat.user.usernameDisplay))
                        .addDivider()
                        .addItem(2, getString(R.string.activity_live_consumer_menu_profile, chat.user.usernameDisplay))
                        .addDivider()
                        .addItem(3, getString(R.string.activity_live_consumer_menu_close))
                        .setOnItemClickListener { parent, view, position, id ->
                            // The item id is used because dividers shift the positions
                            when (id.toInt()) {
                                0 -> presenter.eventSource.accept(LiveConsumerPresenter.Event.ChatReportRequested(chat))
                                // Reply pre-fills the input with the author's display name and a
                                // trailing space; item 3 (close) has no branch here.
                                1 -> binding.chatInput.binding.viewLiveChatInput.setText("${chat.user.usernameDisplay} ")
                                2 -> startActivity(IntentFactory.user(this, chat.user.id))
                            }
                        }.create()
            }?.show()
        }
    }

    private fun prepareInteractions() {
        // Tapping the title or the viewer count opens the post sheet for the current model's post,
        // and does nothing while there is no post.
        listOf(binding.metadataTitle, binding.metadataViewers).forEach {
            it.setOnClickListener {
                loop.model?.post?.run {
                    startActivity(IntentFactory.postSheet(this@LiveConsumerActivity, id))
                }
            }
        }
    }

    private fun prepareKeyboard() {
        // The root view's keyboard callback feeds ChatInputChanged, which the loop turns into the
        // ChatChanged view state.
        binding.root.setListener { isKeyboardShowing ->
            presenter.eventSource.accept(LiveConsumerPresenter.Event.ChatInputChanged(isKeyboardShowing))
        }
    }

    private fun prepareLiveChat() {
        // Chat starts collapsed with zero viewers; the Watching state later decides whether it is
        // visible.
        adapter = LiveChatAdapter(this, this)
        binding.chatView.setAdapter(adapter)
        binding.chatView.setShowHeader(false)
        binding.chatView.setViewers(0)
        binding.chatView.setListener(this)
        binding.chatInput.setListener(this)
    }

    private fun prepareView() {
        // The live label is upper-cased with the default locale until the timer starts overwriting
        // it.
        binding.viewLivePill.text = getString(R.string.activity_live_consumer_live).uppercase(java.util.Locale.getDefault())
        binding.dialogView.listener = this
        binding.chatView.visibility = View.GONE
        binding.chatInput.visibility = View.GONE
        binding.chatInput.setUser(currentUser)
        binding.chatInput.setCommunity(currentCommunity)
        binding.scrollView.setOnTouchListener(null)

        // The player and blur views are both fixed to the display height in pixels, so they fill
        // the same area whichever resize mode is chosen.
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        binding.playerView.layoutParams.apply {
            (this as FrameLayout.LayoutParams).height = size.y
            binding.playerView.layoutParams = this
            binding.playerView.forceLayout()
        }
        binding.blurView.layoutParams.apply {
            (this as FrameLayout.LayoutParams).height = size.y
            binding.blurView.layoutParams = this
            binding.blurView.forceLayout()
        }
    }

    companion object {

        /**
         * Intent extra key for the post id, read both by onViewAttached and by the loop's init.
         */
        const val POST_ID = "LiveConsumerActivity.post_id"
        const val TAG = "LiveConsumerActivity"
    }
}
