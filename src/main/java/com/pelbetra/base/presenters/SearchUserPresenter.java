/*
 * Presents user search results and follow toggling for a SearchUserContract view. search() runs a
 * paged userSearch on the io scheduler, advances the inherited maxId cursor with each batch and
 * draws on the main thread. follow() flips the follow state, then redraws the user fetched again
 * afterwards.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.SearchUserContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SearchUserPresenter extends BaseSearchPresenter<User, SearchUserContract.View> implements SearchUserContract.Presenter {
    private UsersService      usersService;
    private SearchService     searchService;
    private FollowsService    followsService;
    private CommunitiesService communitiesService;

    @Inject
    public SearchUserPresenter(final UsersService usersService,
                               final FollowsService followsService,
                               final SearchService searchService,
                               final CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.searchService = searchService;
        this.followsService = followsService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(final SearchUserContract.View view) {
        super.onViewAttached(view);
        // Resets the inherited load-more flag and maxId cursor, which search() reads, each time a
        // view attaches.
        canLoadMore = true;
        maxId = "";
    }

    @Override
    public void search(final String query, final boolean paging, final boolean verified) {
        clearDisposables();
        handlePaging(paging);

        // When canLoadMore() is false the method returns without a request, and the view gets no
        // callback at all, neither results nor an error.
        if (!canLoadMore()) return;

        // A verified value of true picks VERIFIED and false picks MEMBERS. The query and the
        // current maxId are passed unchanged.
        final SearchService.UserSearchType searchType = verified
                ? SearchService.UserSearchType.VERIFIED
                : SearchService.UserSearchType.MEMBERS;

        addDisposable(searchService.userSearch(query, searchType, maxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    // The cursor is updated before drawing so the next paged search continues from
                    // this batch.
                    setMaxId(users);
                    view.drawSearch(users, paging);
                }, view::drawSearchError));
    }

    @Override
    public void follow(final User user) {
        // A followed user is unfollowed and an unfollowed one is followed. After that completes,
        // the user is fetched again by id, so the view draws the service's current state. A
        // failure in either step goes to onError.
        addDisposable((user.isFollowing() ? followsService.unfollow(user) : followsService.follow(user))
                .andThen(usersService.user(user.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::drawUserChange, view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        // This is a blocking call on the caller's thread, unlike the scheduled chains above.
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
