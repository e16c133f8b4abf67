/*
 * Sends like and unlike requests for a post, then fetches the post again so its like state comes
 * from the server. Each refreshed post is logged to analytics and pushed to Post.stream as an
 * UPDATE action, so other observers of that stream see the new state. likes only passes the paging
 * ids through to the API.
 */
package com.pelbetra.base.services

import com.pelbetra.base.models.Like
import com.pelbetra.base.models.Post
import com.pelbetra.base.network.apis.PostsApi
import com.pelbetra.base.rx.Action
import com.pelbetra.base.rx.defaultThreadComposition
import io.reactivex.Observable

class LikesService(val postsApi: PostsApi, val analyticsService: AnalyticsService) {
    fun likes(postId: String?, maxId: String?, minId: String?): Observable<List<Like>>
    = postsApi.likes(postId, maxId, minId)

    /**
     * Likes the [Post] and send a Stream Event.
     */
    @Deprecated("")
    fun like(post: Post): Observable<Post>
    = !post.hasUserLike() then {
        postsApi.like(post.id)
            .flatMap {
                // The post is fetched again so its like state
                // is refreshed from the server.
                postsApi.post(post.id)
            }
            .doOnNext {
                // These side effects run once for each refreshed post the chain emits.
                logAnalytics("liked", it)
                Post.stream.accept(Action(Action.Key.UPDATE, it))
            }
    } otherwise {
        Observable.empty()
    }

    /**
     * Unlikes the [Post] and send a Stream Event.
     */
    @Deprecated("")
    fun unlike(post: Post): Observable<Post>
    = post.hasUserLike() then {
        postsApi.unlike(post.id)
            .flatMap {
                postsApi.post(post.id)
            }
            .doOnNext {
                logAnalytics("unliked", it)
                Post.stream.accept(Action(Action.Key.UPDATE, it))
            }
    } otherwise {
        Observable.empty()
    }

    /**
     * The threading is applied before doOnNext, so analytics and the stream update run on the main
     * thread. like and unlike add no threading.
     */
    fun toggleLike(postId: String?, like: Boolean): Observable<Post>
    = when (like) {
        true -> postsApi.like(postId)
        false -> postsApi.unlike(postId)
    }.flatMap {
        postsApi.post(postId)
    }.defaultThreadComposition().doOnNext {
        logAnalytics(if(like) "liked" else "unliked", it)
        Post.stream.accept(Action(Action.Key.UPDATE, it))
    }

    /**
     * Both analytics calls get the same params map. post_parent_id is added only when the post has
     * a parent.
     */
    private fun logAnalytics(key: String, post: Post) {
        val params = HashMap<String, Any>()
        post.parentId?.let {
            params["post_parent_id"] = it
        }

        params["post_type"] = post.postType
        params["ancestry_depth"] = post.ancestryDepth
        params["sponsored"] = post.sponsored
        params["featured"] = post.featured

        // Both calls are subscribed at once, and their results are neither awaited nor returned.
        analyticsService.logEvent(key, params).subscribe()
        analyticsService.logLanteniaEvent(post.id, key, params).subscribe()
    }
}
