/*
 * Builds request bodies for creating a post or sending a chat message from an upload container and
 * the Uris of media already uploaded. It then calls the matching API with the access token
 * TokenService holds for the container's user. Post fields are nested under a "post" key, while
 * chat fields use flat form-style keys such as chat_message[body]. In both methods, uploaded urls
 * take precedence over the container's own directUploadUrl, which is used only when urls is empty.
 */
package com.pelbetra.base.services

import android.net.Uri
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.Post
import com.pelbetra.base.network.UploadManager
import com.pelbetra.base.network.apis.ChatsApi
import com.pelbetra.base.network.apis.PostsApi
import io.reactivex.Observable

open class UploadService(
        private val postsApi: PostsApi,
        private val chatsApi: ChatsApi,
        private val tokenService: TokenService
) {
    fun createPost(container: UploadManager.PostContainer, urls: List<Uri>)
    : Observable<Post> {
        val dict = HashMap<String, Any?>()
        val postParams = HashMap<String, Any?>()
        container.parentId.isNullOrEmpty().falseDo {
            dict["parent_id"] = container.parentId
        }

        container.groupId.isNullOrEmpty().falseDo {
            dict["group_id"] = container.groupId
        }

        container.title.isNullOrEmpty().falseDo {
            dict["title"] = container.title
        }

        // body is always sent, and a null body becomes an empty string.
        dict["body"] = container.body ?: ""

        if(urls.isNotEmpty()) {
            // Each Uri keeps its list index as position, so [u0, u1] becomes entries with position
            // 0 and position 1.
            val attachments = urls.mapIndexed { i, uri ->
                mapOf("position" to i, "direct_upload_url" to uri.toString())
            }
            dict["attachments_attributes"] = attachments
        } else {
            container.directUploadUrl.isNullOrEmpty().falseDo {
                dict["direct_upload_url"] = container.directUploadUrl
            }
        }

        // The API receives {"post": {...}} rather than the flat field map.
        postParams["post"] = dict
        return postsApi.createPost(
            getAccessToken(container.userId),
            container.id,
            postParams
        )
    }

    fun createChat(container: UploadManager.ChatMessageContainer, urls: List<Uri>)
    : Observable<ChatMessage> {
        val dict = HashMap<String, String?>()
        container.body.isNullOrEmpty().falseDo {
            dict["chat_message[body]"] = container.body
        }

        if(urls.isNotEmpty()) {
            // A chat message takes only the first url, and any further urls are ignored.
            dict["chat_message[direct_upload_url]"] = urls.first().toString()
        } else {
            container.directUploadUrl.isNullOrEmpty().falseDo {
                dict["chat_message[direct_upload_url]"] = container.directUploadUrl
            }
        }

        // The sendChat result is converted with toObservable, so both methods return Observables.
        return chatsApi.sendChat(
                getAccessToken(container.userId),
                container.id,
                container.chatId,
                dict).toObservable()
    }

    /**
     * This returns null when TokenService has no token for the user.
     */
    private fun getAccessToken(userId: String?): String? {
        return tokenService.getUserAccessToken(userId)?.accessToken
    }
}
