/*
 * Writes application state into a DataStore: the signed-in user id, per-user lists and posts and
 * groups. Per-user lists are stored under keys made of the user id, a dot and a field name, and
 * posts and groups are keyed by their id. The key strings must match those read in Selectors.
 */
package com.pelbetra.base.utils

import com.pelbetra.base.models.Group
import com.pelbetra.base.models.Post

/*
 * Reducers are simple functions that set values based on calling
 * actions. This class encapsulates how values should be updated
 * in the store
 */

class Reducers {
    companion object {
        fun setCurrentUser(dataStore: DataStore, authId: String) {
            dataStore.state["authorizedUser"] = authId
        }

        fun setFeed(dataStore: DataStore, userId: String, feed: List<String>) {
            dataStore.authorizedUsers["$userId.feed"] = feed
        }

        fun setDismissedBanners(dataStore: DataStore, userId: String, dismissedBanners: List<String>) {
            dataStore.authorizedUsers["$userId.dismissedBanners"] = dismissedBanners
        }

        fun setMyGroups(dataStore: DataStore, userId: String, groups: List<String>) {
            dataStore.authorizedUsers["$userId.groups"] = groups
        }

        fun setPost(dataStore: DataStore, post: Post) {
            dataStore.posts[post.id] = post
        }

        /**
         * Posts with the same id overwrite each other, so the last one in the list wins. setGroups
         * follows the same rule.
         */
        fun setPosts(dataStore: DataStore, posts: List<Post>) {
            posts.forEach {
                setPost(dataStore, it)
            }
        }

        fun setGroup(dataStore: DataStore, group: Group) {
            dataStore.groups[group.id] = group
        }

        fun setGroups(dataStore: DataStore, groups: List<Group>) {
            groups.forEach {
                dataStore.groups[it.id] = it
            }
        }
    }
}
