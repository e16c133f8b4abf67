/*
 * Wires the four views of the introduction row's layout into the fields of a
 * ChatIntroductionViewHolder, and clears them again on unbind. The constructor looks up each view
 * by id in the given source view and stores it on the target. unbind drops the target and nulls
 * every field, and it may run only once per binding.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class GroupChatIntroductionDelegate$ChatIntroductionViewHolder_ViewBinding implements Unbinder {
  private GroupChatIntroductionDelegate.ChatIntroductionViewHolder target;

  public GroupChatIntroductionDelegate$ChatIntroductionViewHolder_ViewBinding(GroupChatIntroductionDelegate.ChatIntroductionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or its view is not of the named
    // class, so the layout and the holder fields must stay in step.
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_intro_container, "field 'container'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_intro_user_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_intro_username_text, "field 'username'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_intro_star, "field 'star'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupChatIntroductionDelegate.ChatIntroductionViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.icon = null;
    target.username = null;
    target.star = null;
  }
}
