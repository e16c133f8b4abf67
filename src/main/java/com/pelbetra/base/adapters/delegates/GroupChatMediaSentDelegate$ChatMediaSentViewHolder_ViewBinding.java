/*
 * Wires the five views of the sent-media row into a ChatMediaSentViewHolder, and clears them on
 * unbind. Each view is looked up by id in source and must exist with the named class. unbind nulls
 * the target first, so calling it a second time throws.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ChatMediaView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

public class GroupChatMediaSentDelegate$ChatMediaSentViewHolder_ViewBinding implements Unbinder {
  private GroupChatMediaSentDelegate.ChatMediaSentViewHolder target;

  public GroupChatMediaSentDelegate$ChatMediaSentViewHolder_ViewBinding(GroupChatMediaSentDelegate.ChatMediaSentViewHolder target, View source) {
    this.target = target;

    // Unlike the received row, no name, mention or options views are looked up, so the sent layout
    // need not contain them.
    target.time = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_time, "field 'time'", ChatTimeView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_container, "field 'container'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_icon, "field 'icon'", ChatUserView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_media, "field 'media'", ChatMediaView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.delegate_group_chat_media_sent_text, "field 'text'", ChatMessageView.class);
  }

  @Override
  public void unbind() {
    GroupChatMediaSentDelegate.ChatMediaSentViewHolder target = this.target;
    // Throws when this binding has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.container = null;
    target.icon = null;
    target.media = null;
    target.text = null;
  }
}
