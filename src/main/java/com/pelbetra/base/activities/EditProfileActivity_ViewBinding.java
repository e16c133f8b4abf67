/*
 * Connects EditProfileActivity to its layout. The constructor looks up each required view by id in
 * the source view, casts it into the activity's fields and attaches debounced click listeners for
 * close, social accounts and save. unbind undoes all of this. The one-argument constructor uses
 * the window's decor view as the source, so setContentView must already have run. Each clickable
 * view is also kept in a field of its own so that unbind can detach its listener.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.KeyboardRelativeLayout;
import com.pelbetra.base.views.UserBioFieldView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a second unbind is detected.
   */
  private EditProfileActivity target;

  /**
   * The clicked views for close, social accounts and save, in that order, kept so unbind can clear
   * their listeners.
   */
  private View view2131361923;
  private View view2131361935;
  private View view2131361933;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so the layout and the field types must stay in step.
    target.root = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_root, "field 'root'", KeyboardRelativeLayout.class);
    // The close view is looked up once and then serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.activity_edit_profile_close, "field 'buttonClose' and method 'close'");
    target.buttonClose = Utils.castView(view, R.id.activity_edit_profile_close, "field 'buttonClose'", ImageView.class);
    view2131361923 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap runs close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.titleDetail = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_detail, "field 'titleDetail'", TextView.class);
    target.inputProfilePicture = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_picture, "field 'inputProfilePicture'", HoneyInputImageView.class);
    target.inputCoverPicture = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_cover, "field 'inputCoverPicture'", HoneyInputImageView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_name_input, "field 'inputName'", EditText.class);
    target.inputBiography = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_biography_input, "field 'inputBiography'", UserBioFieldView.class);
    target.containerFields = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_fields_container, "field 'containerFields'", LinearLayout.class);
    target.titleGroups = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_groups_title, "field 'titleGroups'", TextView.class);
    target.zeroStateGroups = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_groups_zero_state, "field 'zeroStateGroups'", TextView.class);
    target.containerGroups = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_groups_container, "field 'containerGroups'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_profile_social_accounts_link, "field 'buttonSocialAccounts' and method 'socialAccounts'");
    target.buttonSocialAccounts = Utils.castView(view, R.id.activity_edit_profile_social_accounts_link, "field 'buttonSocialAccounts'", TextView.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.socialAccounts();
      }
    });
    target.containerSave = Utils.findRequiredViewAsType(source, R.id.activity_edit_profile_save_container, "field 'containerSave'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_profile_save, "field 'buttonSave' and method 'save'");
    target.buttonSave = Utils.castView(view, R.id.activity_edit_profile_save, "field 'buttonSave'", TextView.class);
    view2131361933 = view;
    // Debouncing matters most here, because save sends an update to the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the views.
    target.root = null;
    target.buttonClose = null;
    target.titleDetail = null;
    target.inputProfilePicture = null;
    target.inputCoverPicture = null;
    target.inputName = null;
    target.inputBiography = null;
    target.containerFields = null;
    target.titleGroups = null;
    target.zeroStateGroups = null;
    target.containerGroups = null;
    target.buttonSocialAccounts = null;
    target.containerSave = null;
    target.buttonSave = null;

    // Listeners are removed before the views are dropped, so the views stop calling into the
    // activity.
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
  }
}
