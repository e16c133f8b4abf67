/*
 * Declares the post detail screen's callbacks and a presenter bound to one post id at attach time.
 * The View receives Post objects for the post itself, its comments, later changes and newly
 * created posts. Failures reach it as a Throwable through onPostCreatedError or onErrorFinish.
 * Only the two getCached accessors return values.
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
import java.util.Map;

/**
 * Pairs the post detail screen with its presenter; the post and its comments load together and
 * comments page on from there.
 */
public interface PostViewContract {
    interface View extends BaseView {
        void onPostLoaded(Post post);
        /**
         * Comments are typed as Post, so the same model serves a post and its replies.
         */
        void onCommentsLoaded(List<Post> comments);
        void updatePost(Post post);
        void onReloadComplete();
        void onGroupLoaded(Group group);
        void onPostLiked(Post post);
        void onPostFlagged(Post post);
        void onPostDeleted(Post post);
        void onPostCreated(Post post);
        /**
         * Covers only a failed createPost; the screen keeps showing the post.
         */
        void onPostCreatedError(Throwable throwable);
        /**
         * An error after which the screen cannot show the post.
         */
        void onErrorFinish(Throwable throwable);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String postId);

        void listenForChanges();
        void loadPost();
        void loadComments();
        void reload();
        /**
         * Takes the group id from the caller, since this presenter is attached with a post id
         * only.
         */
        void loadGroup(String groupId);
        void changeFollow(User user);
        void likePost(Post post);
        void flagPost(Post post);
        void deletePost(Post post);
        /**
         * directUrl and mediaFile are separate arguments; which combinations are accepted is left
         * to the implementation.
         */
        void createPost(String replyToId, String content, String directUrl, File mediaFile);
        void toggleFeature(Post post);
        void changePostSubscription(Post post, boolean subscribing);
        /**
         * Takes its own postId instead of the attached one, so events are not limited to the post
         * on screen; property values are untyped Objects.
         */
        void logLanteniaEvent(String postId, String eventName, Map<String, Object> properties);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
