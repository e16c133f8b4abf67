/*
 * Base for presenters that work with groups. It holds the community, user and group services and
 * exposes lookups of the current community and user. It also offers one shared error consumer for
 * Rx subscriptions, which filters forbidden responses before they reach the view.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.views.BaseView;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

public abstract class BaseGroupPresenter<V extends BaseView> extends BasePresenter<V> {

    public String groupId;

    public final CommunitiesService communitiesService;
    public final UsersService usersService;
    public final GroupsService groupsService;

    public BaseGroupPresenter(CommunitiesService communitiesService, UsersService usersService, GroupsService groupsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.groupsService = groupsService;
    }

    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    /**
     * HTTP 403 errors are dropped. Every other throwable goes to the attached view, so this must
     * only run after onViewAttached, or view is still null.
     */
    public final Consumer<Throwable> errorConsumer = tr -> {
        if (tr instanceof HttpException && ((HttpException) tr).code() == 403) {
            // Forbidden responses are not reported to the view
        } else {
            view.onError(tr);
        }
    };

}
