/*
 * Presenter for an onboarding step where a preuser fills in a community's custom fields and then
 * continues through migrate. getCustomFields loads the community's onboarding fields together with
 * the preuser's current answers. reloadCommunity refreshes either the cached root community or
 * targetCommunity. save posts the answers tagged with the custom-fields version of
 * targetCommunity, or else of the root community, and logs an analytics event. migrate picks a
 * credential from the flow data and passes it to the parent class's migrate overloads. The access
 * token, preuser, device id and targetCommunity all come from inherited members.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.CFOnboardingContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;

public class CFOnboardingPresenter extends OnboardingMigrationPresenter<CFOnboardingContract.View>
    implements CFOnboardingContract.Presenter {

  /**
   * Held here as well as passed to super, so this class can call the service directly.
   */
  private final CommunitiesService communitiesService;

  @Inject
  public CFOnboardingPresenter(
      CommunitiesService communitiesService,
      PrecommunitiesService precommunitiesService,
      PreusersService preusersService,
      Preferences preferences,
      UsersService usersService,
      AccountsService accountsService,
      TokenService tokenService,
      AuthService authService,
      PushTokensService pushTokensService,
      AnalyticsService analyticsService,
      Config config) {
    super(
        communitiesService,
        precommunitiesService,
        preusersService,
        preferences,
        usersService,
        accountsService,
        tokenService,
        authService,
        pushTokensService,
        analyticsService,
        config);
    this.communitiesService = communitiesService;
  }

  @Override
  public void onViewAttached(CFOnboardingContract.View v) {
    super.onViewAttached(v);
  }

  @Override
  public void getCustomFields() {
    // Combines two sources on the io thread, the community fetched with the current access token
    // and the preuser's saved answers, and gives the view both as onCustomFieldsLoaded(fields,
    // values); a failure in either goes to view::onError.
    addDisposable(
            communitiesService.getCommunityWithAuthorization(getAccessToken())
                    .subscribeOn(Schedulers.io())
                    // getUserCustomFields blocks until the preuser emits, so it runs on the io
                    // scheduler, before observeOn below.
                    .map(community -> new Pair<>(community.getOnboardingCustomFields(), getUserCustomFields()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fields -> view.onCustomFieldsLoaded(fields.first, fields.second), view::onError));
  }

  @Override
  public void reloadCommunity() {
    addDisposable(
            communitiesService.getCommunityWithAuthorization(getAccessToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(community -> {
                      // A root community replaces the cached one in communitiesService; any other
                      // community is kept in targetCommunity, which later decides the
                      // custom-fields version that save sends.
                      if (community.isRoot()) {
                        communitiesService.addCommunity(community);
                      } else {
                        targetCommunity = community;
                      }
                      view.onCommunityReloaded(community);
                    }, view::onError));
  }

  @Override
  public void save(List<Pair<String, Object>> fields) {
    Map<String, Object> formData = new HashMap<>();
    Map<String, Object> params;
    List<Map<String, String>> paramsFields = new ArrayList<>();
    // Each pair becomes a form entry keyed preuser[storeKey], e.g. ("city", "Lyon") becomes
    // preuser[city] = Lyon, and adds one analytics map; a repeated key overwrites the earlier form
    // value but still adds another analytics entry.
    if (ListUtils.notEmpty(fields)) {
      for (Pair<String, Object> f : fields) {
        String storedKey = f.first;
        Object value = f.second;
        String key = String.format("preuser[%s]", storedKey);
        formData.put(key, value);
        paramsFields.add(getFieldAnalyticsProperties(storedKey));
      }
    }

    // With no pairs there is nothing to send, so the view is told it succeeded, with no network
    // call and no analytics event.
    if (formData.isEmpty()) {
      view.onSuccess();
      return;
    }

    // Track event
    params = new HashMap<>();
    // The event carries a list of id-to-name maps, one per saved pair; a key with no matching root
    // custom field contributes an empty map.
    params.put("field", paramsFields);

    // Custom fields version
    String customFieldsVersion;
    // targetCommunity takes precedence when set; otherwise the root community's version is sent.
    if (targetCommunity != null)
      customFieldsVersion = targetCommunity.getCustomFieldsVersion();
    else
      customFieldsVersion = getRootCommunity().getCustomFieldsVersion();

    // The analytics call runs in doOnNext on the main thread, only after the update emits; its own
    // subscribe() is separate from the subscription tracked by addDisposable.
    addDisposable(preusersService.updatePreuserCustomFields(getAccessToken(), customFieldsVersion, getPreuserId(), formData, getDeviceId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(preuser -> analyticsService.logEvent("cf_onboarding_save", params).subscribe())
            .subscribe(preuser -> {
              view.onSuccess();
            }, throwable -> {
              // A 412 response is handled as a change of the custom fields: it logs
              // cf_onboarding_outdated and asks the view to reload the fields. Any other error,
              // including other HTTP codes, goes to onError.
              if (throwable instanceof HttpException && ((HttpException) throwable).code() == 412) {
                logEvent("cf_onboarding_outdated");
                view.onCustomFieldsChanged();
              } else {
                view.onError(throwable);
              }
            }));
  }

  @Override
  public void migrate(FlowParent parent) {
    // Credentials are tried in a fixed order: facebook, then twitter, then password. The first
    // non-null wrapper wins, and the password path runs even when password is null. Each cast
    // throws ClassCastException if the stored value has another type.
    String flowKey = (String) parent.getData("flow_key");

    String password = (String) parent.getData("password");
    TTTokenWrapper twitter;
    FBTokenWrapper facebook = (FBTokenWrapper) parent.getData("facebook");

    if (facebook != null) {
      super.migrate(facebook, flowKey);
      return;
    }

    twitter = (TTTokenWrapper) parent.getData("twitter");

    if (twitter != null) {
      super.migrate(twitter, flowKey);
      return;
    }

    super.migrate(password, flowKey);
  }

  @Override
  public Community getRootCommunity() {
    // Read from communitiesService each time, so a root community cached by reloadCommunity is
    // seen right away.
    return communitiesService.getRootCommunity();
  }

  /* private methods */

  private Map<String, String> getUserCustomFields() {
    // Throws if getPreuser completes without an item or its first item is not a Preuser; inside
    // getCustomFields that exception reaches view::onError.
    return ((Preuser) getPreuser().blockingFirst()).getCustomFields();
  }

  private Map<String, String> getFieldAnalyticsProperties(String storedKey) {
    Map<String, String> map = new HashMap<>();
    // Linear search over the root community's fields that stops at the first one whose store key
    // equals storedKey, e.g. id "7", name "City" and store key "city" give {7=City}; no match
    // gives an empty map. The root community is used even when save takes its version from
    // targetCommunity.
    for (CustomField cf : getRootCommunity().getCustomFields()) {
      if (cf.getStoreKey().equals(storedKey)) {
        map.put(cf.getId(), cf.getName());
        break;
      }
    }
    return map;
  }
}
