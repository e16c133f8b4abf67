/*
 * Renders a text chat message written by the current user as a group chat row. isDelegateForItem
 * claims text messages whose sender equals the stored user, onCreateViewHolder inflates the sent
 * layout, and onBindViewHolder fills in the time, the sender icon and the message body. Unlike the
 * received delegate it has no options panel, no mention marker and no presence lookup, so
 * recycling only resets the container's horizontal offset.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.AbstractChatViewHolder;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

import java.util.List;
import java.util.Objects;

public class GroupChatTextSentDelegate extends AbstractGroupChatDelegate {

    private Context context;
    private User user;
    private Community community;
    private OnChatInteraction listener;

    public GroupChatTextSentDelegate(Context context,
                                     Community community,
                                     User user,
                                     OnChatInteraction listener) {

        super(context);

        this.context = context;
        this.community = community;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ChatMessage message, int position, List<ChatMessage> items) {
        // Relies on User.equals and on message.getUser() being non-null; together with the
        // received delegate's negated test, each text message matches exactly one of the two.
        return Objects.equals("text", message.getType()) && message.getUser().equals(user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.delegate_group_chat_sent, parent, false);
        return new ChatTextSentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatMessage message, int position, RecyclerView.ViewHolder viewHolder) {
        final ChatTextSentViewHolder holder = (ChatTextSentViewHolder) viewHolder;

        holder.time.setUp(message);

        // The sender is always shown as active
        holder.icon.setUp(message.getUser(), true);
        // Tapping your own icon still reports a profile click carrying this message.
        holder.icon.setOnClickListener(v -> listener.onChatProfileClicked(message));

        // Uses the three-argument setUp, so no long-press listener is attached to the body of a
        // sent row.
        holder.text.setUp(message, community.getAccentColor(), listener);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChatTextSentViewHolder viewHolder = (ChatTextSentViewHolder) holder;
        // Only the offset needs resetting, because this row has no options view to hide.
        viewHolder.container.setTranslationX(0.0f);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Binds its four views by id in the constructor; getContainer returns the row root required by
     * AbstractChatViewHolder.
     */
    public class ChatTextSentViewHolder extends AbstractChatViewHolder {

        @BindView(R.id.delegate_group_chat_sent_time)
        public
        ChatTimeView time;

        @BindView(R.id.delegate_group_chat_sent_container)
        public
        RelativeLayout container;

        @BindView(R.id.delegate_group_chat_sent_icon)
        protected
        ChatUserView icon;

        @BindView(R.id.delegate_group_chat_sent_text)
        protected
        ChatMessageView text;

        ChatTextSentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public RelativeLayout getContainer() {
            return container;
        }
    }


}
