/*
 * Declares the posts tab's callbacks and a presenter bound to a user id at attach time. Posts
 * arrive as a list or one at a time, and likes, flags and deletes are reported per Post.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs the posts tab of a profile with its presenter for the user given at attach time.
 */
public interface UserPostsContract {
    interface View extends BaseView {
        void displayPosts(List<Post> posts);
        /**
         * Gets a single Post, so the View has to decide whether it is new or already shown.
         */
        void addOrUpdatePost(Post post);
        void onReloadComplete();
        void onPermissionSetChanged();
        void onPostLoadError(Throwable throwable);
        void onPostLiked(Post post);
        void onPostFlagged(Post post);
        void onPostDeleted(Post post);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String userId);

        void listenForChanges();
        /**
         * Takes no cursor, so the paging position has to be kept inside the presenter.
         */
        void loadMorePosts();
        void reload();
        /**
         * Takes explicit post ids, apart from the paging done by loadMorePosts.
         */
        void getPosts(List<String> postIds);
        void likePost(Post post);
        void deletePost(Post post);
        void flagPost(Post post);
        void toggleFeature(Post post);
        void changePostSubscription(Post post, boolean subscribe);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
