/*
 * Loads one group for the attached view, keeps the latest result both in memory and in the
 * DataStore, and relays permission-set changes to the view. onViewAttached must run before either
 * load method, since both read the groupId it stores. The two load methods differ in which view
 * callback receives the group and in whether the permission listener is set up. The cached getters
 * return either that stored group or synchronous results from the user and community services.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.Reducers;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class GroupViewPresenter extends BasePresenter<GroupViewContract.View>
    implements GroupViewContract.Presenter {

  private String groupId;
  /**
   * Null until a getGroup call succeeds; each later success replaces it.
   */
  private Group group;

  private final UsersService usersService;
  private final CommunitiesService communitiesService;
  private final GroupsService groupsService;
  private final UploadManager uploadManager;
  private final DataStore dataStore;

  @Inject
  public GroupViewPresenter(UsersService usersService,
                            CommunitiesService communitiesService,
                            GroupsService groupsService,
                            UploadManager uploadManager,
                            DataStore dataStore,
                            AnalyticsService analyticsService) {
    this.usersService = usersService;
    this.communitiesService = communitiesService;
    this.groupsService = groupsService;
    this.uploadManager = uploadManager;
    this.dataStore = dataStore;
    // analyticsService is an inherited BasePresenter field, set here from the constructor
    // argument.
    this.analyticsService = analyticsService;
  }

  @Override
  public void onViewAttached(GroupViewContract.View view, String groupId) {
    super.onViewAttached(view);
    this.groupId = groupId;
  }

  @Override
  public void loadGroup() {
    // Runs before the new subscriptions are added, so repeated loads start from a cleared set
    // rather than adding to earlier ones.
    clearDisposables();

    // With a null or empty groupId nothing is subscribed, not even the permission listener, and
    // the view gets no callback.
    if (!TextUtils.isEmpty(groupId)) {
      addDisposable(groupsService.getGroup(groupId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(group -> {
            this.group = group;
            Reducers.Companion.setGroup(dataStore, group);
            view.onGroupLoaded(group);
          }, view::onError));

      // observeOn comes before filter here, so the key check also runs on the main thread; only
      // CHANGED_PERMISSION_SET events reach the view.
      addDisposable(PotatoApplication.stream
          .observeOn(AndroidSchedulers.mainThread())
          .filter(action -> action.getKey().equals(ApplicationEvent.Key.CHANGED_PERMISSION_SET))
          .subscribe(action -> view.onPermissionSetChanged()));
    }
  }

  @Override
  public void loadGroupJoinRequest() {
    clearDisposables();

    // Unlike loadGroup, there is no groupId check and no permission listener. The group is cached
    // and stored the same way but reported through onGroupJoinRequestLoaded.
    addDisposable(groupsService.getGroup(groupId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(group -> {
        this.group = group;
        Reducers.Companion.setGroup(dataStore, this.group);
        view.onGroupJoinRequestLoaded(group);
      }, view::onError));
  }

  @Override
  public String getGroupId() {
    return groupId;
  }

  @Override
  public Group getCachedGroup() {
    return group;
  }

  @Override
  public UploadManager getUploadManager() {
    return uploadManager;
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
