/*
 * Declares the activity tab's callbacks and a presenter bound to a user id at attach time.
 * Activity arrives grouped as UserActivityGroup lists. The like, flag and delete results still
 * carry single Post objects.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs the activity tab of a profile with its presenter for the user given at attach time.
 */
public interface UserActivityContract {
    interface View extends BaseView {
        void displayActivity(List<UserActivityGroup> userActivity);
        void onReloadComplete();
        /**
         * Load failures come as a Throwable, separate from onReloadComplete.
         */
        void onActivityLoadError(Throwable throwable);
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
        void loadMoreActivity();
        void reload();
        void likePost(Post post);
        void deletePost(Post post);
        void flagPost(Post post);
        void toggleFeature(Post post);
        /**
         * Unlike toggleFeature, this takes an explicit boolean for the new state.
         */
        void changePostSubscription(Post post, boolean subscribe);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
