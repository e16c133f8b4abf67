/*
 * onViewAttached takes the post id, and loadPost answers with onPostLoaded. savePost sends
 * whatever was last given to setTitle and setBody and ends with onPostSaved, so those setters must
 * run before it.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the post editing screen with its presenter; title and body are set as the user types and
 * sent by savePost.
 */
public interface EditPostContract {
    interface View extends BaseView {
        void onPostLoaded(Post post);
        void onPostSaved();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String postId);

        void loadPost();
        void savePost();
        void setTitle(String title);
        void setBody(String body);

        Community getCachedCommunity();
    }
}
