/*
 * Loads a user by id, then that user's groups and custom fields, and keeps the view current
 * through shared streams. User.stream forwards updates equal to the loaded user. Approved
 * GroupJoinRequest.stream entries for that user's id, and GroupUser.stream entries for that user,
 * both reload the groups. The stored user links the initial load to these stream filters. The
 * custom fields shown depend on whether the viewed user is the current user: on one's own profile
 * every community field is shown, for anyone else only fields with PROFILE visibility.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.UserAboutContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserAboutPresenter extends BasePresenter<UserAboutContract.View> implements UserAboutContract.Presenter {
    private final CommunitiesService communitiesService;
    private final UsersService userService;
    private final GroupsService groupsService;
    /**
     * Set when the load by id succeeds. It is read by the stream filters, by loadGroups and when
     * matching updates.
     */
    private User user;

    @Inject
    public UserAboutPresenter(CommunitiesService communitiesService,
                              UsersService userService, GroupsService groupsService, AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.userService = userService;
        this.groupsService = groupsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(UserAboutContract.View view, String userId) {
        super.onViewAttached(view);

        // Order inside the callback matters: the user is stored before loadGroups, which reads
        // user.getId(), and loadFields gets the same user.
        addDisposable(userService.user(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(u -> {
                    user = u;
                    loadGroups();
                    loadFields(u);
                    view.onUserLoaded(u);
                }, view::onError));

        // Only updates equal to the loaded user reach the view, so changes to other users are
        // ignored.
        addDisposable(User.stream
                .filter(u -> u.equals(user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onUserLoaded, view::onError));

        // A request reloads groups only when it is approved and belongs to the loaded user's id;
        // other states and other users are dropped.
        addDisposable(GroupJoinRequest.stream
            .filter(r -> r.getState() == GroupJoinRequest.State.APPROVED && r.getUserId().equals(user.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(__-> loadGroups(), view::onError));

        // Entries without a user are skipped before equals is called, and only memberships of the
        // loaded user trigger a reload.
        addDisposable(GroupUser.stream
                .filter(g -> g.getUser() != null && g.getUser().equals(user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__-> loadGroups(), view::onError));
    }

    @Override
    public Community getCurrentCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    /**
     * Each result is shown together with the current community's hasGroup flag, which is read when
     * the groups arrive, on the main thread.
     */
    private void loadGroups() {
        addDisposable(groupsService.listGroupsForUser(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((g) -> view.onGroupsLoaded(g, getCurrentCommunity().getHasGroup()), view::onError));

    }

    private void loadFields(User user) {
        // Flowable.just takes an already computed value, so getCurrentCommunityBlocking runs on
        // the calling thread when this line executes, not on the io scheduler. The maps below run
        // on the main thread.
        addDisposable(Flowable.just(communitiesService.getCurrentCommunityBlocking())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Community::getCustomFields)
                .map(fields -> {
                    // On one's own profile the full list is returned unchanged. For someone else
                    // with fields [A with PROFILE visibility, B with any other], the result is
                    // [A].
                    if (user.equals(userService.getCurrentUserBlocking())) return fields;

                    List<CustomField> list = new ArrayList<>();
                    for (CustomField field : fields) {

                        if (field.getVisibilityEnum() == CustomField.Visibility.PROFILE)  {
                            list.add(field);
                        }
                    }

                    return list;
                })
                .subscribe((fields) ->  view.onCustomFieldsLoaded(fields, user.getCustomFields()),
                            view::onError));
    }
}
