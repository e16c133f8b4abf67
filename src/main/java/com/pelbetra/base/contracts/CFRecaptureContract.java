/*
 * save sends the changed fields as name and value pairs and ends with onSaveComplete or
 * onCustomFieldsChanged. onCommunityReloaded carries no data, so the view reads the fresh
 * community through getCommunity.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Pairs the screen that asks again for invalid custom fields with its presenter; a 412 on save
 * means the fields changed on the server.
 */
public interface CFRecaptureContract {
    interface View extends BaseView {
        void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> customFieldValues);
        void onSaveComplete();
        void onCustomFieldsChanged();
        void onCommunityReloaded();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void save(List<Pair<String, Object>> changelist);
        void reloadCommunity();

        Community getCommunity();
    }
}
