/*
 * Loads one user, then pages through that user's followers or followed users and passes each page
 * to the view; it also lets the view follow or unfollow a listed user. onViewAttached must come
 * first: it stores the list type and resets paging, and it calls loadMore only after the user
 * arrives, because loadMore needs that user. Requests run on the io scheduler and results arrive
 * on the Android main thread. The id of the last entry in each page becomes maxId for the next
 * request. Paging stops on an empty page or a repeated last id, and the current user is left out
 * of every page.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.FollowSheetContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FollowSheetPresenter
    extends BasePresenter<FollowSheetContract.View> implements FollowSheetContract.Presenter {

  private final CommunitiesService communitiesService;
  private final UsersService usersService;
  private final FollowsService followsService;

  private User user;
  /**
   * type selects followers or following. maxId holds the id of the last follow entry received and
   * is passed to the next request.
   */
  private String type, maxId;
  /**
   * setMaxId clears this once a page comes back empty or repeats the previous last id; while it is
   * false, loadMore sends nothing.
   */
  private boolean canLoadMore;

  @Inject
  public FollowSheetPresenter(CommunitiesService communitiesService, UsersService usersService, FollowsService followsService) {
    this.communitiesService = communitiesService;
    this.usersService = usersService;
    this.followsService = followsService;
  }

  @Override
  public void onViewAttached(FollowSheetContract.View view, String userId, String type) {
    super.onViewAttached(view);

    this.type = type;
    // Attaching again restarts paging from the first page with an empty maxId.
    this.maxId = "";
    this.canLoadMore = true;

    addDisposable(usersService.user(userId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(user -> {
        this.user = user;
        this.view.onUserLoaded(user);
        // The first page is requested only here, after user is set, because loadMore reads
        // user.getId().
        loadMore();
      }, view::onError));
  }

  @Override
  public void loadMore() {
    Observable<List<UserFollow>> action;
    // The request is built before canLoadMore is checked, so a type other than the two supported
    // ones throws here even after paging has stopped.
    switch (type) {
      case "followers":
        action = followsService.followers(user.getId(), null, maxId);
        break;

      case "following":
        action = followsService.following(user.getId(), null, maxId);
        break;

      default:
        throw new RuntimeException("Unsupported Follow Type");
    }

    if (canLoadMore) {
      // Read synchronously so the map below can compare each listed user with it.
      User currentUser = usersService.getCurrentUserBlocking();

      addDisposable(action.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(users -> setMaxId(users))
        .map(follows -> {
          List<User> users = new ArrayList<>();

          for (UserFollow follow : follows) {
            User user;

            switch (type) {
              case "followers":
                user = follow.getFollower();
                break;

              case "following":
                user = follow.getFollowable();
                break;

              default:
                throw new RuntimeException("Unsupported Follow Type");
            }

            // Leaves the signed-in user out of the page, using User's own equals.
            if (!currentUser.equals(user)) {
              users.add(user);
            }
          }

          return users;
        })
        .subscribe(view::onLoaded, view::onError));
    }
  }

  @Override
  public void followChange(User user) {
    // Unfollows a user who is currently followed and follows one who is not. Once that completes,
    // the user is fetched again so the view gets the updated follow state.
    addDisposable((user.isFollowing() ? followsService.unfollow(user) : followsService.follow(user))
      .andThen(usersService.user(user.id)).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(view::onUserChanged, view::onError));
  }

  @Override
  public Community getCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

  private void setMaxId(List<UserFollow> follows) {
    // The assignment inside the condition sets canLoadMore from whether the page has entries, so
    // an empty page stops paging in the same step.
    if (canLoadMore = ListUtils.notEmpty(follows)) {
      UserFollow follow = ListUtils.last(follows);

      // If we're getting the same object back then stop making requests.
      if (follow.id.equals(maxId)) {
        canLoadMore = false;

      // If we're not we save the oldest loaded ID for paging.
      } else {
        maxId = follow.id;
      }

    // We got no resources so update the max ID.
    } else {
      // canLoadMore is already false here, so loadMore never sends this null; onViewAttached
      // resets it to empty.
      this.maxId = null;
    }
  }
}
