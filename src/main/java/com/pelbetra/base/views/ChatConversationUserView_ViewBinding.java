/*
 * Looks up the four child views of ChatConversationUserView by id within a source view, stores
 * them in the view's fields, and sets them to null on unbind. Passing only the target makes the
 * view its own source. Each lookup must find a view of the stated class, so the layout and these
 * ids must match.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ChatConversationUserView_ViewBinding implements Unbinder {
    private ChatConversationUserView target;

    public ChatConversationUserView_ViewBinding(ChatConversationUserView target) {
        this(target, target);
    }

    /**
     * The string argument names the field in the error raised when a view is missing or has
     * another type.
     */
    public ChatConversationUserView_ViewBinding(ChatConversationUserView target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_icon, "field 'icon'", AppCompatRoundedImageView.class);
        target.multiIconOne = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_multi_icon_1, "field 'multiIconOne'", AppCompatRoundedImageView.class);
        target.multiIconTwo = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_multi_icon_2, "field 'multiIconTwo'", AppCompatRoundedImageView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.view_chat_conversation_status, "field 'status'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChatConversationUserView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the check above and throws.
        this.target = null;

        target.icon = null;
        target.multiIconOne = null;
        target.multiIconTwo = null;
        target.status = null;
    }
}
