/*
 * Presents the slide-out menu: the current community, the current user, the user's groups, custom
 * menu items, and routes opened with a short-lived token. onViewAttached must run before the other
 * calls, because it hands the view to BasePresenter and stores the userId that getGroups reads.
 * Community and user come from blocking service lookups. Streamed work runs on the io scheduler
 * and is delivered to the view on the Android main thread. Groups arrive twice: first from
 * DataStore, then from the server, and the server list is written back into DataStore.
 */
package com.pelbetra.base.presenters;

import android.net.Uri;

import com.google.common.collect.Lists;
import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.Reducers;
import com.pelbetra.base.utils.Selectors;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SlideMenuPresenter extends BasePresenter<SlideMenuContract.View> implements SlideMenuContract.Presenter {
  private final UsersService usersService;

  private final GroupsService groupsService;

  private final CommunitiesService communitiesService;

  private final ShortLivedTokensService shortLivedTokensService;

  private final DataStore dataStore;

  private final Ability ability;

  /**
   * Null until onViewAttached runs. getGroups passes it both to the DataStore selectors and to the
   * server request.
   */
  private String userId;

  @Inject
  public SlideMenuPresenter(UsersService usersService, GroupsService groupsService,
      CommunitiesService communitiesService, ShortLivedTokensService shortLivedTokensService,
      AnalyticsService analyticsService, DataStore dataStore, Ability ability) {
    this.usersService = usersService;
    this.groupsService = groupsService;
    this.communitiesService = communitiesService;
    this.shortLivedTokensService = shortLivedTokensService;
    // This field is inherited rather than declared here. SlideMenuPresenter_Factory.get later
    // calls injectAnalyticsService on the new instance as well.
    this.analyticsService = analyticsService;
    this.dataStore = dataStore;
    this.ability = ability;
  }

  @Override
  public void onViewAttached(SlideMenuContract.View view, String userId) {
    super.onViewAttached(view);
    this.userId = userId;
    // Draws the community straight from the blocking cache lookup, so the menu shows something
    // before any other request runs.
    this.view.drawCommunity(getCachedCommunity());
  }

  @Override
  public void getCommunity() {
    view.drawCommunity(getCachedCommunity());
  }

  @Override
  public void getUser() {
    // The subscription is registered through addDisposable. The user stream is subscribed on the
    // io scheduler, and every emitted user and any error reach the view on the main thread.
    addDisposable(usersService.getMeFlowable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::drawUser, view::onError));
  }

  @Override
  public void getGroups() {
    // The first onNext is sent synchronously from the groups already in DataStore for this user.
    // The server request then emits a second, fresher list. Setting that request as the emitter's
    // disposable means that disposing the outer subscription also cancels it.
    addDisposable(Observable.<List<Group>>create(emitter -> {
      List<String> myGroups = Selectors.Companion.getMyGroups(dataStore, userId);
      emitter.onNext(Selectors.Companion.getGroups(dataStore, myGroups));
      emitter.setDisposable(groupsService.listMyGroups(userId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(serverGroups -> {
            // The groups are stored first and then this user's id list, so the next cached
            // emission in getGroups resolves the new ids against the new groups.
            Reducers.Companion.setGroups(dataStore, serverGroups);
            // Lists.transform gives a view that maps each server group to its id, so the stored
            // list holds ids only.
            Reducers.Companion.setMyGroups(dataStore, userId, Lists.transform(serverGroups, input -> input.id));
          })
          .subscribe(emitter::onNext, emitter::onError, emitter::onComplete));
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::drawGroups, view::onError));
  }

  @Override
  public void getMenuItems() {
    // This calls getCachedCommunity twice, which means two blocking lookups per call.
    view.drawCustomMenuItems(getCachedCommunity(), getCachedCommunity().getMenuItems());
  }

  @Override
  public void openRouteWithToken(String route) {
    // If the community has no URL for this route, nothing is requested and the view receives no
    // callback at all.
    String url = getCachedCommunity().getRoute(route);
    if (!TextUtils.isEmpty(url)) {
      addDisposable(shortLivedTokensService.getToken()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(shortLivedToken -> {
            // The token is appended as an extra query parameter. For example, a route ending in
            // ?tab=1 becomes ?tab=1&short_lived_token=T, where T is the fetched token. The true
            // flag is passed to view.onUrl along with the URL.
            Uri.Builder uriWithToken = Uri.parse(url).buildUpon();
            uriWithToken.appendQueryParameter("short_lived_token", shortLivedToken.getToken());
            view.onUrl(uriWithToken.build().toString(), true);
          }, view::onError));
    }
  }

  @Override
  public int getControlCenterVisibility() {
    // The control center shows only when Ability allows the cached user to READ
    // "control_center_url". Otherwise the view is GONE, so it takes no space instead of being
    // merely hidden.
    if (ability.can(getCachedUser(), Ability.Action.READ, "control_center_url")) {
      return android.view.View.VISIBLE;
    } else {
      return android.view.View.GONE;
    }
  }

  @Override
  public Community getCachedCommunity() {
    // A blocking call, so it runs on whatever thread calls it, including the main thread in
    // onViewAttached and getMenuItems.
    return communitiesService.getCurrentCommunityBlocking();
  }

  @Override
  public User getCachedUser() {
    return usersService.getCurrentUserBlocking();
  }
}
