/*
 * Binds the three option text views of ChatOptionsView by id and releases them again on unbind.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ChatOptionsView_ViewBinding implements Unbinder {
  private ChatOptionsView target;

  public ChatOptionsView_ViewBinding(ChatOptionsView target) {
    // The view itself is the search root, which works because its layout is inflated into it.
    this(target, target);
  }

  public ChatOptionsView_ViewBinding(ChatOptionsView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not a TextView, so the layout must
    // declare all three.
    target.reply = Utils.findRequiredViewAsType(source, R.id.view_chat_options_reply, "field 'reply'", TextView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.view_chat_options_report, "field 'report'", TextView.class);
    target.copyText = Utils.findRequiredViewAsType(source, R.id.view_chat_options_copy_text, "field 'copyText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatOptionsView target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reply = null;
    target.report = null;
    target.copyText = null;
  }
}
