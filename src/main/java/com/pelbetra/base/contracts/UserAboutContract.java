/*
 * Declares the about tab's callbacks for a user, their custom fields and their groups, and a
 * presenter bound to a user id at attach time.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Pairs the about tab of a profile with its presenter for the user given at attach time.
 */
public interface UserAboutContract {
    interface View extends BaseView {
        void onUserLoaded(User user);
        /**
         * Field definitions and their values arrive separately; the values map uses String keys.
         */
        void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> customFieldValues);
        /**
         * hasCommunityGroups is a boxed Boolean, so it may be null; unboxing it without a check
         * would throw a NullPointerException.
         */
        void onGroupsLoaded(List<Group> groups, Boolean hasCommunityGroups);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String userId);

        /**
         * Named getCurrentCommunity, where the sibling contracts use getCachedCommunity or
         * getCommunity.
         */
        Community getCurrentCommunity();
    }
}
