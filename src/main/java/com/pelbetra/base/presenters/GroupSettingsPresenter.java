/*
 * Presenter for a group's settings screen: it loads the group and the user's own membership,
 * leaves the group, and edits and saves the membership bio. It also toggles home following,
 * subscription and profile visibility. Requests run on the io scheduler and report to the view on
 * the Android main thread, each registered through addDisposable. State shared between calls is
 * groupId, the followId needed to undo a follow, and the locally edited groupUser that saveUser
 * sends. When a toggle fails, the view is told the opposite of the requested value.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.GroupSettingsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.GroupFollow;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.views.ToggleView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class GroupSettingsPresenter extends BasePresenter<GroupSettingsContract.View>
    implements GroupSettingsContract.Presenter
{
    private CommunitiesService communitiesService;
    private GroupsService groupsService;
    private GroupUsersService groupUsersService;
    /**
     * Set on attach and overwritten with the loaded group's id in loadGroup.
     */
    private String groupId;
    /**
     * Id of the current follow, taken from the loaded group or from a new follow; setAddToHome
     * passes it when unfollowing.
     */
    private String followId;
    /**
     * Held separately from the other disposables so that loadGroupUser can cancel its previous
     * request.
     */
    private Disposable groupUserDisposable;
    /**
     * Local edits of the membership, starting from an empty GroupUser made in the constructor;
     * updateBio and setProfileVisible change it, and saveUser sends it.
     */
    private GroupUser groupUser;

    @Inject
    public GroupSettingsPresenter(CommunitiesService communitiesService,
                                  GroupsService groupsService,
                                  GroupUsersService groupUsersService,
                                  AnalyticsService analyticsService)
    {
        this.communitiesService = communitiesService;
        this.groupsService      = groupsService;
        this.groupUsersService  = groupUsersService;
        this.analyticsService   = analyticsService;
        this.groupUser          = new GroupUser();
    }

    @Override
    public void onViewAttached(GroupSettingsContract.View view, String groupId)
    {
        super.onViewAttached(view);
        this.groupId = groupId;
    }

    @Override
    public void loadGroup()
    {
        addDisposable(groupsService.getGroup(groupId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        group -> {
                            groupId = group.id;
                            // followId is only replaced when the group has a follow; otherwise it
                            // keeps its earlier value.
                            if(group.hasFollow())
                                followId = group.getFollowId();
                            view.onGroupLoaded(group);
                        },
                        view::onError));
    }

    @Override
    public void loadGroupUser() {
        // Disposing the last request first keeps repeated calls from leaving several membership
        // loads running.
        RxUtils.dispose(groupUserDisposable);
        // take(1) passes on only the first membership value and then ends the subscription.
        addDisposable(groupUserDisposable = groupUsersService.getMyGroupUser(groupId).
                take(1).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(view::onGroupUserLoaded, view::onError));
    }

    @Override
    public void leaveGroup()
    {
        // The emitted value is ignored; the view is only told that leaving succeeded.
        addDisposable(groupsService.leaveGroup(groupId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(groupUser -> view.onGroupLeave(), view::onError));
    }

    @Override
    public void updateBio(String bio)
    {
        // Only the local copy changes; nothing is sent until saveUser.
        groupUser.setBio(bio);
    }

    @Override
    public void saveUser()
    {
        // Sends every field held in groupUser, including any visibility set earlier by
        // setProfileVisible.
        addDisposable(groupUsersService.updateGroupUser(groupId, new GroupUser.Request(groupUser)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(groupUser -> view.onUserSaved(), view::onError));
    }

    @Override
    public void setAddToHome(boolean add, ToggleView toggleView) {
        // Following records the new follow's id in doOnNext before the subscriber runs, so a later
        // unfollow through this presenter passes that id.
        Observable<GroupFollow> followObservable = add ?
                groupsService.followGroup(groupId).doOnNext(groupFollow -> followId = groupFollow.id) :
                groupsService.unfollowGroup(groupId, followId);
        // On failure the view gets !add, which is the value the toggle held before the request.
        addDisposable(followObservable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        groupFollow -> view.onToggleSuccess(add, toggleView),
                        error -> view.onToggleError(!add, toggleView, error)));
    }

    @Override
    public void setSubscribe(boolean subscribe, ToggleView toggleView) {
        // Example: with subscribe true this calls subscribeToGroup, and if that fails the view
        // receives onToggleError(false, ...).
        Completable completable = subscribe ?
                groupsService.subscribeToGroup(groupId) :
                groupsService.unsubscribeFromGroup(groupId);
        addDisposable(completable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        () -> view.onToggleSuccess(subscribe, toggleView),
                        error -> view.onToggleError(!subscribe, toggleView, error)));
    }

    @Override
    public void setProfileVisible(boolean profileVisible, ToggleView toggleView) {
        // The field keeps the choice for a later saveUser, while the request below is built from a
        // fresh local GroupUser that shadows the field and carries only the visibility flag.
        groupUser.setVisible(profileVisible);
        GroupUser groupUser = new GroupUser();
        groupUser.setVisible(profileVisible);
        addDisposable(groupUsersService.updateGroupUser(groupId, new GroupUser.Request(groupUser)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        newGroupUser -> view.onToggleSuccess(profileVisible, toggleView),
                        error -> view.onToggleError(!profileVisible, toggleView, error)));
    }

    @Override
    public Community getCommunity()
    {
        // Returns the service result directly on the calling thread, with no scheduler switch.
        return communitiesService.getCurrentCommunityBlocking();
    }

}
