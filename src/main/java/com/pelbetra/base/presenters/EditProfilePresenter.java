/*
 * Drives the profile editing screen. On attach it loads the current user, that user's group
 * memberships and the community's custom field definitions in one zipped stream and hands them to
 * the view. Later calls send only changed profile values, new pictures or group visibility toggles
 * to the services and report back. Stream work is subscribed on the io scheduler and view
 * callbacks observed on the Android main thread. The user field, set when loading finishes, is the
 * baseline that updateUser compares against. Failures pass through onError, which gives HTTP 412
 * its own view callback.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.EditProfileContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.ToggleView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Triple;

import retrofit2.HttpException;

public class EditProfilePresenter extends BasePresenter<EditProfileContract.View> implements EditProfileContract.Presenter {

    private final CommunitiesService communitiesService;
    private final UsersService usersService;
    private final GroupsService groupsService;
    private final GroupUsersService groupUsersService;

    /**
     * Null until the onViewAttached stream emits; updateUser dereferences it, so saving before
     * loading finishes throws a NullPointerException.
     */
    protected User user;

    @Inject
    public EditProfilePresenter(CommunitiesService communitiesService, UsersService usersService, GroupsService groupsService, GroupUsersService groupUsersService, AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.groupsService = groupsService;
        this.groupUsersService = groupUsersService;

        // Fills the inherited analytics member from the constructor; when built through
        // EditProfilePresenter_Factory, the member injector assigns it again afterwards.
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(EditProfileContract.View view) {
        super.onViewAttached(view);
        // Blocking call made on the calling thread before any subscription, so subscribeOn does
        // not move it to io; getGroups and getCustomFields below are also called eagerly here.
        User currentUser = usersService.getCurrentUserBlocking();
        // zip pairs one item from each source, and Flowable.just emits once, so at most one Triple
        // reaches the subscriber; an error from any source goes to onError instead.
        addDisposable(Flowable
                .zip(
                        Flowable.just(currentUser),
                        this.getGroups(currentUser),
                        this.getCustomFields(),
                        Triple::new
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(set -> {
                    User user = set.getFirst();
                    List<Map<String, String>> groups = set.getSecond();
                    List<CustomField> customFields = set.getThird();

                    this.user = user;
                    view.onUserLoaded(user);
                    // Reads the current community again, a blocking call, on the main thread
                    // inside the subscriber.
                    view.onGroupsLoaded(groups, getCurrentCommunity().getHasGroup());
                    // Passes both the community's field definitions and the user's stored values,
                    // keyed by store key, so the view can prefill each field.
                    view.onCustomFieldsLoaded(customFields, user.getCustomFields());
                    view.onLoadComplete();
                }, this::onError));
    }

    @Override
    public void updateUser(String name, String biography, List<Pair<String, Object>> customFieldValues) {
        // map collects only changed values to send, and options carries the analytics properties
        // for the profile_edited event.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> options = new HashMap<>();
        // Holds plain field names and per-custom-field property maps alike
        List<Object> fields = new ArrayList<>();

        // name and biography must be non-null, since equals is called on them directly.
        if (!name.equals(user.getName())) {
            map.put("name", name);
            fields.add("name");
        }

        if (!biography.equals(user.getBiography())) {
            map.put("biography", biography);
            fields.add("biography");
        }

        // Example: if the name changed and one custom field with store key "k" changed, map
        // becomes {name, k} and fields becomes ["name", {thatFieldId: thatFieldName}].
        if (ListUtils.notEmpty(customFieldValues)) {
            Map<String, String> userCustomFields = user.getCustomFields();
            for (Pair<String, Object> customFieldValue : customFieldValues) {
                String key = customFieldValue.first;
                // The stored value may be null when the user has no entry for this key; comparison
                // is left to CustomField.equalValues.
                if (!CustomField.equalValues(userCustomFields.get(key), customFieldValue.second)) {
                    // Custom values share one map with name and biography, keyed by their store
                    // key.
                    map.put(key, customFieldValue.second);
                    fields.add(getFieldAnalyticsProperties(key));
                }
            }
        }

        // Nothing changed, so the save is reported done with no network call and no analytics
        // event.
        if (map.isEmpty()) {
            view.onSaveComplete();
            return;
        }

        options.put("field", fields);

        // The community's custom field version travels with the update; a rejection as outdated
        // comes back through onError's 412 branch.
        String version = getCurrentCommunity().getCustomFieldsVersion();

        // The analytics event is logged and onSaveComplete is called only when the update emits,
        // both on the main thread and before the result reaches User.stream.
        addDisposable(usersService.updateUser(map, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(__ -> analyticsService.logEvent("profile_edited", options).subscribe())
                .doOnNext(__ -> view.onSaveComplete())
                .subscribe(User.stream, this::onError));
    }

    @Override
    public void updateProfilePicture(File image) {
        Map<String, Object> analyticsProperties = new HashMap<>();
        analyticsProperties.put("field", "icon");
        // Here doOnNext sits before subscribeOn and observeOn, so the analytics call runs on the
        // io thread, not the main thread as in updateUser.
        addDisposable(usersService.updateUserIcon(image)
                .doOnNext(__ -> analyticsService.logEvent("profile_edited", analyticsProperties).subscribe())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onProfilePictureUpdated, this::onError));
    }

    @Override
    public void updateCoverPicture(File image) {
        Map<String, Object> analyticsProperties = new HashMap<>();
        analyticsProperties.put("field", "cover_image");
        addDisposable(usersService.updateUserCoverImage(image)
                .doOnNext(__ -> analyticsService.logEvent("profile_edited", analyticsProperties).subscribe())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onCoverPictureUpdated, this::onError));
    }

    @Override
    public void updateGroupUserVisibility(String groupId, Boolean visible, ToggleView toggle) {
        // Only the visible flag is set on the request body; visible must not be null, because the
        // error path unboxes it with !visible.
        GroupUser groupUser = new GroupUser();
        groupUser.setVisible(visible);
        addDisposable(groupUsersService.updateGroupUser(groupId, new GroupUser.Request(groupUser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        __ -> toggle.setState(visible),
                        tr -> {
                            toggle.setState(!visible);
                            this.onError(tr);
                        }
                ));
    }

    @Override
    public Community getCurrentCommunity() {
        // Blocking; it runs on whatever thread calls it, including the main thread from the load
        // subscriber and from updateUser.
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public void reloadCommunity() {
        communitiesService.clearCachedCommunity();
        // The fetched community itself is not passed on; the view is only told that the reload
        // finished.
        addDisposable(communitiesService.fetchCommunity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> view.onCommunityReloaded(), this::onError));
    }

    private void onError(Throwable tr) {
        // 412: the community's custom fields changed since they were loaded
        if (tr instanceof HttpException && ((HttpException) tr).code() == 412) {
            logEvent("profile_cf_outdated");
            view.onCustomFieldsChanged();
        } else {
            view.onError(tr);
        }
    }

    /**
     * Emits one map per group membership, in the order of groupUsers. Each map gets "show" and,
     * from the group with the matching id, "id", "name" and "restricted", all as strings. Example:
     * a membership in g1 that is visible, with g1 named Team and restricted, gives {show: "true",
     * id: "g1", name: "Team", restricted: "true"}. A membership with no matching group keeps only
     * "show". Because the inner loop does not stop at a match, a later group with the same id
     * overwrites an earlier one.
     */
    private Flowable<List<Map<String, String>>> getGroups(User user) {
        return Flowable
                .zip(
                        groupsService.listMyGroups(user.getId()),
                        groupUsersService.listGroupUsersForUser(),
                        (myGroups, groupUsers) -> {
                            List<Map<String, String>> groups = new ArrayList<>();
                            for(GroupUser groupUser : groupUsers) {
                                Map<String, String> map = new HashMap<>();
                                map.put("show", String.valueOf(groupUser.isVisible()));
                                for(Group group : myGroups) {
                                    if(!groupUser.getGroupId().equals(group.getId())) {
                                        continue;
                                    }
                                    map.put("id", group.getId());
                                    map.put("name", group.getName());
                                    map.put("restricted", String.valueOf(group.getGroupType() == Group.Type.RESTRICTED));
                                }
                                groups.add(map);
                            }
                            return groups;
                        }
                );
    }

    /**
     * getCurrentCommunity runs immediately when this method is called, not on subscription, so it
     * blocks the calling thread.
     */
    private Flowable<List<CustomField>> getCustomFields() {
        return Flowable
                .just(getCurrentCommunity())
                .map(Community::getCustomFields);
    }

    /**
     * Returns a one-entry map from id to name for the first field whose store key matches; if none
     * matches, the map is empty and still gets added to the analytics list.
     */
    private Map<String, String> getFieldAnalyticsProperties(String storeKey) {
        Map<String, String> map = new HashMap<>();
        for (CustomField field : getCurrentCommunity().getCustomFields()) {
            if (field.getStoreKey().equals(storeKey)) {
                map.put(field.getId(), field.getName());
                break;
            }
        }
        return map;
    }
}
