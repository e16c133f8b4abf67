/*
 * Extends the onboarding migration contract, so both the view and the presenter also carry its
 * calls. getCustomFields answers with onCustomFieldsLoaded, which comes with default values keyed
 * by field. reloadCommunity answers with onCommunityReloaded, and migrate takes the FlowParent the
 * step belongs to.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.Pair;

import java.util.List;
import java.util.Map;

/**
 * Pairs the onboarding custom fields step with its presenter; a 412 on save means the fields
 * changed on the server and the view reloads the community.
 */
public interface CFOnboardingContract {
    interface View extends OnboardingMigrationContract.View {
        void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> defaultValues);
        void onCustomFieldsChanged();
        void onCommunityReloaded(Community community);
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingMigrationContract.Presenter {
        void getCustomFields();
        void reloadCommunity();
        /**
         * Values are typed as Object so that each kind of field can keep its own value type in the
         * pair.
         */
        void save(List<Pair<String, Object>> fields);
        void migrate(FlowParent parent);

        Community getRootCommunity();
    }
}
