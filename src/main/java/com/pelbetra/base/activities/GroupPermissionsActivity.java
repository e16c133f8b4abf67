/*
 * Loads one group by id and fills in text on its type and on how to join it. After injection and
 * the authorization check, the layout is inflated and the presenter attached, then a single group
 * value is fetched off the main thread and handed to onGroupLoaded. That method picks a name text
 * and join text pair by group type and tints the name with the group's color. Load failures go to
 * onError.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.GroupPermissionsContract;
import com.pelbetra.base.databinding.ActivityGroupPermissionsBinding;
import com.pelbetra.base.models.Group;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Explains why a post of a group can't be acted on: what kind of group it is, how one joins it, and
 * that only its members may comment, like or share.
 */
public class GroupPermissionsActivity extends InjectedActivity<GroupPermissionsContract.Presenter> {

  // Extras
  public static final String EXTRA_GROUP_ID = "GroupPermissionsActivity.extra_group_id";

  protected ActivityGroupPermissionsBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getViewComponent().inject(this);
    // Returns before inflating, so binding stays null and neither the presenter nor the group load
    // is started for an unauthorized user.
    if (!isAuthorized()) return;

    binding = ActivityGroupPermissionsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    presenter.onViewAttached(this);

    binding.activityGroupPermissionsBack.setImageResource(R.drawable.ic_arrow_back_light);
    binding.activityGroupPermissionsBack.setOnClickListener(v -> finish());

    // The presenter offers no group calls, so the group comes straight from the groups service.
    addDisposable(getAppComponent().groupsService().getGroup(getIntent().getStringExtra(EXTRA_GROUP_ID))
        .take(1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onGroupLoaded, this::onError));
  }

  protected void onGroupLoaded(Group group) {
    // Both are final and assigned exactly once in each branch, so the compiler proves every path
    // sets them before use.
    final int nameType;
    final int joinType;
    switch (group.getGroupType()) {
      case GATED:
        nameType = R.string.activity_group_permissions_name_gated;
        joinType = R.string.activity_group_permissions_join_gated;
        break;
      case CLOSED:
        nameType = R.string.activity_group_permissions_name_closed;
        joinType = R.string.activity_group_permissions_join_closed;
        break;
      case RESTRICTED:
        nameType = R.string.activity_group_permissions_name_restricted;
        joinType = R.string.activity_group_permissions_join_restricted;
        break;
      case OPEN:
      // OPEN shares the default branch, so any type not listed above gets the open texts.
      default:
        nameType = R.string.activity_group_permissions_name_open;
        joinType = R.string.activity_group_permissions_join_open;
        break;
    }

    binding.activityGroupPermissionsNameType.setTextColor(group.getColor());
    // The group's name is inserted into the chosen name format.
    binding.activityGroupPermissionsNameType.setText(getString(nameType, group.getName()));
    binding.activityGroupPermissionsJoinType.setText(joinType);
    binding.activityGroupPermissionsGroupText.setText(getString(R.string.activity_group_permissions_group_text, group.getName()));
  }
}
