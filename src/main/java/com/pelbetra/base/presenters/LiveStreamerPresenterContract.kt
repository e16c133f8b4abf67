/*
 * Attaching hands over the RtmpCamera2 along with nullable post and group ids. init also takes the
 * screen orientation as an Int. Because the presenter is a ConnectCheckerRtmp and a
 * BitrateAdapter.Listener, it must also implement their callbacks.
 */
package com.pelbetra.base.presenters

import com.jakewharton.rxrelay2.PublishRelay
import com.pedro.rtmp.utils.ConnectCheckerRtmp
import com.pedro.rtplibrary.rtmp.RtmpCamera2
import com.pedro.rtplibrary.util.BitrateAdapter
import com.pelbetra.base.activities.LiveStreamerViewContract
import com.pelbetra.base.presenters.LiveStreamerPresenter.Effect
import com.pelbetra.base.presenters.LiveStreamerPresenter.Event
import com.pelbetra.base.presenters.LiveStreamerPresenter.Model
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import io.reactivex.ObservableTransformer

/**
 * Presenter side of broadcasting a live stream. It is also the camera's connection checker and
 * the bitrate adapter's listener, so stream callbacks reach the presenter and not the screen.
 */
interface LiveStreamerPresenterContract :
    LanteniaPresenter<LiveStreamerViewContract>,
    ConnectCheckerRtmp,
    BitrateAdapter.Listener {
    /**
     * A PublishRelay keeps nothing, so an event accepted while no loop is subscribed is lost.
     */
    var eventSource: PublishRelay<Event>

    fun onViewAttached(v: LiveStreamerViewContract?, camera: RtmpCamera2, postId: String?, groupId: String?)

    /**
     * The ids are nullable here, just as on attach.
     */
    fun init(postId: String?, groupId: String?, orientation: Int): Init<Model, Effect>
    fun update(): Update<Model, Event, Effect>
    fun router(): ObservableTransformer<Effect, Event>
}
