/*
 * Drives post creation. captureMedias registers each captured file with the upload manager and
 * keeps the returned upload id per file. createPost later queues a post container that refers to
 * those ids, so media must pass through captureMedias before the post is created. Group loading
 * runs on an IO thread, and its result or error reaches the view on the main thread.
 */
package com.pelbetra.base.presenters;

import android.content.Intent;

import com.pelbetra.base.contracts.CreateContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class CreatePresenter extends BasePresenter<CreateContract.View> implements CreateContract.Presenter {

  /**
   * Holds the upload id for each captured file, filled by captureMedias and read by createPost; a
   * file missing from it makes createPost add a null id.
   */
  protected Map<File, String> uploadIds = new HashMap<>();

  private UploadManager uploadManager;
  private UsersService usersService;
  private CommunitiesService communitiesService;
  private GroupsService groupsService;

  @Inject
  public CreatePresenter(UploadManager uploadManager, UsersService usersService, CommunitiesService communitiesService, GroupsService groupsService) {
    this.uploadManager = uploadManager;
    this.usersService = usersService;
    this.communitiesService = communitiesService;
    this.groupsService = groupsService;
  }

  public void loadGroup(String id) {
    addDisposable(groupsService.getGroup(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            (group) -> view.onGroupLoaded(group),
            (error) -> view.onGroupLoadedError(error)
        )
    );
  }

  @Override
  public void createPost(String title, String body, String groupId, List<File> medias) {
    // Builds the id list in the order of medias by looking ids up, not by uploading again.
    List<String> ids = new ArrayList<>();
    for (File media : medias) {
      ids.add(uploadIds.get(media));
    }

    // Queues the post under a fresh random container id, with the current user's id fetched by a
    // blocking call on the calling thread.
    uploadManager.addUploadContainer(new UploadManager.PostContainer(UUID.randomUUID().toString(),ids, null, usersService.getCurrentUserBlocking().getId(), null, groupId, title, body));
  }

  public void captureMedias(Observable<List<File>> mediaObservable, boolean append) {
    // Trampoline runs the media observable on the calling thread, while results and errors are
    // delivered to the view on the main thread.
    addDisposable(
        mediaObservable
          .subscribeOn(Schedulers.trampoline())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              (data) -> {
                // A replacing batch drops the earlier file-to-id pairs, so afterwards only this
                // batch's files resolve in createPost.
                if (!append) uploadIds.clear();
                for (File file : data) {
                  String uploadId = uploadManager.addUpload(file);
                  uploadIds.put(file, uploadId);
                }
                view.onFilesProcessed(data, append);
              },
              (error) -> {
                view.onFilesProcessedError(error);
              }
          )
    );
  }

  /**
   * The || chain stops at the first helper that returns true, so the order Camera, Video,
   * VideoTrimmer, Gallery decides which helper handles a request; false means none of them did.
   */
  public boolean captureOnActivityResult(int requestCode, int resultCode, Intent data) {
    return Camera.onActivityResult(requestCode, resultCode, data)
        || Video.onActivityResult(requestCode, resultCode, data)
        || VideoTrimmer.onActivityResult(requestCode, resultCode, data)
        || Gallery.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public Community getCachedCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

  @Override
  public User getCachedUser() {
    return usersService.getCurrentUserBlocking();
  }
}
