/*
 * Drives the custom-field recapture screen. On attach it asks the users service which stored
 * custom fields fail validation, matches those keys against the community's field definitions, and
 * gives the view the failing fields with the user's current values. save sends only the changed
 * values, together with the community's custom-fields version, and treats an HTTP 412 reply as the
 * field list having changed. The presenter keeps no mutable state of its own.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.CFRecaptureContract;
import com.pelbetra.base.modals.CustomFieldsModal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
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

public class CFRecapturePresenter extends BasePresenter<CFRecaptureContract.View> implements CFRecaptureContract.Presenter {

    private final CommunitiesService communitiesService;
    private final UsersService usersService;
    private final AnalyticsService analyticsService;

    @Inject
    public CFRecapturePresenter(final CommunitiesService communitiesService,
                                final UsersService usersService,
                                final AnalyticsService analyticsService) {

        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(final CFRecaptureContract.View view) {
        super.onViewAttached(view);

        // Only the keys of the validation map are used; its values are ignored.
        addDisposable(usersService.validateCustomFields()
                .subscribeOn(Schedulers.io())
                .map(Map::keySet)
                .map(invalidFields -> {

                    // Keeps community order and drops invalid keys that have no definition. For
                    // example, invalid {a, c} against fields [a, b, c] gives [a, c].
                    List<CustomField> finalList = new ArrayList<>();
                    // getCustomFields clears the community cache and blocks on a network fetch,
                    // which here runs on the io scheduler, before observeOn below.
                    for (CustomField field : getCustomFields()) {
                        if (invalidFields.contains(field.getStoreKey())) {
                            finalList.add(field);
                        }
                    }
                    return finalList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finalList -> {
                    // The user's values are read with a blocking call, here on the main thread
                    // after observeOn.
                    view.onCustomFieldsLoaded(finalList, getUserCustomFields());
                }, view::onError)

        );
    }

    @Override
    public void save(final List<Pair<String, Object>> changelist) {
        Map<String, Object> props = new HashMap<>();
        Map<String, Object> updates = new HashMap<>();

        final String key = "field";
        List<Map<String, String>> updatedFields = new ArrayList<>();

        // For a duplicate key the later value wins in updates, but updatedFields still gets one
        // entry per pair.
        if (ListUtils.notEmpty(changelist)) {
            for (Pair<String, Object> val : changelist) {
                updates.put(val.first, val.second);
                // Each call goes through getCustomFields, so n pairs cause n blocking community
                // fetches.
                updatedFields.add(getFieldAnalyticsProperties(val.first));
            }
        }

        // When no pair was collected, completion is reported at once and no request is sent.
        if (updates.isEmpty()) {
            view.onSaveComplete();
            return;
        }

        props.put(key, updatedFields);
        String cfVersion = getCommunity().getCustomFieldsVersion();
        // The side effects run on the main thread in this order: a fire-and-forget analytics
        // event, clearing CustomFieldsModal.cache, then onSaveComplete. The returned user is
        // finally pushed into User.stream.
        addDisposable(usersService.updateUser(updates, cfVersion)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(user -> analyticsService.logEvent("cf_recapture_save", props).subscribe())
        .doOnNext(user -> CustomFieldsModal.cache.clear())
        .doOnNext(user -> view.onSaveComplete())
        .subscribe(User.stream, throwable -> {
            // 412 is Precondition Failed. Any other error, HTTP or not, goes to view.onError.
            if (throwable instanceof HttpException && ((HttpException)throwable).code() == 412) {
                //someone changed it while we were in recapture... beware.
                logEvent("cf_recapture_outdated");
                view.onCustomFieldsChanged();
            } else {
                view.onError(throwable);
            }
        }));
    }

    /**
     * Community <b>object</b> needs to be reloaded from the API to get the updated field list
     */
    @Override
    public void reloadCommunity() {
        communitiesService.clearCachedCommunity();   //ensure we fetch from the API
        // The view receives only a signal, not the refetched community.
        addDisposable(communitiesService.fetchCommunity()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(community -> view.onCommunityReloaded(), throwable -> view.onError(throwable)));
    }

    @Override
    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }


    private List<CustomField> getCustomFields() {
        // Clearing the cache first makes fetchCommunity go to the API. blockingFirst then makes
        // the calling thread wait for the first emission.
        communitiesService.clearCachedCommunity();
        Community community = communitiesService.fetchCommunity().blockingFirst();
        return community.getCustomFields();
    }

    private Map<String, String> getUserCustomFields() {
        return usersService.getCurrentUserBlocking().getCustomFields();
    }

    /**
     * Maps the first field whose store key equals key from its id to its name, or returns an empty
     * map when none matches. For example, a field with id f1 and name Age gives {f1=Age}.
     */
    private Map<String, String> getFieldAnalyticsProperties(final String key) {
        Map<String, String> map = new HashMap<>();
        for (CustomField field : getCustomFields()) {
            if (field.getStoreKey().equals(key)) {
                map.put(field.getId(), field.getName());
                break;
            }
        }

        return map;
    }



}
