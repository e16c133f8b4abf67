/*
 * Shared base for search pages that keeps one search term per page. Subclasses run queries in
 * searchStream, build their list in setUpRecyclerView, and implement EndlessRecyclerView's
 * load-more callback, which this class declares but leaves open. They store and read the term
 * through the protected accessors.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.EndlessRecyclerView;

/**
 * Base for the pages of the search screen. SearchActivity sends each typed query to the current
 * page through searchStream; the page keeps the last term so loading more and reloading repeat it.
 *
 * @param <P> the page's presenter
 * @param <T> the kind of result the page lists
 */
public abstract class BaseSearchFragment<P extends LanteniaPresenter, T> extends InjectedFragment<P>
        implements EndlessRecyclerView.OnLoadMoreListener {

    /**
     * The last query; empty until the first search.
     */
    private String searchTerm = "";

    /**
     * Runs the query, from the first page unless paging asks for the next page of the same term.
     */
    public abstract void searchStream(String query, boolean paging);

    /**
     * Builds the page's list; called once the view is bound and the presenter attached.
     */
    protected abstract void setUpRecyclerView();

    protected String getSearchTerm() {
        return searchTerm;
    }

    /**
     * Stores the value as given, so a null argument makes getSearchTerm return null instead of the
     * empty default.
     */
    protected void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
