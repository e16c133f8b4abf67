/*
 * onViewAttached stores the post id, and loadPost fetches the post and hands it to onPostLoaded.
 * setTitle and setBody record the edits, and savePost sends postId, title and body to
 * PostsService. Title and body stay null until the screen sets them, so a save before any edit
 * sends nulls.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PostsService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter for editing a post or comment. The screen pushes every change of title and body here;
 * savePost sends what is held at that moment.
 */
public class EditPostPresenter extends BasePresenter<EditPostContract.View> implements EditPostContract.Presenter {

    private final PostsService postsService;
    private final CommunitiesService communitiesService;

    private String postId;
    private String title;
    private String body;

    @Inject
    public EditPostPresenter(PostsService postsService, CommunitiesService communitiesService) {
        this.postsService = postsService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(EditPostContract.View view, String postId) {
        super.onViewAttached(view);
        // Stored before any load or save, since both use it. A load before attach would ask for a
        // null id.
        this.postId = postId;
    }

    @Override
    public void loadPost() {
        // Work runs on io and results arrive on the main thread; errors go to view.onError. The
        // subscription is handed to addDisposable.
        addDisposable(postsService.post(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLoaded, view::onError));
    }

    @Override
    public void savePost() {
        // The featured flag is left as it is; PostsService broadcasts the updated post on
        // Post.stream so the feeds showing it refresh.
        addDisposable(postsService.updatePost(postId, title, body, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(post -> view.onPostSaved(), view::onError));
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Blocking lookup on the caller's thread.
     */
    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
