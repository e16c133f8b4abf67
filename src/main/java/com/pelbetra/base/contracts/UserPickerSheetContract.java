/*
 * Declares a picker sheet that receives a list of Users, and a presenter whose search takes only a
 * query.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs the user picker sheet with its presenter; search results come back through
 * onSearchLoaded.
 */
public interface UserPickerSheetContract {
    interface View extends BaseView {
        void onSearchLoaded(List<User> users);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Has no paging or verified flag, unlike SearchUserContract's search.
         */
        void search(String query);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
