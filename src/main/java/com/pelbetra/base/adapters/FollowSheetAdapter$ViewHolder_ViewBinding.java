/*
 * ButterKnife binding for the follow sheet row holder. The constructor finds the user icon, name,
 * username and follow button in the row and assigns them to the holder, and unbind nulls them
 * along with its own reference.
 */
package com.pelbetra.base.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UserViewRounded;

public class FollowSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowSheetAdapter.ViewHolder target;

  public FollowSheetAdapter$ViewHolder_ViewBinding(FollowSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw, so the
    // adapter_follow_sheet_view layout needs all four ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.adapter_follow_sheet_view_user_icon, "field 'icon'", UserViewRounded.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_follow_sheet_view_user_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.adapter_follow_sheet_view_user_username, "field 'username'", TextView.class);
    target.followIcon = Utils.findRequiredViewAsType(source, R.id.adapter_follow_sheet_view_button, "field 'followIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowSheetAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.username = null;
    target.followIcon = null;
  }
}
