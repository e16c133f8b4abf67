/*
 * Declares the member search tab's callbacks and a presenter that searches with three arguments
 * and follows users.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs the member search tab with its presenter; verified limits the search to verified users.
 */
public interface SearchUserContract {
    interface View extends BaseView {
        void drawSearch(List<User> users, boolean paging);
        void drawSearchError(Throwable throwable);
        /**
         * Receives one User, separate from the drawSearch list, so a single row can change after a
         * follow.
         */
        void drawUserChange(User user);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void search(String query, boolean paging, boolean verified);
        /**
         * Returns nothing.
         */
        void follow(User user);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
