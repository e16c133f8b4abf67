/*
 * Drives a chat settings screen. On attach it loads the direct-message chat for the given user
 * ids, and later it toggles messaging or notifications or archives that chat through
 * DirectMessagingService. The current chat lives in one field that is filled only from the shared
 * static ChatUser.stream. The load and the messaging toggle publish their server results on that
 * stream, and the archive publishes a DESTROY action. Toggles and archive do nothing until a chat
 * has arrived on the stream, so onViewAttached has to run first.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.DirectMessagingSettingsContract;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.views.ToggleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DirectMessagingSettingsPresenter extends BasePresenter<DirectMessagingSettingsContract.View>
        implements DirectMessagingSettingsContract.Presenter {

    private DirectMessagingService directMessagingService;
    private CommunitiesService communitiesService;
    private UsersService usersService;

    /**
     * Set only by setChatUser from the stream subscription, and null until the first action
     * arrives; every null check below depends on it.
     */
    private ChatUser chatUser;

    @Inject
    public DirectMessagingSettingsPresenter(DirectMessagingService directMessagingService,
                                            CommunitiesService communitiesService,
                                            UsersService usersService,
                                            AnalyticsService analyticsService) {
        this.directMessagingService = directMessagingService;
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(DirectMessagingSettingsContract.View view, List<String> userIds) {
        super.onViewAttached(view);

        // Subscribed before the fetch below so that the chat the fetch publishes on the stream is
        // caught by setChatUser on the main thread.
        addDisposable(ChatUser.stream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(action -> setChatUser(action))
                .subscribe());

        // The loaded chat goes to the stream first through doOnNext and then to view.onChatLoaded;
        // on error view.onError is called and nothing is published.
        addDisposable(directMessagingService.getDirectMessage(userIds)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(chatUser -> ChatUser.stream.onNext(new Action<>(Action.Key.UPDATE, chatUser)))
                .subscribe(view::onChatLoaded, view::onError));
    }

    @Override
    public void toggleMessaging(boolean value, ToggleView toggle) {
        Map<String, String> map = new HashMap<>();
        // Form-style key for the single setting that is sent; the boolean is sent as "true" or
        // "false".
        map.put("chat[settings][messaging]", String.valueOf(value));

        if (getChatUser() != null) {
            // On failure the view gets the opposite of the requested value, e.g. a failed request
            // to turn messaging on reports false. On success the updated chat is republished on
            // the stream before the view hears of it.
            addDisposable(directMessagingService.updateDirectMessage(getChatUser().getId(), map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(chatUser -> ChatUser.stream.onNext(new Action<>(Action.Key.UPDATE, chatUser)))
                    .subscribe(usr -> view.onToggleSuccess(value, toggle),
                            err -> view.onToggleError(!value, toggle)));
        }
    }

    @Override
    public void toggleNotifications(boolean value, ToggleView toggle) {
        Map<String, String> map = new HashMap<>();
        map.put("chat[settings][notifications]", String.valueOf(value));

        if (getChatUser() != null) {
            addDisposable(directMessagingService.updateDirectMessage(getChatUser().getId(), map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(usr -> view.onToggleSuccess(value, toggle),
                            err -> view.onToggleError(!value, toggle)));
        }
    }

    @Override
    public void archiveChat() {
        if (getChatUser() != null) {
            addDisposable(directMessagingService.archiveDirectMessage(getChatUser().getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(chatUser -> ChatUser.stream.onNext(new Action<>(Action.Key.DESTROY, chatUser)))
                    .subscribe(usr -> view.onArchived(),
                            err -> view.onArchivedFailed(err)));
        }
    }

    @Override
    public Community getCachedCommunity() {
        return this.communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return this.usersService.getCurrentUserBlocking();
    }

    /**
     * Stores the value of every action whatever its key and whichever chat it holds, so a DESTROY
     * from archiveChat leaves the archived chat stored.
     */
    private void setChatUser(Action<ChatUser> action) {
        this.chatUser = action.getVal();
    }

    private ChatUser getChatUser() {
        return this.chatUser;
    }

}
