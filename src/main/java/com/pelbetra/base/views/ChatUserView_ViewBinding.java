/*
 * Butter Knife binder that fills ChatUserView's icon and status fields from the given source view
 * and nulls them on unbind. The one-argument constructor looks the views up inside the target view
 * itself.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

/**
 * Binds ChatUserView's annotated fields to the views it inflates (view_chat_user), and clears them
 * again on unbind.
 */
public class ChatUserView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binder as spent.
   */
  private ChatUserView target;

  public ChatUserView_ViewBinding(ChatUserView target) {
    this(target, target);
  }

  public ChatUserView_ViewBinding(ChatUserView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch surfaces at bind time.
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_chat_user_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.view_chat_user_status, "field 'status'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatUserView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.status = null;
  }
}
