/*
 * Declares the group search tab's callbacks and a presenter whose search call takes a query and a
 * paging flag.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs the group search tab with its presenter; paging appends to the results drawn so far.
 */
public interface SearchGroupContract {
    interface View extends BaseView {
        /**
         * Gets its own paging flag, so the View can tell a first page from a later one without
         * tracking search calls.
         */
        void drawSearch(List<Group> groups, boolean paging);
        /**
         * Search failures arrive as a Throwable, separate from drawSearch.
         */
        void drawSearchError(Throwable throwable);
        void onPermissionSetChanged();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void search(String query, boolean paging);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
