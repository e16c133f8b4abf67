/*
 * Backs the privacy policy screen. It requests the policy through ClientService on an IO thread,
 * delivers the result or the error to the view on the main thread, and returns the current
 * community synchronously on request.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.PrivacyPolicyContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class PrivacyPolicyPresenter extends BasePresenter<PrivacyPolicyContract.View> implements PrivacyPolicyContract.Presenter{

    /* Services */
    private ClientService clientService;
    private CommunitiesService communitiesService;

    /* DI Constructor */
    @Inject
    public PrivacyPolicyPresenter(ClientService clientService, CommunitiesService communitiesService, AnalyticsService analyticsService){
        this.clientService = clientService;
        this.communitiesService = communitiesService;
        // analyticsService is inherited from BasePresenter, and this constructor assigns it
        // directly; no permissions service is passed in here.
        this.analyticsService = analyticsService;
    }

    @Override
    public void loadPrivacyPolicy() {
        addDisposable(clientService.getPrivacyPolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayPrivacyPolicy, view::onError));
    }

    @Override
    public Community getCommunity() {
        // Blocks whichever thread calls getCommunity until the service returns.
        return communitiesService.getCurrentCommunityBlocking();
    }
}
