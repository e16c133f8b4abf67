/*
 * Fetches the data policy through ClientService on an IO thread and shows it, or the error, in the
 * view on the main thread. It also exposes the current community through a blocking lookup.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.DataPolicyContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DataPolicyPresenter extends BasePresenter<DataPolicyContract.View> implements DataPolicyContract.Presenter {

  private ClientService clientService;
  private CommunitiesService communitiesService;

  @Inject
  public DataPolicyPresenter(ClientService clientService, CommunitiesService communitiesService, AnalyticsService analyticsService) {
    this.clientService = clientService;
    this.communitiesService = communitiesService;
    // analyticsService is a field inherited from BasePresenter and is set here from the
    // constructor argument.
    this.analyticsService = analyticsService;
  }

  public void loadDataPolicy() {
    // The bound method references capture view when this method runs, so a view must already be
    // attached; a null view fails here rather than in the callback.
    addDisposable(clientService.getDataPolicy()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            view::displayDataPolicy,
            view::onError
        )
    );
  }

  public Community getCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

}
