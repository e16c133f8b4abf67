/*
 * When the view attaches, the presenter loads the community's custom fields and reports them
 * through onCustomFieldsLoaded. That method builds one view per field and ties the save button to
 * the fields' combined validity. save collects store key and value pairs from those views and
 * hands them to the presenter, which answers with onSaveComplete or onError. When the server
 * reports that the fields changed, the user confirms a reload and the screen restarts itself to
 * rebuild from the refreshed community.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.CFRecaptureContract;
import com.pelbetra.base.databinding.ActivityCfRecaptureBinding;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.CustomFieldView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Opened by the CustomFieldsModal: asks again for the custom fields the server reports as missing
 * or invalid, and saves them with the community's custom fields version.
 */
public class CFRecaptureActivity extends InjectedActivity<CFRecaptureContract.Presenter>
    implements CFRecaptureContract.View {

  protected ActivityCfRecaptureBinding binding;

  /**
   * The field views in the order they were added, so save() sees the same set as the container.
   */
  private List<CustomFieldView> customFieldViews = new LinkedList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCfRecaptureBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Attaching asks the server which fields are invalid; onCustomFieldsLoaded builds them.
    getViewComponent().inject(this);
    presenter.onViewAttached(this);
    presenter.logEvent("cf_recapture_viewed");

    setUpView();
    setUpKeyboard();
  }

  @Override
  public List<Modal> getModals() {
    // This screen is itself what the custom fields modal opens.
    return Collections.emptyList();
  }

  /**
   * Offers the result to each custom field; the first that claims it ends the dispatch.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    for (CustomFieldView customFieldView : customFieldViews) {
      if (customFieldView.handleActivityResult(requestCode, resultCode, data)) {
        return;
      }
    }
    // A result that no field claims falls through to the superclass.
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void save() {
    // Disabled so a second tap can't save twice; an error enables it again.
    binding.activityCfRecaptureSave.setEnabled(false);
    // Values follow view order, e.g. fields A then B give [(keyA, valueA), (keyB, valueB)]; views
    // without a CustomField contribute nothing.
    List<Pair<String, Object>> values = new ArrayList<>();
    for (CustomFieldView view : customFieldViews) {
      CustomField field = view.getCustomField();
      if (field != null) {
        values.add(new Pair<>(field.getStoreKey(), view.getValue()));
      }
    }
    presenter.save(values);
  }

  @Override
  public void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> customFieldValues) {
    // Nothing left to ask for.
    if (customFields.isEmpty()) {
      finish();
      return;
    }

    // The container and the list are cleared together so they stay in step when the fields are
    // loaded again.
    containerFields().removeAllViews();
    customFieldViews.clear();
    List<Observable<Boolean>> validityObservables = new LinkedList<>();
    for (CustomField customField : customFields) {
      // The stored value for the field's store key pre-fills the view; a key with no entry passes
      // null.
      CustomFieldView customFieldView = CustomFieldUtils.generateCustomFieldView(this, customField,
          customFieldValues.get(customField.getStoreKey()));
      // Fields the generator can't render get no view and are left out of the save.
      if (customFieldView != null) {
        customFieldView.setActivity(this);
        customFieldView.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerFields().addView(customFieldView);
        customFieldViews.add(customFieldView);
        validityObservables.add(customFieldView.getValidityObservable());
      }
    }

    // Save is offered only while every field reports valid input.
    addDisposable(Observable.combineLatest(validityObservables, CustomFieldUtils::checkValidationResults)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(valid -> binding.activityCfRecaptureSave.setEnabled(valid)));
  }

  @Override
  public void onSaveComplete() {
    finish();
  }

  @Override
  public void onCustomFieldsChanged() {
    // Confirming the dialog asks the presenter to reload the community; the callback's argument is
    // ignored.
    CustomFieldUtils.showFieldsChangedDialog(this,
        presenter.getCommunity().getAccentColor(),
        __ -> presenter.reloadCommunity());
  }

  /**
   * Restarts this screen with the same intent and no animation, so the refreshed community
   * rebuilds every field.
   */
  @Override
  public void onCommunityReloaded() {
    // overridePendingTransition(0, 0) comes after startActivity and finish, which is where it
    // suppresses both the closing and the opening animation.
    startActivity(getIntent());
    finish();
    overridePendingTransition(0, 0);
  }

  @Override
  public void onError(Throwable error) {
    super.onError(error);
    binding.activityCfRecaptureSave.setEnabled(true);
  }

  private LinearLayout containerFields() {
    return binding.activityCfRecaptureFieldsContainer;
  }

  private void setUpView() {
    Community community = presenter.getCommunity();

    binding.activityCfRecaptureDetail.setText(getString(R.string.activity_cf_recapture_detail, community.getName()));
    // The way out to the settings (account switch, log out) while the fields are still missing.
    binding.activityCfRecaptureSettings.setText(R.string.activity_cf_recapture_settings);
    binding.activityCfRecaptureSettings.setTextColor(community.getAccentColor());
    binding.activityCfRecaptureSettings.setOnClickListener(v -> startActivity(IntentFactory.settings(this)));

    binding.activityCfRecaptureSave.setText(R.string.activity_cf_recapture_save);
    binding.activityCfRecaptureSave.setBackgroundColor(community.getAccentColor());
    binding.activityCfRecaptureSave.setTextColor(Color.WHITE);
    // The button starts disabled; only the validity subscription in onCustomFieldsLoaded turns it
    // on.
    binding.activityCfRecaptureSave.setEnabled(false);
    binding.activityCfRecaptureSave.setOnClickListener(v -> save());
  }

  private void setUpKeyboard() {
    // A tap on the background, outside the fields, hides the keyboard.
    binding.activityCfRecaptureRoot.setOnClickListener(__ -> AndroidUtils.hideKeyboard(this));
    // The save bar is hidden while the keyboard is open.
    binding.activityCfRecaptureRoot.setListener(isOpening ->
        binding.activityCfRecaptureSaveContainer.setVisibility(isOpening ? View.GONE : View.VISIBLE));
  }
}
