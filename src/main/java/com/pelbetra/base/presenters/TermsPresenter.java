/*
 * Loads the terms of service, remembers their id and shows them. Accepting sends that id with true
 * to the client service, clears TermsOfServiceModal.cache and reports success. setTermsAccepted
 * relies on loadTerms having delivered terms first, because termsId stays null until then.
 * getCommunity returns the current community from the communities service directly on the calling
 * thread.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.TermsContract;
import com.pelbetra.base.modals.TermsOfServiceModal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TermsPresenter extends BasePresenter<TermsContract.View> implements TermsContract.Presenter {

    private final ClientService clientService;
    private final CommunitiesService communitiesService;
    /**
     * Written only in loadTerms and read by setTermsAccepted.
     */
    private String termsId;

    @Inject
    public TermsPresenter(CommunitiesService communitiesService,
                          ClientService clientService,
                          AnalyticsService analyticsService) {

        this.clientService = clientService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }


    @Override
    public void loadTerms() {
        // There is no subscribeOn, so the work runs on whatever thread the client service uses,
        // and results come back on the main thread.
        addDisposable(clientService.getTermsOfService()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((terms) -> {
                            this.termsId = terms.id;
                            view.displayTerms(terms);
                        },
                        view::onError));
    }

    @Override
    public void setTermsAccepted() {
        addDisposable(clientService.acceptTermsOfService(termsId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((terms) -> {
                    // The cache is cleared before onSuccess, so anything the view opens next does
                    // not see the old terms entries.
                    TermsOfServiceModal.cache.clear();
                            view.onSuccess();
                        },
                        view::onError));
    }

    @Override
    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
