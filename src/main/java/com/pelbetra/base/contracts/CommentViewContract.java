/*
 * onViewAttached selects the comment by post id. loadCommentAndReplies then answers separately
 * with the comment, its parent and a page of replies, and loadMoreReplies fetches further pages.
 * Liking, flagging and deleting each report back through the matching onPost callback, and changes
 * that arrive later come through updatePost.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.io.File;
import java.util.List;

/**
 * Pairs the comment detail screen with its presenter; the comment, its parent and its replies
 * arrive separately.
 */
public interface CommentViewContract {
    interface View extends BaseView {
        void onCommentLoaded(Post comment);
        void onCommentParentLoaded(Post parent);
        void onRepliesLoaded(List<Post> replies, boolean hasMoreToLoad);
        void updatePost(Post post);
        void onReloadComplete();
        void onGroupLoaded(Group group);
        void onPostCreated();
        void onPostLiked(Post post);
        void onPostFlagged(Post post);
        void onPostDeleted(Post post);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Takes the post id along with the view; the load calls below act on that id.
         */
        void onViewAttached(View view, String postId);

        void loadCommentAndReplies();
        void loadMoreReplies();
        void listenForChanges();
        void reload();
        void loadGroup(String groupId);
        void likePost(Post post);
        void flagPost(Post post);
        void deletePost(Post post);
        /**
         * replyTo is the id of the post the new one answers. Success comes back as onPostCreated.
         */
        void createPost(String replyTo, String body, String directUrl, File image);

        User getCachedUser();
        Community getCachedCommunity();
    }
}
