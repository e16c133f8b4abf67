/*
 * Declares a likes list View and a presenter bound to one post id at attach time.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs a post's likes list with its presenter; listLikes pages on from minId.
 */
public interface LikesContract {
    interface View extends BaseView {
        /**
         * Receives one list per call; whether it replaces or extends what is shown is left to the
         * implementation.
         */
        void displayLikes(List<Like> likes);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String postId);

        /**
         * The caller supplies the paging position as minId on every call.
         */
        void listLikes(String minId);

        User getCachedUser();
        Community getCachedCommunity();
    }
}
