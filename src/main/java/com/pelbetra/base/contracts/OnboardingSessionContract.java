/*
 * Declares the calls and callbacks shared by several onboarding screens. Other contracts extend
 * both interfaces, so every member here must be implemented by each of those screens. The
 * presenter's calls take form data as a String-to-String map and return nothing.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.views.BaseView;

import java.util.Map;

/**
 * Shared part of the onboarding screens: the precommunity and preuser kept for this device
 * while a visitor signs up or creates a community.
 */
public interface OnboardingSessionContract {
    interface View extends BaseView {
        void onPrecommunityLoaded(Precommunity precommunity);
        void onPreuserLoaded(Preuser preuser);
        /**
         * Takes no data. RegistrationContract.View overloads it with a boolean form, so
         * implementers of that View need both.
         */
        void onSuccess();
    }

    /**
     * Not bound to a view type, so each screen's own presenter contract adds the attach calls.
     */
    interface Presenter {
        void loadSession();
        /**
         * Map values are Strings, so any number or flag in the form must be encoded as text before
         * the call.
         */
        void createPreuser(Map<String, String> data);
        void updatePreuser(Map<String, String> data);
        void createPrecommunity(Map<String, String> data);
    }
}
