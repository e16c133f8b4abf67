/*
 * Extends the onboarding migration contract for the profile step. Its presenter therefore also
 * carries loadSession, the preuser and precommunity calls, setAccessToken and setTargetCommunity.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;

import io.reactivex.Flowable;

import java.io.File;

/**
 * Pairs the onboarding profile step with its presenter; the uploaded picture's url comes back
 * through onImageUploaded.
 */
public interface ProfileCreationContract {
    interface View extends OnboardingMigrationContract.View {
        void onImageUploaded(String url);
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingMigrationContract.Presenter {
        void uploadImage(File file);
        void migrate(FlowParent parent);
        boolean hasOnboardingCustomFields();
        /**
         * Returns a Flowable instead of calling the View, so the caller subscribes and reads the
         * Available result itself.
         */
        Flowable<Available> validateUsername(String username);

        Community getRootCommunity();
    }
}
