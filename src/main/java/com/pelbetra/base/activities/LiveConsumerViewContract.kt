/*
 * Lists the calls a live-viewing presenter makes on its screen. Chat comes in three ways:
 * chatLoaded brings the whole chat, chatPaginated adds older messages, and chatReceived brings
 * single changes wrapped in an Action. Unlike the streamer side, a viewer can be shown the paywall
 * for the post.
 */
package com.pelbetra.base.activities

import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.Reaction
import com.pelbetra.base.models.ReactionSet
import com.pelbetra.base.rx.Action
import com.pelbetra.base.views.BaseView

/**
 * Screen side of watching a live stream: the live counter, the chat, reactions and the paywall.
 */
interface LiveConsumerViewContract : BaseView {
    fun closeView()
    fun liveCounterStart(post: Post)
    fun liveCounterInvalidate()
    fun showPaywall(post: Post)
    fun chatLoaded(chat: Chat)
    fun chatPaginated(messages: List<ChatMessage>)
    fun chatReceived(action: Action<ChatMessage>)
    fun reactionSetLoaded(reactionSet: ReactionSet)
    fun reactionReceived(reaction: Reaction)
}
