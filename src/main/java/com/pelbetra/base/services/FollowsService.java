/*
 * Wraps the follow and block endpoints. The list calls pass straight through, and followers and
 * following send "users" as the fourth argument. Follow, unfollow, block and unblock each send one
 * request and then reload the affected user through UsersService, so the returned Completable ends
 * only after that reload. Follow and unfollow also log an analytics event.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;
import com.pelbetra.base.network.apis.FollowsApi;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowsService {

  private final FollowsApi followsApi;
  private final UsersService usersService;
  private final AnalyticsService analyticsService;

  public FollowsService(
    FollowsApi followsApi,
    UsersService usersService,
    AnalyticsService analyticsService
  ) {
    this.followsApi = followsApi;
    this.usersService = usersService;
    this.analyticsService = analyticsService;
  }

  public Observable<List<UserFollow>> followers(String userId, String maxId, String minId) {
    return followsApi.followers(userId, maxId, minId, "users");
  }

  public Observable<List<UserFollow>> following(String userId, String maxId, String minId) {
    return followsApi.following(userId, maxId, minId, "users");
  }

  public Completable follow(final User user) {
    Map<String, String> map = new HashMap<>();
    // The "own" attribute holds whether the target user is verified, as the string "true" or
    // "false".
    map.put("own", user.isVerified() ? "true" : "false");
    // The analytics subscription has no handlers and is not awaited, so it does not hold back the
    // reload.
    return followsApi.follow(user.id)
      .doOnNext(__ -> analyticsService.logEvent ("followed", map).subscribe())
      .flatMapCompletable(__ -> usersService.reloadUser(user.id));
  }

  public Completable unfollow(final User user) {
    Map<String, String> map = new HashMap<>();
    map.put("own", user.isVerified() ? "true" : "false");
    // Unfollow sends the follow record id taken from the user along with the user id. Unblock
    // sends only the block id.
    return followsApi.unfollow(user.id, user.getFollowId())
      .doOnNext(__ -> analyticsService.logEvent ("unfollowed", map).subscribe())
      .flatMapCompletable(__ ->   usersService.reloadUser(user.id));
  }

  public Completable block(final User user) {
    return followsApi.block(user.id)
      .flatMapCompletable(__ -> usersService.reloadUser(user.id));
  }

  public Completable unblock(final User user) {
    return followsApi.unblock(user.getBlockId())
      .flatMapCompletable(__ -> usersService.reloadUser(user.id));
  }

  public Observable<List<UserFollow>> blocks(String maxId, String minId) {
    return followsApi.blocks(maxId, minId);
  }

}
