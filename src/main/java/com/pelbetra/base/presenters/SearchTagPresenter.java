/*
 * Drives a hashtag search screen that works in two modes, chosen by the query. An empty or null
 * query loads featured and trending tags together and gives them to the view as one map keyed by
 * FEATURED and TRENDING. Any other query runs a paged tag search after maxId. Every search first
 * cancels pending requests and lets the base class update paging state, and attaching a view
 * resets paging so the first search starts from the beginning.
 */
package com.pelbetra.base.presenters;

import android.text.TextUtils;

import com.pelbetra.base.contracts.SearchTagContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchTagPresenter extends BaseSearchPresenter<Hashtag, SearchTagContract.View>
        implements SearchTagContract.Presenter {

    /**
     * Keys of the map passed to drawTrendingAndFeatured for an empty query.
     */
    public static final String TRENDING = "trending";
    public static final String FEATURED = "featured";
    private UsersService usersService;
    private CommunitiesService communitiesService;
    private SearchService searchService;
    private HashtagsService hashtagsService;

    @Inject
    public SearchTagPresenter(UsersService usersService, CommunitiesService communitiesService, SearchService searchService, HashtagsService hashtagService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.searchService = searchService;
        this.hashtagsService = hashtagService;
    }

    @Override
    public void onViewAttached(SearchTagContract.View view) {
        super.onViewAttached(view);

        // Resetting here makes a newly attached view start paging afresh instead of continuing
        // from where a previous view left off.
        canLoadMore = true;
        maxId = "";
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public void search(String query, boolean paging) {
        clearDisposables();
        handlePaging(paging);

        // TextUtils.isEmpty is true for both null and "", so either one takes this branch; this
        // branch skips the canLoadMore check, so it runs even after paging has run out.
        if (TextUtils.isEmpty(query)) {
            // zip waits for one item from each source and combines them; if either source fails,
            // the error goes to view::onError and no map is drawn.
            addDisposable(Observable.zip(
                        hashtagsService.getFeaturedTags(),
                        hashtagsService.getTrendingTags(null, null),
                        (featured, trending) -> {
                            Map<String, List<Hashtag>> map = new HashMap<>();
                            map.put(FEATURED, featured);
                            map.put(TRENDING, trending);

                            return map;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::drawTrendingAndFeatured, view::onError));
                            
        } else if (canLoadMore()) {
            // A non-empty query searches only while canLoadMore() allows; otherwise the call ends
            // after clearing disposables and the view gets nothing.
            addDisposable(searchService.tagSearch(query, maxId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(hashtags -> {
                        // Advancing maxId before drawing makes the next paging call continue after
                        // this page of hashtags.
                        setMaxId(hashtags);
                        view.drawSearch(hashtags, paging);
                    }, view::drawSearchError));
        }
    }


}
