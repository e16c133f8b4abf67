/*
 * Drives a group search screen. search() cancels pending requests, updates paging state through
 * the base class and, while more results may exist, asks SearchService for groups after the
 * current maxId, delivering results or errors to the view on the main thread. While a view is
 * attached, the presenter also listens to the application-wide event stream and tells the view
 * when the permission set changes. onViewAttached has to run before onViewDestroyed, because the
 * latter disposes the subscription the former creates.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.SearchGroupContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SearchGroupPresenter extends BaseSearchPresenter<Group, SearchGroupContract.View>
        implements SearchGroupContract.Presenter {

    private CommunitiesService communitiesService;
    private SearchService searchService;
    private UsersService usersService;
    private Disposable streamDisposable;

    @Inject
    public SearchGroupPresenter(UsersService usersService, SearchService searchService, CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.searchService = searchService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(SearchGroupContract.View view) {
        super.onViewAttached(view);

        // Only CHANGED_PERMISSION_SET events get through the filter, and observing on the main
        // thread lets the view react directly; the lambda uses the view passed to this method.
        streamDisposable = PotatoApplication.stream
                .observeOn(AndroidSchedulers.mainThread())
                .filter(action -> action.getKey().equals(ApplicationEvent.Key.CHANGED_PERMISSION_SET))
                .subscribe(action -> view.onPermissionSetChanged());
    }

    @Override
    public void onViewDestroyed() {
        // Requires a prior onViewAttached, which sets streamDisposable; disposing before the base
        // teardown stops permission events reaching a view that is going away.
        streamDisposable.dispose();
        super.onViewDestroyed(); // call last
    }

    @Override
    public Community getCachedCommunity() {
        // Blocking call that runs on the caller's thread rather than on a scheduler.
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public void search(String query, boolean paging) {
        // Clearing first drops any in-flight search, so a slower earlier response cannot draw over
        // the results for the new query.
        clearDisposables();
        handlePaging(paging);

        if (canLoadMore()) {
            addDisposable(searchService.groupSearch(query, maxId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(groups -> {
                        // maxId is advanced from this page before drawing, so a following paging
                        // call continues after these groups; paging is passed through so the view
                        // can tell a follow-up page from a fresh search.
                        setMaxId(groups);
                        view.drawSearch(groups, paging);
                    }, view::drawSearchError));
        }
    }


}
