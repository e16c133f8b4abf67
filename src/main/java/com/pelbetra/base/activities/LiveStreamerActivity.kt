/*
 * Runs the broadcaster's live-stream screen as a Mobius loop whose update and effect router come
 * from the injected presenter. View clicks, text edits, keyboard changes, chat-list callbacks and
 * local timers all become presenter events. Each model the loop emits is rendered by connectViews,
 * mostly through a switch on its view state. The presenter also calls back through the view
 * contract to start and stop the countdown and elapsed-time timers, feed chat and reactions, and
 * close the screen. The camera preview follows the SurfaceView's lifecycle, and the presenter is
 * handed to the RtmpCamera2 instance and to onViewAttached.
 */
package com.pelbetra.base.activities

import android.animation.LayoutTransition
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.rtplibrary.rtmp.RtmpCamera2
import com.pelbetra.base.R
import com.pelbetra.base.adapters.LiveChatAdapter
import com.pelbetra.base.databinding.ActivityLiveStreamerBinding
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.Reaction
import com.pelbetra.base.models.ReactionSet
import com.pelbetra.base.presenters.LiveStreamerPresenter
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.CameraToggle
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.ChatCreateRequested
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.ChatExpandedStateToggled
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.ChatInputChanged
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.ChatPaginationRequested
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.ChatReportRequested
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.CountdownEnded
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.CountdownUpdated
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.LightToggle
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.PostInputsChanged
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.ReactionCreateRequested
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.StreamClosed
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.StreamClosedCanceled
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.StreamDisconnected
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event.StreamStarted
import com.pelbetra.base.presenters.LiveStreamerPresenter.Model
import com.pelbetra.base.presenters.LiveStreamerPresenter.ViewState
import com.pelbetra.base.presenters.LiveStreamerPresenterContract
import com.pelbetra.base.rx.Action
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.HumanNumbers
import com.pelbetra.base.utils.IntentFactory
import com.pelbetra.base.utils.TimeUtils
import com.pelbetra.base.views.LiveChatInput
import com.pelbetra.base.views.LiveChatToggle
import com.pelbetra.base.views.LiveChatView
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
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * Acts as the view for the presenter, as the SurfaceView's holder callback, and as the listener
 * for the chat adapter, chat view, chat input and chat toggle. Every listener callback ends as an
 * event on presenter.eventSource, except messageLongTapped, which opens a menu first.
 */
