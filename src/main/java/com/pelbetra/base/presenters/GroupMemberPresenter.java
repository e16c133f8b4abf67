/*
 * Presenter for a group's member list: it shows the cached group, runs member searches with cursor
 * paging, and toggles following a member. Paging state lives in canLoadMore and maxId.
 * onViewAttached and any non-paging search reset that state, and each result page updates it
 * through setMaxId. Service calls run on the io scheduler, deliver to the view on the Android main
 * thread and report failures to the inherited errorConsumer.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.GroupMemberContract;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.Selectors;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class GroupMemberPresenter extends BaseGroupPresenter<GroupMemberContract.View> implements GroupMemberContract.Presenter {

    private final GroupUsersService groupUsersService;
    private final FollowsService followsService;
    private final DataStore dataStore;
    /**
     * Turns false once a page comes back empty or null; search then sends no request until a
     * non-paging search resets it.
     */
    private boolean canLoadMore;
    /**
     * Id of the last member in the latest page, or null when there is none.
     */
    private String maxId;

    @Inject
    public GroupMemberPresenter(CommunitiesService communitiesService,
                                UsersService usersService,
                                GroupsService groupsService,
                                GroupUsersService groupUsersService,
                                FollowsService followsService,
                                DataStore dataStore)
    {
        super(communitiesService, usersService, groupsService);
        this.groupUsersService = groupUsersService;
        this.followsService    = followsService;
        this.dataStore         = dataStore;
    }

    @Override
    public void onViewAttached(GroupMemberContract.View view, String groupId) {
        super.onViewAttached(view);
        this.groupId = groupId;
        maxId = "";
        canLoadMore = true;
        // During attach the group is drawn straight from the local DataStore, without a network
        // call, so the view has something to show before any search.
        view.onGroupLoaded(Selectors.Companion.getGroup(dataStore, groupId));
    }

    @Override
    public void search(String query, boolean paging, boolean verified, String maxId)
    {
        // A new search (paging false) clears the end-of-list flag first, so a fresh query always
        // gets at least one request.
        handlePaging(paging);

        if(canLoadMore())
        {
            // The cursor sent here is the maxId argument, which shadows the field set by setMaxId.
            addDisposable(groupUsersService.listMembersForGroup(groupId, query, verified, maxId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(groupUsers -> {
                    // Example: a page of members [a, b, c] leaves canLoadMore true and maxId set
                    // to c's id; a following empty page sets canLoadMore false and maxId null, so
                    // later paging calls return without a request.
                    setMaxId(groupUsers);
                    view.drawSearch(groupUsers, paging);
                }, errorConsumer));
        }
    }

    @Override
    public void follow(User user) {
        // The choice rests on the isFollowing flag of the user object the caller passes, so one
        // call flips that state.
        Completable completable = user.isFollowing() ? followsService.unfollow(user) : followsService.follow(user);
        // andThen starts the user fetch only after the follow change completes; if the change
        // fails, no fetch runs and errorConsumer gets the error. The view receives the refreshed
        // user, not the one passed in.
        addDisposable(completable.
                andThen(usersService.user(user.id)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(view::drawUserChange, errorConsumer));
    }

    protected void handlePaging(boolean paging) {
        if(!paging)
        {
            canLoadMore = true;
            maxId = null;
        }
    }

    protected boolean canLoadMore() { return canLoadMore; }

    protected void setMaxId(List<GroupUser> items)
    {
        // A null list and an empty list both count as the end of the list.
        canLoadMore = items != null && !items.isEmpty();
        maxId = canLoadMore ? items.get(items.size() - 1).id : null;
    }
}
