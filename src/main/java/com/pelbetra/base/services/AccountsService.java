/*
 * Switches the signed-in account and the current community together, and announces each switch on
 * the application event stream. Selecting a user makes that user's community current, clears two
 * modal caches, posts CHANGED_USER and can then request a reset to the main screen. An empty id
 * falls back to the root community and can request the welcome screen instead. Lookups by
 * community id or slug resolve to one of the user's own accounts and reuse the same path, and
 * removing a user drops its tokens before switching to a remaining account.
 */
package com.pelbetra.base.services;

import android.content.Intent;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.modals.CustomFieldsModal;
import com.pelbetra.base.modals.TermsOfServiceModal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.TextUtils;

import java.util.List;

public class AccountsService {
    private final TokenService tokenService;
    private final PushTokensService pushTokensService;
    private final CommunitiesService communitiesService;
    private final UsersService usersService;

    public AccountsService(TokenService tokenService, PushTokensService pushTokensService, CommunitiesService communitiesService, UsersService usersService) {
        this.tokenService = tokenService;
        this.pushTokensService = pushTokensService;
        this.communitiesService = communitiesService;
        this.usersService = usersService;
    }

    public boolean setUserId(String id) {
        return setUserId(id, null, true);
    }

    public boolean setUserId(String id, boolean launch) {
        return setUserId(id, null, launch);
    }

    /**
     * Returns false for an empty id even though it switches to the root community, and otherwise
     * returns whatever usersService reports. The user-change steps run only when that call returns
     * true. The launch flag controls navigation only, not the state changes.
     */
    public boolean setUserId(String id, Intent intent, boolean launch) {
        boolean result;
        if (TextUtils.isEmpty(id)) {
            Community root = communitiesService.getRootCommunity();
            communitiesService.setCurrentCommunityId(root.getId());
            result = false;
            if (launch) {
                launchWelcome();
            }
        } else {
            result = usersService.setCurrentUserId(id);
            if (result) {
                // Loaded after the id is stored, so the community is taken from the newly selected
                // user.
                User user = usersService.getCurrentUserBlocking(true);
                communitiesService.setCurrentCommunityId(user.getCommunityId());
                // Cleared so that modal data cached for the previous user is not shown to the new
                // one.
                TermsOfServiceModal.cache.clear();
                CustomFieldsModal.cache.clear();
                PotatoApplication.stream.accept(new ApplicationEvent<>(ApplicationEvent.Key.CHANGED_USER));
                if (launch) {
                    launchMain(intent);
                }
            }
        }
        return result;
    }

    public boolean setCommunityId(String id) {
        return setCommunityId(id, null);
    }

    /**
     * Switches only when the caller has an account in that community and that community is not
     * already current. For example, passing the current community's id returns false and launches
     * nothing. A match always launches main with the deeplink.
     */
    public boolean setCommunityId(String id, Intent deeplink) {
        Community community = communitiesService.getCurrentCommunityBlocking();
        User user = usersService.getMyUserForCommunity(id);
        if (user != null && !community.getId().equals(id)) {
            return setUserId(user.getId(), deeplink, true);
        } else {
            return false;
        }
    }

    public boolean setCommunitySlug(String slug) {
        return setCommunitySlug(slug, null);
    }

    public boolean setCommunitySlug(String slug, Intent deeplink) {
        Community community = communitiesService.findBySlug(slug);
        if (community != null) {
            return setCommunityId(community.getId(), deeplink);
        } else {
            return false;
        }
    }

    public void removeCurrentUser() {
        if (usersService.getCachedUser() != null) {
            removeUser(usersService.getCachedUser().getId());
        }
    }

    public void removeUser(String id) {
        if (!TextUtils.isEmpty(id)) {
            pushTokensService.deleteCurrentPushToken();
            tokenService.removeUserAccessToken(id);
            usersService.removeMyUser(id);
            // The remaining accounts are read synchronously, after the removed one is gone, so the
            // first of them becomes the new current user.
            List<User> users = usersService.getMyUsers().blockingFirst();
            if (ListUtils.notEmpty(users)) {
                setUserId(users.get(0).getId());
            } else {
                // Passing null takes the empty-id branch: the root community becomes current and
                // the welcome screen is requested.
                setUserId(null, null, true);
            }
        }
    }

    private void launchMain(Intent intent) {
        ApplicationEvent<Intent> event = new ApplicationEvent<>(ApplicationEvent.Key.NAVIGATION_RESET_MAIN, intent);
        PotatoApplication.stream.accept(event);
    }

    private void launchWelcome() {
        ApplicationEvent<Void> event = new ApplicationEvent<>(ApplicationEvent.Key.NAVIGATION_RESET_WELCOME, null);
        PotatoApplication.stream.accept(event);
    }
}
