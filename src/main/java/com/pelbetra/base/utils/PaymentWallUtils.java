/*
 * Decides whether the payment wall is shown from the cached user's community membership status;
 * with no cached user there is no wall.
 */
package com.pelbetra.base.utils;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.User;

public class PaymentWallUtils {

    private PaymentWallUtils() {
        throw new AssertionError("No instances!");
    }

    public static boolean shouldShowPaymentWall(AppComponent appComponent) {

        User user = appComponent.usersService().getCachedUser();
        if (user == null) {
            return false;
        }
        switch (user.getCommunityMembershipStatus()) {

            case "not_applicable":
            case "trial_in_progress":

                return false;

            case "membership_prompt":
            case "trial_prompt":
            case "trial_ended":
            case "payment_issue":
            case "reauthorize_payment":

                return true;

            // Any status not listed falls back to the ability check, showing the wall only when
            // the user cannot READ "app".
            default:

                return !appComponent.ability().can(user, Ability.Action.READ, "app");
        }

    }
}
