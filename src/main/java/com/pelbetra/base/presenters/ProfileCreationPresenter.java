/*
 * Drives the profile creation step of onboarding. It uploads an avatar file, records the resulting
 * URL on the preuser, and passes the square icon URL back to the view on the main thread. migrate
 * reads the chosen sign-in method from the flow parent's stored data and hands it to the
 * superclass. The remaining methods check username availability, whether the community defines
 * onboarding custom fields, and the root community. Preuser calls use the access token, preuser id
 * and device id kept by OnboardingMigrationPresenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.ProfileCreationContract;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProfileCreationPresenter extends OnboardingMigrationPresenter<ProfileCreationContract.View>
        implements ProfileCreationContract.Presenter {

    /**
     * Kept here as well as passed to the superclass; the custom-field check and the root community
     * lookup use it.
     */
    private final CommunitiesService communitiesService;
    private final S3 s3;

    @Inject
    public ProfileCreationPresenter(
            CommunitiesService communitiesService,
            PrecommunitiesService precommunitiesService,
            PreusersService preusersService,
            Preferences preferences,
            UsersService usersService,
            AccountsService accountsService,
            TokenService tokenService,
            AuthService authService,
            PushTokensService pushTokensService,
            AnalyticsService analyticsService,
            Config config,
            S3 s3) {
        super(communitiesService, precommunitiesService, preusersService, preferences, usersService, accountsService, tokenService, authService, pushTokensService, analyticsService, config);
        this.communitiesService = communitiesService;
        this.s3 = s3;
    }

    @Override
    public void uploadImage(File file) {
        // The upload emits a URL, switchMap sends it as the preuser[icon] field, and the updated
        // preuser is reduced to its square icon URL. If the upload emits another URL while an
        // update is in flight, that earlier update is dropped. The subscription is registered
        // through addDisposable.
        addDisposable(s3.upload(file)
                .toFlowable(BackpressureStrategy.BUFFER)
                .switchMap(url -> {
                    final Map<String, String> params = new HashMap<>();
                    params.put("preuser[icon]", url);
                    return preusersService.updatePreuser(getAccessToken(), getPreuserId(), params, getDeviceId())
                            .flatMap(preuser -> Flowable.just(preuser.getIcon().getSquare()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onImageUploaded, view::onError));
    }

    @Override
    public void migrate(FlowParent parent) {
        // Precedence is Facebook token, then Twitter token, then password: if both a facebook and
        // a twitter entry are stored, only facebook is used. When neither is present the password
        // is passed even if it is null.
        final String key = (String) parent.getData("flow_key");
        final String password = (String) parent.getData("password");
        final FBTokenWrapper fbToken = (FBTokenWrapper) parent.getData("facebook");
        if (fbToken != null) {
            super.migrate(fbToken, key);
        } else {
            final TTTokenWrapper ttToken = (TTTokenWrapper) parent.getData("twitter");
            if (ttToken != null) {
                super.migrate(ttToken, key);
            } else {
                super.migrate(password, key);
            }
        }
    }

    @Override
    public boolean hasOnboardingCustomFields() {
        // blockingFirst stalls the calling thread until the community arrives. It throws if the
        // stream fails or completes without emitting.
        final Community community = communitiesService.getCommunityWithAuthorization(getAccessToken()).blockingFirst();
        return ListUtils.notEmpty(community.getOnboardingCustomFields());
    }

    @Override
    public Flowable<Available> validateUsername(String username) {
        // Returned unsubscribed, so the caller decides threading and when the request actually
        // runs.
        return preusersService.isUsernameAvailable(getAccessToken(), username, getDeviceId());
    }

    @Override
    public Community getRootCommunity() {
        return communitiesService.getRootCommunity();
    }
}
