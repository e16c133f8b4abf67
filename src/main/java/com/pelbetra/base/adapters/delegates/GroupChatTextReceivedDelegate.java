/*
 * Renders a text chat message written by someone other than the current user as a row in a group
 * chat list. isDelegateForItem tells the list which rows this class owns, onCreateViewHolder
 * inflates the received-message layout, and onBindViewHolder fills each child view using the
 * message, the community accent color, the presence client and the shared interaction listener. A
 * long press on the row or on the message body toggles an options panel. onViewRecycled resets the
 * container offset and hides that panel so a reused row starts clean.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.HapticFeedbackConstants;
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
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.AbstractChatViewHolder;
import com.pelbetra.base.views.ChatMentionView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatNameView;
import com.pelbetra.base.views.ChatOptionsView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

import java.util.List;
import java.util.Objects;

public class GroupChatTextReceivedDelegate extends AbstractGroupChatDelegate {

    private Context context;
    private User user;
    private Community community;
    private PresenceClient presence;
    private OnChatInteraction listener;
    /**
     * Passed unchanged to the options view on every bind; any meaning it carries is decided by
     * that view.
     */
    private int optionsFlags;

    public GroupChatTextReceivedDelegate(Context context,
                                         Community community,
                                         User user,
                                         PresenceClient presence,
                                         OnChatInteraction listener,
                                         int optionsFlags) {

        super(context);

        this.context = context;
        this.community = community;
        this.user = user;
        this.presence = presence;
        this.listener = listener;
        this.optionsFlags = optionsFlags;
    }

    @Override
    public boolean isDelegateForItem(ChatMessage message, int position, List<ChatMessage> items) {
        // Claims text messages whose sender is not the stored user, which is the exact complement
        // of the sent delegate's test; it relies on User.equals and needs message.getUser() to be
        // non-null.
        return Objects.equals("text", message.getType()) && !message.getUser().equals(user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.delegate_group_chat_received, parent, false);
        return new ChatTextReceivedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatMessage message, int position, RecyclerView.ViewHolder viewHolder) {
        final ChatTextReceivedViewHolder holder = (ChatTextReceivedViewHolder) viewHolder;

        // Built on every bind so it captures this row's position. Each press flips the options
        // panel: a hidden panel becomes visible, and a second press hides it again. It then
        // reports the position to the listener, and returning false leaves the long press
        // unconsumed.
        View.OnLongClickListener longClickListener = v -> {
            boolean optionsShowing = holder.options.getVisibility() == View.VISIBLE;
            holder.options.setVisibility(optionsShowing ? View.GONE : View.VISIBLE);
            holder.options.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            listener.showingOptionsFor(position);

            return false;
        };

        // The same listener is also handed to the message body below, so a long press there
        // toggles the options too.
        holder.getContainer().setOnLongClickListener(longClickListener);

        holder.time.setUp(message);

        // Show whether user is active
        holder.icon.setUp(message.getUser(), presence.isPresent(message.getUser().getId()));
        // The lambda captures this bind's message, so rebinding a recycled holder replaces it with
        // the new row's message.
        holder.icon.setOnClickListener(v -> listener.onChatProfileClicked(message));

        holder.name.setUp(message.getUser(), community.getAccentColor());

        holder.text.setUp(message, community.getAccentColor(), listener, longClickListener);

        // The mention view is told whether the current user's id is mentioned in this message.
        holder.mention.setUp(message.isMentioned(user.getId()), community.getAccentColor());

        // The options view receives this row's position together with the flags, so its actions
        // can refer back to the row.
        holder.options.setUp(message, community.getAccentColor(), listener, position, optionsFlags);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChatTextReceivedViewHolder viewHolder = (ChatTextReceivedViewHolder) holder;
        // Clears any horizontal offset left on the container, so the reused row is not drawn
        // shifted.
        viewHolder.container.setTranslationX(0.0f);
        // Hides the options panel so it does not carry over from the previous message shown in
        // this holder.
        viewHolder.options.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its delegate. ButterKnife.bind
     * fills the annotated fields in the constructor, and getContainer exposes the row root that
     * the long-press listener and the recycle reset act on.
     */
    public class ChatTextReceivedViewHolder extends AbstractChatViewHolder {

        @BindView(R.id.delegate_group_chat_received_time)
        public
        ChatTimeView time;

        @BindView(R.id.delegate_group_chat_received_container)
        public
        RelativeLayout container;

        @BindView(R.id.delegate_group_chat_received_icon)
        protected
        ChatUserView icon;

        @BindView(R.id.delegate_group_chat_received_username)
        protected
        ChatNameView name;

        @BindView(R.id.delegate_group_chat_received_text)
        protected
        ChatMessageView text;

        @BindView(R.id.delegate_group_chat_received_mention)
        protected ChatMentionView mention;

        @BindView(R.id.delegate_group_chat_received_options)
        protected
        ChatOptionsView options;

        ChatTextReceivedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public RelativeLayout getContainer() {
            return container;
        }
    }


}
