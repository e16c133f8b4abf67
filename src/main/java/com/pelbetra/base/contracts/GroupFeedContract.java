/*
 * onViewAttached takes the group id. The presenter sends the view the group, pages of posts,
 * reload completion and permission changes. getPosts fetches specific posts by id, and each of
 * them comes back through addOrUpdatePost.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs a group's feed with its presenter; posts page on with loadMorePosts and single changes
 * arrive through addOrUpdatePost.
 */
public interface GroupFeedContract {
    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void displayPosts(List<Post> posts);
        void addOrUpdatePost(Post post);
        void onReloadComplete();
        void onPermissionSetChanged();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);

        void listenForChanges();
        void loadMorePosts();
        void reload();
        void getPosts(List<String> postIds);

        Community getCachedCommunity();
    }
}
