/*
 * Both attaching and init take the post id of the stream being watched, so one presenter serves
 * one post. eventSource is a PublishRelay, so events sent before a subscriber exists are dropped.
 */
package com.pelbetra.base.presenters

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.activities.LiveConsumerViewContract
import com.pelbetra.base.presenters.LiveConsumerPresenter.Effect
import com.pelbetra.base.presenters.LiveConsumerPresenter.Event
import com.pelbetra.base.presenters.LiveConsumerPresenter.Model
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import io.reactivex.ObservableTransformer

/**
 * Presenter side of watching a live stream. The screen runs the Mobius loop built from update,
 * router and init, and sends its events through eventSource.
 */
interface LiveConsumerPresenterContract : LanteniaPresenter<LiveConsumerViewContract> {
    var eventSource: PublishRelay<Event>

    /**
     * This overload takes a nullable view and the post id. The one-argument onViewAttached from
     * LanteniaPresenter is still part of the contract.
     */
    fun onViewAttached(v: LiveConsumerViewContract?, postId: String)

    fun init(postId: String): Init<Model, Effect>
    fun update(): Update<Model, Event, Effect>
    fun router(): ObservableTransformer<Effect, Event>
}