class LiveStreamerActivity : InjectedActivity<LiveStreamerPresenterContract>(),
    LiveStreamerViewContract,
    SurfaceHolder.Callback,
    LiveChatAdapter.Listener,
    LiveChatView.Listener,
    LiveChatInput.Listener,
    LiveChatToggle.Listener {

    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate. Every view
     * lookup in this class goes through it.
     */
    val binding by lazy { ActivityLiveStreamerBinding.inflate(layoutInflater) }

    /**
     * Built lazily because it reads the injected presenter and the intent extras, which are only
     * ready after inject in onCreate. It is first touched at the connect call there. The default
     * model comes from Model.start(), and the first effects come from presenter.init with both ids
     * and the camera orientation.
     */
    val loop: MobiusLoop.Controller<Model, Event> by lazy {
        RxMobius.loop(presenter.update(), presenter.router())
            .eventSource(RxEventSources.fromObservables(presenter.eventSource))
            .logger(AndroidLogger.tag(TAG))
            .let {
                MobiusAndroid.controller(
                    it,
                    LiveStreamerPresenter.Model.start(),
                    presenter.init(
                        intent.getStringExtra(POST_ID),
                        intent.getStringExtra(GROUP_ID),
                        CameraHelper.getCameraOrientation(this)
                    )
                )
            }
    }

    /**
     * Stays null until prepareLiveChat runs. All chat callbacks use ?. on it, so they do nothing
     * if they arrive earlier.
     */
    var adapter: LiveChatAdapter? = null

    /**
     * Lazily created around the SurfaceView, with the presenter as its second argument. It is
     * first touched when onViewAttached receives it.
     */
    val camera by lazy { RtmpCamera2(binding.surfaceView, presenter) }

    /**
     * Timer subscriptions set by the view-contract timer methods. They are cleared by the matching
     * invalidate methods and disposed in onDestroy.
     */
    var countdownDisposable : Disposable? = null
    var liveCountDisposable : Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection must happen before any prepare step or the loop is touched, because those read
        // presenter.
        viewComponent.inject(this)

        // prepareSurface registers the holder callbacks, which later use camera and therefore
        // presenter.
        prepareSurface()
        prepareInteractions()
        prepareKeyboard()
        prepareLiveChat()
        prepareView()

        presenter.onViewAttached(
            this,
            camera,
            intent.getStringExtra(POST_ID),
            intent.getStringExtra(GROUP_ID)
        )

        // Mobius requires the controller to be connected before it starts. connectViews supplies
        // both the rendering and the UI event stream.
        loop.connect(RxConnectables.fromTransformer(::connectViews))

        // Guarded so an already running controller is not started a second time.
        if (loop.isRunning.not()) {
            loop.start()
        }
    }

    override fun onBackPressed() {
        // Super is not called, so back never finishes the activity directly. The presenter handles
        // StreamClosed and may later call closeView.
        presenter.eventSource.accept(StreamClosed)
    }

    override fun onResume() {
        super.onResume()

        // Every resume, including the first one after onCreate, reports a disconnect with this
        // reason text.
        presenter.eventSource.accept(
            StreamDisconnected("activity resumed")
        )
    }

    override fun onDestroy() {
        // Both timers are disposed before the loop goes down, so no timer tick delivers an event
        // to a stopped loop.
        countdownDisposable?.dispose()
        liveCountDisposable?.dispose()

        if (loop.isRunning) {
            // Stop comes before disconnect, because the controller must not be disconnected while
            // it is running.
            loop.stop()
            loop.disconnect()
        }
        super.onDestroy()
    }

    /**
     * Subscribes to the loop's models to render them, and returns the merged stream of UI events
     * the loop consumes. When the loop disposes the returned stream, doOnDispose also disposes the
     * model subscription held in disposables.
     */
    fun connectViews(models: Observable<Model>): Observable<Event> {
        val disposables = CompositeDisposable()

        disposables.add(models
            .subscribe {
                // Viewers and user are pushed on every model, whatever its view state, before the
                // state-specific rendering.
                binding.chatView.setViewers(it.viewers)
                binding.chatInput.setUser(it.user)

                when(val viewState = it.viewState) {
                    is ViewState.Configuring -> {
                        binding.btnClose.visibility = View.VISIBLE
                        binding.btnEndLive.visibility = View.GONE
                        binding.ctnrInput.visibility = View.VISIBLE
                        binding.ctnrInfo.visibility = View.GONE
                        binding.ctnrFooterEnd.visibility = View.GONE

                        // While the keyboard is up during configuration, the overlay switches to a
                        // different tint and the controls and start footer are hidden.
                        if (it.isKeyboardShowing) {
                            binding.overlay.setBackgroundColor(Color.parseColor("#E0000000"))
                            binding.ctnrControls.visibility = View.GONE
                            binding.ctnrFooterStart.visibility = View.GONE
                        } else {
                            binding.overlay.setBackgroundColor(Color.parseColor("#80000000"))
                            binding.ctnrControls.visibility = View.VISIBLE
                            binding.ctnrFooterStart.visibility = View.VISIBLE
                        }

                        // A drawable is fetched on each render, and its alpha is set to 255 or 128
                        // depending on canStart. The start button is enabled only when canStart is
                        // true.
                        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_live_button_corners)

                        if (viewState.canStart) {
                            drawable?.alpha = 255
                            binding.btnStart.setTextColor(Color.BLACK)
                            binding.btnStart.isEnabled = true
                        } else {
                            drawable?.alpha = 128
                            binding.btnStart.setTextColor(Color.WHITE)
                            binding.btnStart.isEnabled = false
                        }

                        binding.btnStart.background = drawable

                        // The live pill is filled only when the model has a user. Otherwise it
                        // keeps whatever it showed before.
                        it.user?.let { user ->
                            binding.viewLivePill.user = user
                            binding.viewLivePill.text = user.usernameDisplay
                        }
                    }

                    is ViewState.StartingStream -> {
                        binding.overlay.setBackgroundColor(Color.parseColor("#80000000"))
                        binding.ctnrControls.visibility = View.VISIBLE
                        binding.btnClose.visibility = View.VISIBLE
                        binding.btnEndLive.visibility = View.GONE
                        binding.ctnrInput.visibility = View.GONE
                        binding.ctnrInfo.visibility = View.VISIBLE
                        binding.ctnrFooterStart.visibility = View.GONE
                        binding.ctnrFooterEnd.visibility = View.GONE

                        // While waiting for the network, only the configuring message shows.
                        // Otherwise the countdown value from the state is shown as plain text, for
                        // example 3, then 2, then 1.
                        if (viewState.isWaitingNetwork) {
                            binding.txtInfo.setText(R.string.activity_live_streamer_coonfiguring_stream)
                            binding.txtCountDown.visibility = View.GONE
                        } else {
                            binding.txtInfo.setText(R.string.activity_live_streamer_going_live_in)
                            binding.txtCountDown.visibility = View.VISIBLE
                            binding.txtCountDown.text = viewState.time.toString()
                        }
                    }

                    is ViewState.Streaming -> {
                        binding.overlay.setBackgroundColor(Color.parseColor("#00000000"))
                        binding.ctnrControls.visibility = View.VISIBLE
                        binding.btnClose.visibility = View.GONE
                        binding.btnEndLive.visibility = View.VISIBLE
                        binding.ctnrInput.visibility = View.GONE
                        binding.ctnrInfo.visibility = View.GONE
                        binding.ctnrFooterStart.visibility = View.GONE
                        binding.ctnrFooterEnd.visibility = View.GONE

                        // Here it refers to the post, not the model. Chat input is always shown,
                        // but the chat list is shown only if the post has chat. Nothing changes
                        // while post is null.
                        it.post?.let {
                            binding.chatInput.setHasChat(it.hasChat)
                            binding.chatInput.visibility = View.VISIBLE
                            binding.chatView.visibility = if (it.hasChat) View.VISIBLE else View.GONE
                        }

                        binding.ctnrControls.requestLayout()

                        // Live View
                        binding.viewLivePill.binding.pill.setBackgroundColor(
                            Color.parseColor("#aad0021b")
                        )

                        // Metadata View
                        binding.metadataTitle.text = it.post?.title

                        // The viewer count chooses the plural form, and its formatted version
                        // fills the placeholder.
                        binding.metadataViewers.text = resources.getQuantityString(
                            R.plurals.activity_live_streamer_viewers,
                            it.viewers,
                            HumanNumbers.format(it.viewers.toLong())
                        )

                        binding.metadataMore.text = getString(R.string.small_dot_dot_dot)
                    }

                    is ViewState.Reconnecting -> {
                        binding.overlay.setBackgroundColor(Color.parseColor("#80000000"))
                        binding.ctnrControls.visibility = View.VISIBLE
                        binding.btnClose.visibility = View.VISIBLE
                        binding.btnEndLive.visibility = View.GONE
                        binding.ctnrInput.visibility = View.GONE
                        binding.ctnrInfo.visibility = View.VISIBLE
                        binding.ctnrFooterStart.visibility = View.GONE
                        binding.ctnrFooterEnd.visibility = View.GONE
                        binding.chatView.visibility = View.GONE
                        binding.chatInput.visibility = View.GONE

                        // The keyboard is hidden when leaving the streaming state, since the chat
                        // input becomes invisible.
                        AndroidUtils.hideKeyboard(binding.chatInput.binding.viewLiveChatInput)

                        binding.txtInfo.setText(R.string.activity_live_streamer_reconnecting_stream)
                        binding.txtCountDown.visibility = View.GONE
                    }

                    is ViewState.Disconnected -> {
                        binding.overlay.setBackgroundColor(Color.parseColor("#80000000"))
                        binding.ctnrControls.visibility = View.VISIBLE
                        // Unlike Reconnecting, the end-live button replaces the close button here.
                        // Both still send StreamClosed.
                        binding.btnClose.visibility = View.GONE
                        binding.btnEndLive.visibility = View.VISIBLE
                        binding.ctnrInput.visibility = View.GONE
                        binding.ctnrInfo.visibility = View.VISIBLE
                        binding.ctnrFooterStart.visibility = View.GONE
                        binding.ctnrFooterEnd.visibility = View.GONE
                        binding.chatView.visibility = View.GONE
                        binding.chatInput.visibility = View.GONE

                        AndroidUtils.hideKeyboard(binding.chatInput.binding.viewLiveChatInput)

                        binding.txtInfo.setText(R.string.activity_live_streamer_connectibity_issues)
                        binding.txtCountDown.visibility = View.GONE
                    }

                    is ViewState.EndingStream -> {
                        binding.overlay.setBackgroundColor(Color.parseColor("#80000000"))
                        binding.ctnrControls.visibility = View.VISIBLE
                        binding.btnClose.visibility = View.VISIBLE
                        binding.btnEndLive.visibility = View.GONE
                        binding.ctnrInput.visibility = View.GONE
                        binding.ctnrInfo.visibility = View.VISIBLE
                        binding.ctnrFooterStart.visibility = View.GONE
                        binding.chatView.visibility = View.GONE
                        binding.chatInput.visibility = View.GONE

                        AndroidUtils.hideKeyboard(binding.chatInput.binding.viewLiveChatInput)

                        // When waiting on the network, the footer with the cancel and close-now
                        // buttons is hidden. During the timed phase it is shown with the remaining
                        // time.
                        if (viewState.isWaitingNetwork) {
                            binding.txtInfo.setText(R.string.activity_live_streamer_wraping_up)
                            binding.txtCountDown.visibility = View.GONE
                            binding.ctnrFooterEnd.visibility = View.GONE
                        } else {
                            binding.txtInfo.setText(R.string.activity_live_streamer_ending_live_in)
                            binding.txtCountDown.text = viewState.time.toString()
                            binding.txtCountDown.visibility = View.VISIBLE
                            binding.ctnrFooterEnd.visibility = View.VISIBLE
                        }
                    }

                    is ViewState.FinishedStream -> {
                        // Only the overlay changes. Every other view keeps what the last state
                        // rendered.
                        binding.overlay.setBackgroundColor(Color.parseColor("#ff000000"))
                    }

                    is ViewState.ControlsChanged -> {
                        // The flip button turns 180 degrees over 200 ms, and the icon is swapped
                        // only when the animation ends. The flash button is hidden while the front
                        // camera is active and shown for the back camera. The end action reads the
                        // model captured for this render.
                        if(viewState.cameraChanged) {
                            binding.btnFlip.animate()
                                .rotationBy(180f)
                                .setDuration(200)
                                .withEndAction {
                                    if (it.isCameraFront) {
                                        binding.btnFlip.setImageResource(R.drawable.ic_cam_swap_front)
                                        binding.btnFlash.visibility = View.GONE
                                    } else {
                                        binding.btnFlip.setImageResource(R.drawable.ic_cam_swap_back)
                                        binding.btnFlash.visibility = View.VISIBLE
                                    }
                                }
                                .start()
                        }

                        // A pulse: the button grows to 1.1 over 100 ms, swaps its icon to match
                        // isLightOn, then shrinks back over another 100 ms.
                        if(viewState.lightChanged) {
                            binding.btnFlash.animate()
                                .scaleX(1.1f)
                                .scaleY(1.1f)
                                .setDuration(100)
                                .withEndAction {
                                    if (it.isLightOn) {
                                        binding.btnFlash.setImageResource(R.drawable.ic_flash_on)
                                    } else {
                                        binding.btnFlash.setImageResource(R.drawable.ic_flash_off)
                                    }

                                    binding.btnFlash.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(100)
                                        .start()
                                }
                                .start()
                        }
                    }

                    is ViewState.ChatChanged -> {
                        binding.chatView.setViewers(it.viewers)
                        binding.chatView.setShowHeader(viewState.isExpanded)
                        binding.chatInput.setTextFieldFocused(viewState.isKeyboardShowing)

                        // The second argument is true when the chat text field holds any text.
                        binding.chatInput.updateInputStyle(
                            viewState.isKeyboardShowing,
                            binding.chatInput.binding.viewLiveChatInput.text.isNullOrEmpty().not()
                        )

                        // Expanded chat hides the metadata and uses offset 0. Collapsed chat uses
                        // offset 50 while the keyboard shows and 300 otherwise.
                        if(viewState.isExpanded) {
                            binding.overlay.setBackgroundColor(Color.parseColor("#80000000"))
                            binding.ctnrMetadata.visibility = View.GONE
                            binding.chatView.setChatOffset(0)
                        } else {
                            binding.overlay.setBackgroundColor(Color.parseColor("#00000000"))
                            binding.ctnrMetadata.visibility = View.VISIBLE
                            if(viewState.isKeyboardShowing) {
                                binding.chatView.setChatOffset(50)
                            } else {
                                binding.chatView.setChatOffset(300)
                            }
                        }
                    }
                    // A model without a view state renders only the viewers and user set above.
                    null -> {}
                }
            })

        // All UI streams are merged into one. The two RxBinding text streams emit the current text
        // as soon as they are subscribed, so connecting sends PostInputsChanged right away.
        return Observable.mergeArray(
            binding.inptTitle
                .let(RxTextView::textChangeEvents)
                .map {
                    // Both title and body are re-read on every edit, so each event carries the
                    // full form. The fourth argument, which prepareKeyboard fills with the
                    // keyboard flag, is true here.
                    PostInputsChanged(
                        binding.inptTitle.text.toString(),
                        binding.inptBody.text.toString(),
                        binding.toggleChat.hasChat,
                        true
                    )
                },
            binding.inptBody
                .let(RxTextView::textChangeEvents)
                .map {
                    PostInputsChanged(
                        binding.inptTitle.text.toString(),
                        binding.inptBody.text.toString(),
                        binding.toggleChat.hasChat,
                        true
                    )
                },

            binding.btnClose.let(RxView::clicks)
                .map { StreamClosed },

            binding.btnEndLive.let(RxView::clicks)
                .map { StreamClosed },

            binding.btnFlip.let(RxView::clicks)
                .map { CameraToggle },

            binding.btnFlash.let(RxView::clicks)
                .map { LightToggle },

            binding.btnStart.let(RxView::clicks)
                .map { StreamStarted(binding.inptTitle.text.toString(), binding.inptBody.text.toString()) },

            binding.btnCloseCancel.let(RxView::clicks)
                .map { StreamClosedCanceled },

            binding.btnCloseNow.let(RxView::clicks)
                .map { StreamClosed }
        )
        .doOnDispose(disposables::dispose)
    }

    /**
     * Counts down from 3 once per second, starting immediately: 3 at 0 s, 2 at 1 s, 1 at 2 s. At 3
     * s the value 0 fails takeWhile, the stream completes, and the completion handler sends
     * CountdownEnded. All events are delivered on the main thread.
     */
    override fun countdownStart() {
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { it ->
                3 - it
            }
            .takeWhile {
                it > 0
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                presenter.eventSource.accept(
                    CountdownUpdated(it.toInt())
                )
            }, {

            }, {
                presenter.eventSource.accept(
                    CountdownEnded
                )
            })
    }

    /**
     * Disposing before completion means CountdownEnded is never sent for this run.
     */
    override fun countdownInvalidate() {
        countdownDisposable?.dispose()
        countdownDisposable = null
    }

    override fun liveCounterStart(post: Post) {
        // Uses the stream's connectedAt time when present, or the current time, in which case the
        // timer starts at 0.
        val timeStarted = post.liveStream.connectedAt?.millis ?: DateTime.now().millis
        // Holds whole seconds already elapsed; for example, a stream that connected 90,500 ms ago
        // gives 90, because integer division drops the remainder.
        val timeStartMillis = (DateTime.now().millis - timeStarted)/1000

        // Each tick adds the seconds counted since subscription to that start value, so the pill
        // shows 90, 91, 92 and so on, formatted by TimeUtils.
        liveCountDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { it ->
                timeStartMillis + it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.viewLivePill.text = TimeUtils.formatTimerStringFromSeconds(it)
            }
    }

    override fun liveCounterInvalidate() {
        liveCountDisposable?.dispose()
        liveCountDisposable = null
    }

    override fun chatReceived(action: Action<ChatMessage>) {
        // Chat and reaction callbacks may arrive off the main thread. runOnUiThread moves the
        // adapter and view changes onto it.
        runOnUiThread {
            when (action.key) {
                Action.Key.CREATE -> {
                    // auto is true when the list cannot scroll further in the positive vertical
                    // direction. In that case the new message is added in auto mode and the list
                    // jumps to position 0. Otherwise the chat bubble is allowed to show instead.
                    val auto = !binding.chatView.binding.recyclerView.canScrollVertically(1)
                    binding.chatView.setCanShowChatBubble(!auto)
                    adapter?.addWithEnforcedMax(action.value, auto)
                    if (auto) {
                        binding.chatView.binding.recyclerView.scrollToPosition(0)
                    }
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
        runOnUiThread { binding.reactionView.reactionReceived(reaction) }
    }


    override fun closeView() {
        // Finishing leads to onDestroy, which disposes the timers and stops the loop.
        finish()
    }

    /**
     * This and the next few listener callbacks only turn chat-view and chat-input actions into
     * presenter events.
     */
    override fun paginateChat(paginationId: String?) {
        presenter.eventSource.accept(
            ChatPaginationRequested(
                paginationId
            )
        )
    }

    override fun toggleExpandChat() {
        presenter.eventSource.accept(
            ChatExpandedStateToggled
        )
    }

    override fun createChat(body: String) {
        presenter.eventSource.accept(ChatCreateRequested(body))
    }

    override fun createReaction(iconId: String) {
        presenter.eventSource.accept(ReactionCreateRequested(iconId))
    }

    /**
     * The chat toggle resends the whole form with the new chat flag, with false as the keyboard
     * argument.
     */
    override fun toggledChat(hasChat: Boolean) {
        presenter.eventSource.accept(
            PostInputsChanged(
                binding.inptTitle.text.toString(),
                binding.inptBody.text.toString(),
                hasChat,
                false
            )
        )
    }

    override fun messageLongTapped(chat: ChatMessage) {
        // No menu is shown while the model has no user, or when the pressed message was written by
        // that same user.
        val user = loop.model.user ?: return

        if (chat.user == user) return

        val builder = BottomSheet.Builder(this)

        builder.setItemColor(
            ContextCompat.getColor(
                this,
                R.color.colorText
            )
        )

        builder.setDividerColor(
            ContextCompat.getColor(
                this,
                R.color.divider_gray
            )
        )

        builder.setDimAmount(0.5f)

        // Item ids 0, 1 and 2 are matched in the click listener below, so they must stay in step
        // with it.
        builder.addItem(
            0,
            getString(
                R.string.activity_live_streamer_menu_report,
                chat.user.usernameDisplay
            )
        )
        builder.addDivider()
        builder.addItem(
            1,
            getString(
                R.string.activity_live_streamer_menu_reply,
                chat.user.usernameDisplay
            )
        )
        builder.addDivider()
        builder.addItem(2,
            getString(
                R.string.activity_live_streamer_menu_close
            )
        )
        // Id 0 sends a report event for the message. Id 1 fills the chat input with the author's
        // display name and a trailing space. Id 2 has no branch, so it sends nothing.
        builder.setOnItemClickListener { _, _, _, id ->
            when (id.toInt()) {
                0 -> presenter.eventSource.accept(ChatReportRequested(chat))
                1 -> binding.chatInput.binding.viewLiveChatInput.setText("${chat.user.usernameDisplay} ")
            }
        }
        builder.create().show()
    }

    /**
     * Left empty; the preview starts in surfaceChanged, once the surface size is known.
     */
    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {

    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The facing comes from the camera's current state, so a surface change restarts the
        // preview on whichever camera was already active.
        camera.startPreview(
            if (camera.isFrontCamera) {
                CameraHelper.Facing.FRONT
            } else {
                CameraHelper.Facing.BACK
            }
        )
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        // An active stream is stopped before the preview, so a lost surface also ends the
        // broadcast.
        if (camera.isStreaming) {
            camera.stopStream()
        }
        camera.stopPreview()
    }

    private fun prepareSurface() {
        val displaySize = Point()
        // The SurfaceView's height is set to the full display height reported by the window
        // manager. forceLayout marks it to be measured again.
        windowManager.defaultDisplay.getSize(displaySize)

        binding.surfaceView.layoutParams = (binding.surfaceView.layoutParams as FrameLayout.LayoutParams)
            .apply {
                height = displaySize.y
            }

        binding.surfaceView.forceLayout()
        // The callback is removed before it is added, so the activity is never registered twice on
        // the same holder.
        binding.surfaceView.holder.removeCallback(this)
        binding.surfaceView.holder.addCallback(this)
    }

    private fun prepareInteractions() {
        // One listener is shared by the title and viewer count. It opens the post sheet only when
        // the model already has a post.
        val onClickListener = View.OnClickListener {
            loop.model.post?.let {
                startActivity(
                    IntentFactory.postSheet(
                        this,
                        it.id
                    )
                )
            }
        }

        binding.metadataTitle.setOnClickListener(onClickListener)
        binding.metadataViewers.setOnClickListener(onClickListener)
        // Set here and not in prepareLiveChat, because toggledChat feeds the post form.
        binding.toggleChat.setListener(this)
    }

    private fun prepareKeyboard() {
        // Runs on every keyboard change reported by the root view. Both checks below can pass in
        // the same call, so one change may send two events.
        binding.root.setListener { keyboardShowing ->
            if (binding.ctnrInput.visibility == View.VISIBLE) {
                presenter.eventSource.accept(
                    PostInputsChanged(
                        binding.inptTitle.text.toString(),
                        binding.inptBody.text.toString(),
                        binding.toggleChat.hasChat,
                        keyboardShowing
                    )
                )

                binding.ctnrInput.layoutTransition.apply {
                    setDuration(200)
                    enableTransitionType(LayoutTransition.CHANGING)
                }
                val lp = binding.ctnrInput.layoutParams as RelativeLayout.LayoutParams
                if (keyboardShowing) {
                    lp.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    lp.addRule(RelativeLayout.BELOW, binding.ctnrMetadata.id)
                } else {
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                    lp.removeRule(RelativeLayout.BELOW)
                }
            }

            // While the chat list is visible, the keyboard flag is forwarded so the model can
            // restyle the chat input.
            if (binding.chatView.visibility == View.VISIBLE) {
                presenter.eventSource.accept(
                    ChatInputChanged(keyboardShowing)
                )
            }
        }
    }

    private fun prepareLiveChat() {
        // The activity is passed as both the context and the adapter listener.
        adapter = LiveChatAdapter(this, this)
        binding.chatView.setAdapter(adapter)
        binding.chatView.setShowHeader(false)
        // Starts at zero viewers and a collapsed header until the first model arrives.
        binding.chatView.setViewers(0)
        binding.chatView.setListener(this)
        binding.chatInput.setListener(this)
    }

    private fun prepareView() {
        // Clears any touch listener on the scroll view.
        binding.scrollView.setOnTouchListener(null)
    }

    companion object {
        /**
         * The extras keys are prefixed with TAG, for example "LiveStreamerActivity.post_id".
         * Callers must use these constants when building the intent.
         */
        const val TAG = "LiveStreamerActivity"
        const val POST_ID = "$TAG.post_id"
        const val GROUP_ID = "$TAG.group_id"
    }
}
