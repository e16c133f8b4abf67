/*
 * The view receives the user, the user's groups and the custom fields with their current values.
 * updateUser sends the name, the biography and the custom field pairs together, ending with
 * onSaveComplete or onCustomFieldsChanged, after which reloadCommunity answers with
 * onCommunityReloaded. Each picture upload answers with the updated User on its own callback.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.ToggleView;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Pairs the profile editing screen with its presenter; a 412 on save means the custom fields
 * changed on the server.
 */
public interface EditProfileContract {
    interface View extends BaseView {
        void onUserLoaded(User user);
        /**
         * Each group is described by a map of strings. hasCommunityGroups is a boxed Boolean, so
         * it can be null.
         */
        void onGroupsLoaded(List<Map<String, String>> groupsInformation, Boolean hasCommunityGroups);
        void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> customFieldValues);
        void onLoadComplete();
        void onSaveComplete();
        void onProfilePictureUpdated(User user);
        void onCoverPictureUpdated(User user);
        void onCommunityReloaded();
        void onCustomFieldsChanged();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void updateUser(String name, String biography, List<Pair<String, Object>> customFieldValues);
        void updateProfilePicture(File image);
        void updateCoverPicture(File image);
        /**
         * The ToggleView is handed back so the screen can revert it on failure.
         */
        void updateGroupUserVisibility(String groupId, Boolean visible, ToggleView toggle);
        void reloadCommunity();

        Community getCurrentCommunity();
    }
}
