/*
 * getContent loads one DiscoverFragmentAdapter section using the given ids map and answers with
 * displayData or displayError. The clear flag tells the view whether to replace what it already
 * shows. listenToChanges, followUser and getPosts feed single updates to updateUser, updatePost
 * and onPermissionSetChanged.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.adapters.DiscoverFragmentAdapter;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Pairs one discover section with its presenter; a section's posts, users and tags come back
 * together in displayData.
 */
public interface DiscoverContract {
    interface View extends BaseView {
        void displayData(DiscoverPresenter.DiscoverData data, boolean clear);
        void displayError(Throwable throwable);
        void updateUser(User user);
        void updatePost(Post post);
        void onPermissionSetChanged();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void listenToChanges();
        void followUser(User user);
        void getContent(DiscoverFragmentAdapter.Section section, Map<String, String> ids, boolean isRefresh);
        void getPosts(List<String> postIds);

        User getCachedUser();
        Community getCachedCommunity();
    }
}
