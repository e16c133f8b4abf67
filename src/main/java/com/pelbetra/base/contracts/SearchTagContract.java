/*
 * Declares the hashtag search tab's callbacks and a presenter whose search call takes a query and
 * a paging flag.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Pairs the hashtag search tab with its presenter; before a search it shows the trending and
 * featured tags.
 */
public interface SearchTagContract {
    interface View extends BaseView {
        void drawSearch(List<Hashtag> hashtags, boolean paging);
        void drawSearchError(Throwable throwable);
        /**
         * Tags arrive grouped in a map with String keys; the key names come from the
         * implementation.
         */
        void drawTrendingAndFeatured(Map<String, List<Hashtag>> hashtags);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Has the same signature as SearchGroupContract's search, though results come back as
         * Hashtag lists.
         */
        void search(String query, boolean paging);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
