/*
 * Lets the user edit a profile. The activity binds its widgets, injects the presenter and attaches
 * itself as the view. The presenter then fills the screen through onUserLoaded,
 * onCustomFieldsLoaded and onGroupsLoaded, and finally calls onLoadComplete, which ties the save
 * button's enabled state to the validity of the name and the custom fields. A tap on either
 * picture opens an image chooser, shrinks the chosen file and hands it to the presenter, which
 * replies through onProfilePictureUpdated or onCoverPictureUpdated. The customFieldViews list is
 * shared by field loading, saving, validity and activity-result routing, so it has to be filled
 * before onLoadComplete reads it.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.EditProfileContract;
import com.pelbetra.base.dialogs.ImageChooserDialog;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.BitmapUtils;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.CustomFieldView;
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.KeyboardRelativeLayout;
import com.pelbetra.base.views.ToggleView;
import com.pelbetra.base.views.UserBioFieldView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EditProfileActivity extends InjectedActivity<EditProfileContract.Presenter> implements EditProfileContract.View {

  @BindView(R.id.activity_edit_profile_picture)
  protected HoneyInputImageView inputProfilePicture;
  @BindView(R.id.activity_edit_profile_cover)
  protected HoneyInputImageView inputCoverPicture;
  @BindView(R.id.activity_edit_profile_name_input)
  protected EditText inputName;
  @BindView(R.id.activity_edit_profile_biography_input)
  protected UserBioFieldView inputBiography;
  @BindView(R.id.activity_edit_profile_fields_container)
  protected LinearLayout containerFields;
  @BindView(R.id.activity_edit_profile_groups_title)
  protected TextView titleGroups;
  @BindView(R.id.activity_edit_profile_groups_zero_state)
  protected TextView zeroStateGroups;
  @BindView(R.id.activity_edit_profile_groups_container)
  protected LinearLayout containerGroups;
  @BindView(R.id.activity_edit_profile_social_accounts_link)
  protected TextView buttonSocialAccounts;
  @BindView(R.id.activity_edit_profile_save_container)
  protected RelativeLayout containerSave;

  @BindView(R.id.activity_edit_profile_save)
  protected TextView buttonSave;

  @BindView(R.id.activity_edit_profile_detail)
  protected TextView titleDetail;

  @BindView(R.id.activity_edit_profile_close)
  protected ImageView buttonClose;

  @BindView(R.id.activity_edit_profile_root)
  protected KeyboardRelativeLayout root;

  /**
   * Custom field views now in containerFields, in display order. onCustomFieldsLoaded rebuilds
   * this list, and save, onLoadComplete and onActivityResult read it.
   */
  private List<CustomFieldView> customFieldViews = new LinkedList<>();

  /**
   * Chooser opened by the most recent picture tap. It stays null until the first tap, and
   * onActivityResult uses that to decide whether to fall through to the superclass.
   */
  protected ImageChooserDialog imageChooserDialog;

  /**
   * Maximum dimension passed to BitmapUtils.createScaledImageFile when a chosen picture is shrunk
   * before upload.
   */
  private static final int IMAGE_MAX_DIMENSION = 1280;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profile);
    // Binding and injection must come before onViewAttached, because that call uses the injected
    // presenter and the view callbacks write to the bound fields.
    ButterKnife.bind(this);
    getViewComponent().inject(this);
    presenter.onViewAttached(this);
    // Both setup steps use bound views, so they have to run after ButterKnife.bind.
    setUpKeyboard();
    setUpImageInputs();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results are offered in order to each custom field view, then the biography field, then the
    // image chooser, and the first handler that returns true consumes them. The superclass sees a
    // result only while no chooser has been opened yet.
    for(CustomFieldView customFieldView : customFieldViews) {
      if (customFieldView.handleActivityResult(requestCode, resultCode, data)) {
        return;
      }
    }

    if (inputBiography.handleActivityResult(requestCode, resultCode, data)) {
      return;
    }

    if (imageChooserDialog != null) {
      imageChooserDialog.onActivityResult(requestCode, resultCode, data);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @OnClick(R.id.activity_edit_profile_close)
  public void close() {
    finish();
  }

  @OnClick(R.id.activity_edit_profile_social_accounts_link)
  public void socialAccounts() { startActivity(IntentFactory.socialAccounts(this)); }

  @OnClick(R.id.activity_edit_profile_save)
  public void save() {
    // The values read here are whatever the inputs hold at the moment save is tapped.
    String oldProfileName = inputName.getText().toString();
    String oldBiography = inputBiography.getText();
    List<Pair<String, Object>> customFieldInfo = new ArrayList<>();
    for (CustomFieldView customFieldView : customFieldViews) {
      CustomField customField = customFieldView.getCustomField();
      // Views with no CustomField, and fields whose validators mark them read-only, are left out.
      // The presenter therefore receives only editable values, each keyed by its store key.
      if (customField != null && !CustomFieldUtils.isReadonly(customFieldView.getValidators())) {
        customFieldInfo.add(new Pair<>(customField.getStoreKey(), customFieldView.getValue()));
      }
    }
    presenter.updateUser(oldProfileName, oldBiography, customFieldInfo);
  }

  @Override
  public void onSaveComplete() {
    finish();
  }

  // Delegates
  @Override
  public void onUserLoaded(User user) {
    titleDetail.setText(getString(R.string.activity_edit_profile_subtitle, user.getName(), user.getUsername()));
    inputProfilePicture.setImage(user.getIcon().getSquare());
    inputCoverPicture.setImage(user.getCoverImage().getStandardResolution());
    inputName.setText(user.getName());
    inputBiography.setText(user.getBiography());
    // Handing the field this activity pairs with its handleActivityResult step in
    // onActivityResult.
    inputBiography.setActivity(this);
  }

  @Override
  public void onProfilePictureUpdated(User user) {
    // Toggles off the animation that the tap started in setUpImageInputs, then shows the new
    // square icon.
    inputProfilePicture.toggleAnimation();
    String profilePicture = user.getIcon().getSquare();
    inputProfilePicture.setImage(profilePicture);
    showToast(R.string.activity_edit_profile_avatar_update_success);
  }

  @Override
  public void onCoverPictureUpdated(User user) {
    inputCoverPicture.toggleAnimation();
    String coverPicture = user.getCoverImage().getStandardResolution();
    inputCoverPicture.setImage(coverPicture);
    showToast(R.string.activity_edit_profile_cover_update_success);
  }

  @Override
  public void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> customFieldValues) {
    // The container and the list are both cleared first so they stay in step if fields load again.
    // Otherwise stale views would still show and still be saved.
    containerFields.removeAllViews();
    customFieldViews.clear();
    boolean hasCustomFields = ListUtils.notEmpty(customFields);
    if (hasCustomFields) {
      for (CustomField customField : customFields) {
        LinearLayout.LayoutParams customFieldClassicLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        String customFieldValue = customFieldValues.get(customField.getStoreKey());
        // A null view is skipped, so that field is neither shown, validated nor saved.
        CustomFieldView customFieldView = CustomFieldUtils.generateCustomFieldView(this, customField, customFieldValue);
        if (customFieldView != null) {
          customFieldView.setActivity(this);
          customFieldView.setLayoutParams(customFieldClassicLayoutParams);
          containerFields.addView(customFieldView);
          customFieldViews.add(customFieldView);
        }
      }
    }
    // Visibility follows the field list, not the number of views actually added.
    containerFields.setVisibility(hasCustomFields ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onGroupsLoaded(List<Map<String, String>> groupsInformation, Boolean hasCommunityGroups) {
    containerGroups.removeAllViews();
    boolean hasUserGroups = ListUtils.notEmpty(groupsInformation);
    if (hasUserGroups) {
      for (Map<String, String> info : groupsInformation) {
        // Each group row is 30dp tall, with 16dp margins on both sides and 8dp below.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(30));
        buttonLayoutParams.setMargins(AndroidUtils.dpToPx(16), 0, AndroidUtils.dpToPx(16), AndroidUtils.dpToPx(8));
        ToggleView toggle = new ToggleView(this);
        toggle.setLayoutParams(buttonLayoutParams);
        toggle.setLabel(info.get("name"));
        // Group maps are read by the keys name, show, restricted and id. A missing value, or any
        // value other than "true", parses as false.
        toggle.setChecked(Boolean.parseBoolean(info.get("show")));
        // A restricted group is disabled and forced off, whatever its show flag says.
        if (Boolean.parseBoolean(info.get("restricted"))) {
          toggle.setEnabled(false);
          toggle.setChecked(false);
        }
        toggle.subscribeToSubject(new BaseObserver<Boolean>() {
          @Override
          public void onNext(Boolean isChecked) {
            // Every toggle change goes to the presenter with the group's id and the toggle itself.
            presenter.updateGroupUserVisibility(info.get("id"), isChecked, toggle);
          }
        });
        containerGroups.addView(toggle);
      }
    }

    // hasCommunityGroups is unboxed here, so it must not be null.
    if (hasCommunityGroups) {
      // The section title uses the community's translation of the groups string for the device
      // locale, capitalised.
      String groupLocalization = presenter.getCurrentCommunity().getTranslation(
          getString(R.string.groups),
          AndroidUtils.getLocale(this)
      );
      titleGroups.setVisibility(View.VISIBLE);
      titleGroups.setText(getString(R.string.activity_edit_profile_groups, StringUtils.capitalize(groupLocalization)));
      // With community groups, exactly one of the list or the zero-state text shows. Without them
      // the whole section is hidden.
      containerGroups.setVisibility(hasUserGroups ? View.VISIBLE : View.GONE);
      zeroStateGroups.setVisibility(!hasUserGroups ? View.VISIBLE : View.GONE);
    } else {
      titleGroups.setVisibility(View.GONE);
      containerGroups.setVisibility(View.GONE);
      zeroStateGroups.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLoadComplete() {
    // One validity stream per input: name, then biography, then each custom field. combineLatest
    // emits only after every stream has emitted once, and CustomFieldUtils.checkValidationResults
    // reduces the latest values to one flag.
    List<Observable<Boolean>> validityObservables = new LinkedList<>();
    // The name is valid when it is non-empty and VALIDATOR_NAME finds a match anywhere in it. find
    // is used rather than matches, so a partial match passes.
    validityObservables.add(RxTextView.textChanges(inputName).map(
        name -> !TextUtils.isEmpty(name) && HoneyInputView.VALIDATOR_NAME.matcher(name).find()
    ));
    // The biography never blocks saving
    validityObservables.add(RxTextView.textChanges(inputBiography.getTextView()).map(__ -> true));
    for (CustomFieldView customFieldView : customFieldViews) {
      validityObservables.add(customFieldView.getValidityObservable());
    }

    Observable<Boolean> saveButtonEnabled = Observable.combineLatest(
        validityObservables,
        CustomFieldUtils::checkValidationResults);

    // Emissions in the first 200 ms are dropped, so the states produced while the inputs first
    // fill do not repaint the button. A valid form gets a black, enabled button; an invalid one
    // gets translucent black and is disabled.
    addDisposable(saveButtonEnabled
        .skip(200, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(isEnabled -> {
          int color = ContextCompat.getColor(this, isEnabled ? R.color.black : R.color.black_translucent);
          buttonSave.setBackgroundColor(color);
          buttonSave.setEnabled(isEnabled);
        }));
  }

  @Override
  public void onCustomFieldsChanged() {
    // The dialog uses the community's accent colour, and its callback asks the presenter to reload
    // the community.
    CustomFieldUtils.showFieldsChangedDialog(this,
        presenter.getCurrentCommunity().getAccentColor(),
        __ -> presenter.reloadCommunity());
  }

  @Override
  public void onCommunityReloaded() {
    // Restarts this screen with the same intent so everything loads again. The zero transition
    // hides the restart.
    startActivity(getIntent());
    finish();
    overridePendingTransition(0, 0);
  }

  private void setUpKeyboard() {
    // Tapping empty background hides the soft keyboard.
    root.setOnClickListener(__ -> {
      AndroidUtils.hideKeyboard(this);
    });
    root.setListener(isOpening -> {
      // The save bar hides while the keyboard is open and comes back when it closes.
      containerSave.setVisibility(isOpening ? View.GONE : View.VISIBLE);
    });
  }

  private void setUpImageInputs() {
    int color = Color.LTGRAY;
    int size = 45;
    inputProfilePicture.setImagePlaceholder(R.drawable.ic_upload_pic, size, color);
    inputCoverPicture.setImagePlaceholder(R.drawable.ic_upload_pic, size, color);

    // Each tap builds a new chooser and stores it in imageChooserDialog, so onActivityResult
    // forwards results to the latest one.
    Function<Object, Observable<File>> showImageChooser = __ -> {
      imageChooserDialog = new ImageChooserDialog(this);
      return imageChooserDialog.show();
    };

    Function<File, Observable<File>> constrainFileSize = file -> {
      return BitmapUtils.createScaledImageFile(this, file, IMAGE_MAX_DIMENSION);
    };

    // Tap chain: start the animation, then switchMap to the chooser so a newer tap replaces the
    // pending one, then scale each chosen file, and stop at DESTROY. On error the animation is
    // toggled back and the error shown, after which the stream has ended.
    addDisposable(
        RxView.clicks(inputProfilePicture)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap(next -> {
              inputProfilePicture.toggleAnimation();
              return Observable.just(next);
            })
            .switchMap(showImageChooser)
            .flatMap(constrainFileSize)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(presenter::updateProfilePicture, err -> {
              inputProfilePicture.toggleAnimation();
              onError(err);
            }));

    // The cover picture uses the same chain, except that its error handler only reports the error.
    addDisposable(
        RxView.clicks(inputCoverPicture)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap(next -> {
              inputCoverPicture.toggleAnimation();
              return Observable.just(next);
            })
            .switchMap(showImageChooser)
            .flatMap(constrainFileSize)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(presenter::updateCoverPicture, this::onError));
  }

}
