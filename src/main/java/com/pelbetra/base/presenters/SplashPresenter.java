/*
 * Fetches the community, retrying failures through Functions.exponentialBackoff(1000). Each
 * community that arrives is stored through addCommunity before the view is told about it.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.SplashContract;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    private CommunitiesService communitiesService;

    @Inject
    public SplashPresenter(CommunitiesService communitiesService, AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void getCommunity() {
        // The doOnNext step runs before onCommunityUpdated, so the service holds the community
        // when the view reacts. An error that survives the retries is only printed, and the view
        // is not notified.
        addDisposable(communitiesService.fetchCommunity()
                .retryWhen(Functions.exponentialBackoff(1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(communitiesService::addCommunity)
                .subscribe(view::onCommunityUpdated, Throwable::printStackTrace));
    }
}
