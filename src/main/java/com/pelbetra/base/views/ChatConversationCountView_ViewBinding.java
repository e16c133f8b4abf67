package com.pelbetra.base.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;

/**
 * Binds the badge shape and label; binding fails when either id is missing or has the wrong type.
 */
public class ChatConversationCountView_ViewBinding implements Unbinder {
  private ChatConversationCountView target;

  public ChatConversationCountView_ViewBinding(ChatConversationCountView target) {
    this(target, target);
  }

  public ChatConversationCountView_ViewBinding(ChatConversationCountView target, View source) {
    this.target = target;

    target.shape = Utils.findRequiredViewAsType(
        source, R.id.view_chat_conversation_count_shape, "field 'shape'", CircleView.class);
    target.label = Utils.findRequiredViewAsType(
        source, R.id.view_chat_conversation_count_label, "field 'label'",
        AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChatConversationCountView target = this.target;
    // Calling unbind twice is treated as an error.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.shape = null;
    target.label = null;
  }
}
