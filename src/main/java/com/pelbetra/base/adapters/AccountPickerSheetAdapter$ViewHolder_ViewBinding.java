/*
 * ButterKnife binding for the account picker row holder. The constructor looks up four views in
 * the row and stores them in the holder's fields, and unbind clears those fields and its own
 * reference.
 */
package com.pelbetra.base.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UserViewRounded;

public class AccountPickerSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountPickerSheetAdapter.ViewHolder target;

  public AccountPickerSheetAdapter$ViewHolder_ViewBinding(AccountPickerSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or belongs to a view of another type, so
    // the row layout must hold all four ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_account_picker_user_icon, "field 'icon'", UserViewRounded.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_account_picker_user_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_account_picker_user_username, "field 'username'", TextView.class);
    target.detailIcon = Utils.findRequiredViewAsType(source, R.id.view_account_picker_user_detail_image, "field 'detailIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountPickerSheetAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.username = null;
    target.detailIcon = null;
  }
}
