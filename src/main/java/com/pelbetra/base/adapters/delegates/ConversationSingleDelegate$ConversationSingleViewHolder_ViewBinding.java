/*
 * Connects the three view fields of a one-to-one conversation row holder to views found by id in
 * the row layout, and clears them on unbind. Each lookup in the constructor casts the found view
 * to its custom type. unbind nulls the fields and refuses a second call, since it drops the stored
 * target first.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ChatConversationCountView;
import com.pelbetra.base.views.ChatConversationLabelView;
import com.pelbetra.base.views.ChatConversationUserView;

public class ConversationSingleDelegate$ConversationSingleViewHolder_ViewBinding implements Unbinder {
  private ConversationSingleDelegate.ConversationSingleViewHolder target;

  public ConversationSingleDelegate$ConversationSingleViewHolder_ViewBinding(ConversationSingleDelegate.ConversationSingleViewHolder target,
      View source) {
    this.target = target;

    // The field description is only used in the exception raised when the id is absent or the view
    // has the wrong type.
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_conversation_single_user, "field 'userView'", ChatConversationUserView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.delegate_conversation_single_label, "field 'labelView'", ChatConversationLabelView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.delegate_conversation_single_count, "field 'countView'", ChatConversationCountView.class);
  }

  @Override
  public void unbind() {
    ConversationSingleDelegate.ConversationSingleViewHolder target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.labelView = null;
    target.countView = null;
  }
}
