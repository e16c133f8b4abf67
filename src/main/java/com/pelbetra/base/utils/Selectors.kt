/*
 * Reads back the values that Reducers writes, using the same keys. Per-user list lookups return an
 * empty list when nothing is stored, while single post and group lookups return null.
 */
package com.pelbetra.base.utils

import com.pelbetra.base.models.Group
import com.pelbetra.base.models.Post

class Selectors {
    companion object {
        fun getCurrentUser(dataStore: DataStore): String? {
            return dataStore.state["authorizedUser"]
        }

        fun getFeed(dataStore: DataStore, userId: String): List<String> {
            return dataStore.authorizedUsers["$userId.feed"] ?: emptyList()
        }

        fun getDismissedBanners(dataStore: DataStore, userId: String): List<String> {
            return dataStore.authorizedUsers["$userId.dismissedBanners"] ?: emptyList()
        }

        fun getMyGroups(dataStore: DataStore, userId: String): List<String> {
            return dataStore.authorizedUsers["$userId.groups"] ?: emptyList()
        }

        fun getPost(dataStore: DataStore, postId: String): Post? {
            return dataStore.posts[postId]
        }

        /**
         * The result keeps the order and length of postIds, with null for each id not in the
         * store. For example, ids [p1, p9] with only p1 stored gives [post1, null].
         */
        fun getPosts(dataStore: DataStore, postIds: List<String>): List<Post?> {
            return postIds.map { getPost(dataStore, it) }
        }

        fun getGroup(dataStore: DataStore, groupId: String): Group? {
            return dataStore.groups[groupId]
        }

        fun getGroups(dataStore: DataStore, groupIds: List<String>): List<Group?> {
            return groupIds.map { getGroup(dataStore, it) }
        }
    }
}
