/*
 * Both methods pass the query straight to SearchService and return its Observable unchanged. Users
 * are searched with search type ALL, and tags with a null second argument.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.views.BaseView;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Serves the # and @ suggestions of AutocompleteEditText. The searches are returned unsubscribed
 * and without schedulers; the edit text picks the threads and drops stale queries.
 */
public class AutocompletePresenter extends BasePresenter<BaseView> {

    private final SearchService searchService;

    @Inject
    public AutocompletePresenter(SearchService searchService) {
        this.searchService = searchService;
    }

    /**
     * First page of users whose name matches the text after @.
     */
    public Observable<List<User>> userSearch(String query) {
        return searchService.userSearch(query, SearchService.UserSearchType.ALL);
    }

    /**
     * First page of tags matching the text after #.
     */
    public Observable<List<Hashtag>> tagSearch(String query) {
        // The second argument is left null, unlike userSearch, which names ALL. Any narrowing of
        // the results is left to SearchService.
        return searchService.tagSearch(query, null);
    }
}
