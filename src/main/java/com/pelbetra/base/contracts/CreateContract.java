/*
 * loadGroup answers with onGroupLoaded or onGroupLoadedError, and createPost answers with
 * onPostingSuccess or onPostingError. captureMedias subscribes to the given Observable of files
 * and answers with onFilesProcessed or onFilesProcessedError. The append flag says whether the new
 * files join the current list.
 */
package com.pelbetra.base.contracts;

import android.content.Intent;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Pairs the post creation screen with its presenter; captured media come back through
 * onFilesProcessed.
 */
public interface CreateContract {
    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void onGroupLoadedError(Throwable throwable);
        void onFilesProcessed(List<File> mediasFiles, boolean areNew);
        void onFilesProcessedError(Throwable throwable);
        void onPostingSuccess(Post post);
        void onPostingError(Throwable throwable);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void loadGroup(String id);
        void createPost(String title, String body, String groupId, List<File> medias);
        void captureMedias(Observable<List<File>> mediaObservable, boolean append);
        /**
         * Returns whether the presenter handled this result, so the screen knows if it still has
         * to deal with it itself.
         */
        boolean captureOnActivityResult(int requestCode, int resultCode, Intent data);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
