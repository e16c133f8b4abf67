/*
 * Callbacks a feed presenter calls on its screen: show or dismiss the banner, add a batch of posts
 * with a refresh flag, and insert, update or remove one post.
 */
package com.pelbetra.base.fragments

import com.pelbetra.base.models.FeedBanner
import com.pelbetra.base.models.Post
import com.pelbetra.base.views.BaseView

/**
 * Screen side of the home feed: the banner on top and the posts below it.
 */
interface FeedFragmentContract : BaseView {
    fun bannerLoaded(banner: FeedBanner)
    fun bannerDismissed()
    fun insertPosts(posts: List<Post>, isRefresh: Boolean)
    fun insertPost(post: Post, index: Int)
    fun updatePost(post: Post)
    fun removePost(post: Post)
}
