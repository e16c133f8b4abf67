/*
 * Follows the other Mobius contracts but has no eventSource. init takes the post id, and update
 * and router build the loop around that one post.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.activities.PostSheetViewContract
import com.pelbetra.base.presenters.PostSheetPresenter.Effect
import com.pelbetra.base.presenters.PostSheetPresenter.Event
import com.pelbetra.base.presenters.PostSheetPresenter.Model
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import io.reactivex.ObservableTransformer

/**
 * Presenter side of the post preview sheet; with a null id init starts no loading.
 */
interface PostSheetPresenterContract : LanteniaPresenter<PostSheetViewContract> {
    fun init(id: String?): Init<Model, Effect>
    fun update(): Update<Model, Event, Effect>
    fun router(): ObservableTransformer<Effect, Event>
}
