/*
 * Searches users for a picker sheet and hands the matches to the view. Each search cancels the
 * previous one and picks the search type from the current community's direct messaging setting. It
 * then removes the current user from the results and delivers one list on the main thread.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.UserPickerSheetContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UserPickerSheetPresenter extends BasePresenter<UserPickerSheetContract.View> implements UserPickerSheetContract.Presenter {

    private SearchService searchService;
    private CommunitiesService communitiesService;
    private UsersService usersService;
    /**
     * Holds only the latest search, so that a new query can cancel it and an older query's results
     * never reach the view after a newer one starts.
     */
    private Disposable searchDisposable;

    @Inject
    public UserPickerSheetPresenter(SearchService searchService,
                                    CommunitiesService communitiesService,
                                    UsersService usersService,
                                    AnalyticsService analyticsService) {
        this.searchService = searchService;
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void search(String query) {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // ALL is the default. Only the exact setting value "followers" narrows the search to
        // FOLLOWER; any other value, or a null setting, keeps ALL, because equals is called on the
        // literal.
        SearchService.UserSearchType searchType = SearchService.UserSearchType.ALL;
        String dmType = getCachedCommunity().getSetting("direct_messaging_model");
        if ("followers".equals(dmType)) {
            searchType = SearchService.UserSearchType.FOLLOWER;
        }

        // Each result list is flattened, and every user is compared against getCachedUser(), which
        // is called once per user, before the users are collected back into one list. For example,
        // results [A, current user, B] reach onSearchLoaded as [A, B]. The method references bind
        // view now, so a view must be attached when search is called.
        searchDisposable = searchService.userSearch(query, searchType)
                .subscribeOn(Schedulers.io())
                .flatMap(Observable::fromIterable)
                .filter(u -> !u.equals(getCachedUser()))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onSearchLoaded, view::onError);
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
