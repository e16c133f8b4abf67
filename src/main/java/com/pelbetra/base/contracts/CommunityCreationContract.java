/*
 * Extends the onboarding session contract. uploadImage answers with onImageUploaded and the
 * uploaded URL, or with onImageError. validateSlug returns a Flowable, so the caller subscribes to
 * the Available result itself instead of waiting for a view callback.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;

import io.reactivex.Flowable;

import java.io.File;

/**
 * Pairs the community creation step with its presenter; the picked image is uploaded before the
 * precommunity is created.
 */
public interface CommunityCreationContract {
    interface View extends OnboardingSessionContract.View {
        void onImageUploaded(String url);
        void onImageError(Throwable error);
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingSessionContract.Presenter {
        void uploadImage(File image);
        Flowable<Available> validateSlug(String slug);

        Community getCommunity();
    }
}
