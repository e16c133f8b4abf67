/*
 * Lists the calls a broadcasting presenter makes on its screen. It mirrors the viewer contract for
 * the live counter, reactions, chatPaginated and chatReceived, but it has no chatLoaded or
 * paywall. Instead it gets a countdown that can be started and invalidated before the stream goes
 * live.
 */
package com.pelbetra.base.activities

import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.Reaction
import com.pelbetra.base.models.ReactionSet
import com.pelbetra.base.rx.Action
import com.pelbetra.base.views.BaseView

/**
 * Screen side of broadcasting a live stream: the countdown before going live, the live counter,
 * the chat and reactions.
 */
interface LiveStreamerViewContract : BaseView {
    fun countdownStart()
    fun countdownInvalidate()
    fun liveCounterStart(post: Post)
    fun liveCounterInvalidate()
    fun closeView()
    fun chatPaginated(messages: List<ChatMessage>)
    fun chatReceived(action: Action<ChatMessage>)
    fun reactionSetLoaded(reactionSet: ReactionSet)
    fun reactionReceived(reaction: Reaction)
}
