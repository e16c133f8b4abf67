/*
 * Renders image and video messages sent by the current user, as the counterpart of
 * GroupChatMediaReceivedDelegate. A row shows the time, the sender icon, the caption text and the
 * media. Unlike the received row, it has no name, mention marker or long-press options. Icon and
 * media clicks are forwarded with the message to the OnChatInteraction listener, and recycling
 * only resets the container's horizontal offset.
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
import com.pelbetra.base.views.ChatMediaView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

import java.util.List;

public class GroupChatMediaSentDelegate extends AbstractGroupChatDelegate {

    private Context context;
    private Community community;
    private OnChatInteraction listener;
    private User user;

    public GroupChatMediaSentDelegate(Context context, Community community, User user,
                                      OnChatInteraction listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ChatMessage chatMessage, int position, List<ChatMessage> items) {
        // Matches the same types as the received delegate, but only when the sender equals the
        // current user, so the two delegates split image and video messages between them.
        return ( "image".equals(chatMessage.getType())
                || "video".equals(chatMessage.getType()) )
                && chatMessage.getUser().equals(user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.delegate_group_chat_media_sent, parent, false);
        return new ChatMediaSentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatMessage chatMessage, int position, RecyclerView.ViewHolder holder) {
        // The sender icon below is always set up with true as its second argument, since this
        // delegate holds no presence client.
        ChatMediaSentViewHolder viewHolder = (ChatMediaSentViewHolder) holder;

        // Set the time.
        viewHolder.time.setUp(chatMessage);

        // Set the profile picture.
        viewHolder.icon.setUp(chatMessage.getUser(), true);
        viewHolder.icon.setOnClickListener(v -> listener.onChatProfileClicked(chatMessage));

        // Set the message text with the community accent color.
        viewHolder.text.setUp(chatMessage, community.getAccentColor(), listener);

        // Set the media.
        viewHolder.media.setUp(chatMessage, ChatMediaView.State.SENT, viewHolder.text.getPaint());
        // The media view was given the caption's Paint from the text view set up just above.
        viewHolder.media.setOnClickListener(v -> listener.onChatMediaClicked(chatMessage));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChatMediaSentViewHolder viewHolder = ((ChatMediaSentViewHolder) holder);
        // Only the translation is reset here, because this row has no options panel to hide.
        viewHolder.container.setTranslationX(0);
    }

    @Override public void onDestroy() {}

    /**
     * The fields are non-private so the binding class can assign them; getContainer returns the
     * same container that onViewRecycled resets.
     */
    public class ChatMediaSentViewHolder extends AbstractChatViewHolder {

        @BindView(R.id.delegate_group_chat_media_sent_time) public ChatTimeView time;
        @BindView(R.id.delegate_group_chat_media_sent_container) public RelativeLayout container;
        @BindView(R.id.delegate_group_chat_media_sent_icon) protected ChatUserView icon;
        @BindView(R.id.delegate_group_chat_media_sent_media) protected ChatMediaView media;
        @BindView(R.id.delegate_group_chat_media_sent_text) protected ChatMessageView text;

        ChatMediaSentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public RelativeLayout getContainer() {
            return container;
        }
    }
}
