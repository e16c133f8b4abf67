/*
 * Presenter for the join-group screen: it loads a group and the current user, and sends a join
 * application for that group. Each call runs a service request on the io scheduler and delivers
 * the result to the attached view on the Android main thread. The subscription is registered with
 * addDisposable, and failures go to view.onError. onViewAttached has to run first, because it
 * stores the groupId the other calls read.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.GroupJoinContract;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class GroupJoinPresenter extends BasePresenter<GroupJoinContract.View> implements GroupJoinContract.Presenter {

    private GroupsService groupsService;
    private UsersService usersService;
    /**
     * Set by onViewAttached and replaced by the loaded group's id in loadGroup; requestJoinGroup
     * sends whichever value is current at the time.
     */
    private String groupId;

    @Inject
    public GroupJoinPresenter(GroupsService groupsService,
                              UsersService usersService,
                              AnalyticsService analyticsService)
    {
        // analyticsService is not declared in this class, so this assigns the field inherited
        // through BasePresenter.
        this.groupsService    = groupsService;
        this.usersService     = usersService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(GroupJoinContract.View view, String groupId)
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
                subscribe(group -> {
                    view.onGroupLoaded(group);
                    // The view sees the group before groupId is overwritten with group.getId(), so
                    // later join requests use the id the service returned rather than the one
                    // passed to onViewAttached.
                    groupId = group.getId();
                }, view::onError));
    }

    @Override
    public void loadUser()
    {
        addDisposable(usersService.getMe().
                subscribeOn( Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(view::onUserLoaded, view::onError));
    }

    @Override
    public void requestJoinGroup(String bio, String application)
    {
        addDisposable(groupsService.requestJoinGroup(groupId, new GroupJoinApplication(bio, application)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(groupJoinRequest -> {
                    // The new request goes to the static GroupJoinRequest.stream first, and then
                    // the view is told, with the groupId current at that moment.
                    GroupJoinRequest.stream.accept(groupJoinRequest);
                    view.onGroupJoinRequested(groupId, groupJoinRequest);
                }, view::onError));
    }
}
