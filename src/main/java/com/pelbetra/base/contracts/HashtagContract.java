/*
 * Declares a hashtag screen's callbacks and a presenter bound to one tag id at attach time. Apart
 * from the two getCached accessors, every presenter call returns void.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs a hashtag's screen with its presenter for the tag given at attach time.
 */
public interface HashtagContract {
    interface View extends BaseView {
        void onHashtagLoaded(Hashtag hashtag);
        /**
         * Receives only the tag id, not a Hashtag.
         */
        void onHashtagError(String tagId);
        void onPostsLoaded(List<Post> posts);
        void onPostUpdated(Post post);
        void onReloadComplete();
        void onPermissionSetChanged();
        void onPostLiked(Post post);
        void onPostFlagged(Post post);
        void onPostDeleted(Post post);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String tagId);

        void listenToChanges();
        void getHashtag();
        void loadMorePosts();
        /**
         * Takes explicit post ids. loadMorePosts takes no cursor, so its paging position has to be
         * kept inside the presenter.
         */
        void getPosts(List<String> postIds);
        void reload();
        void like(Post post);
        void flag(Post post);
        void delete(Post post);
        void toggleFeature(Post post);
        /**
         * Unlike toggleFeature, this takes an explicit boolean for the new state.
         */
        void changePostSubscription(Post post, boolean subscribe);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
