/*
 * Lists the likes on one post. onViewAttached stores the post id, then listLikes fetches that
 * post's likes from LikesService on an IO thread and hands the result or error to the view on the
 * Android main thread. The current user and community are read straight from UsersService and
 * CommunitiesService.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.LikesContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LikesPresenter extends BasePresenter<LikesContract.View> implements LikesContract.Presenter {
    private UsersService usersService;
    private CommunitiesService communitiesService;
    private LikesService likesService;
    /**
     * Set only by onViewAttached; listLikes passes it without a check, so it is still null if
     * listLikes runs before attachment.
     */
    private String postId;

    @Inject
    public LikesPresenter(UsersService usersService,
                          CommunitiesService communitiesService,
                          LikesService likesService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.likesService = likesService;
    }

    @Override
    public void onViewAttached(LikesContract.View view, String postId) {
        super.onViewAttached(view);

        this.postId = postId;
    }

    @Override
    public void listLikes(String minId) {
        // The subscription goes to addDisposable, and the method references bind the view held at
        // this moment, so the view must be attached before this is called.
        addDisposable(likesService.likes(this.postId, null, minId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayLikes, view::onError));

    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
