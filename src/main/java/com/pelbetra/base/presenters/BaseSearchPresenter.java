/*
 * Subclasses call handlePaging before a request and setMaxId after each page, and check
 * canLoadMore before asking for the next page.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Shared paging state of the search tabs: maxId is the id of the last result drawn and
 * canLoadMore turns false once a page comes back empty. canAccess comes from BasePresenter.
 */
public abstract class BaseSearchPresenter<T extends Model, V extends BaseView> extends BasePresenter<V> {

    /**
     * Starts as an empty string; handlePaging and setMaxId reset it to null.
     */
    protected String maxId = "";
    protected boolean canLoadMore = true;

    /**
     * A new (non-paging) search starts again from the first page.
     */
    protected void handlePaging(boolean paging) {
        if (!paging) {
            canLoadMore = true;
            maxId = null;
        }
    }

    protected boolean canLoadMore() {
        return canLoadMore;
    }

    protected void setMaxId(List<T> items) {
        // Pages with ids a, b, c give canLoadMore true and maxId c. An empty list gives false and
        // null.
        canLoadMore = items != null && !items.isEmpty();
        // The last result's id is the cursor for the next page; an empty or null page clears it.
        maxId = canLoadMore ? items.get(items.size() - 1).id : null;
    }
}
