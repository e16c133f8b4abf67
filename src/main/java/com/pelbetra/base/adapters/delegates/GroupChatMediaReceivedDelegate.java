/*
 * Renders image and video messages sent by anyone but the current user. Besides the time, the
 * sender icon with presence state, the sender name, the caption text and the media, each row has a
 * mention marker and an options panel that a long press toggles. The constructor's accent color,
 * user, presence client, listener and options flags are shared by every row. Per-row state, such
 * as options visibility and container translation, is reset in onViewRecycled so that reused
 * holders start clean.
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
import com.pelbetra.base.views.ChatMediaView;
import com.pelbetra.base.views.ChatMentionView;
import com.pelbetra.base.views.ChatMessageView;
import com.pelbetra.base.views.ChatNameView;
import com.pelbetra.base.views.ChatOptionsView;
import com.pelbetra.base.views.ChatTimeView;
import com.pelbetra.base.views.ChatUserView;

import java.util.List;

public class GroupChatMediaReceivedDelegate extends AbstractGroupChatDelegate {

    private Context context;
    private Community community;
    private User user;
    private PresenceClient presence;
    private OnChatInteraction listener;
    /**
     * Passed through unchanged to each row's ChatOptionsView setup.
     */
    private int optionsFlags;

    public GroupChatMediaReceivedDelegate(Context context, Community community, User user,
                                          PresenceClient presence, OnChatInteraction listener,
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
    public boolean isDelegateForItem(ChatMessage chatMessage, int position, List<ChatMessage> items) {
        // Accepts an image or video only when the sender differs from the current user.
        // GroupChatMediaSentDelegate applies the same type test with the opposite user check. For
        // example, a video from another user lands here, while the same video from the current
        // user lands there. The message must carry a user, because equals is called on it.
        return ("image".equals(chatMessage.getType())
                || "video".equals(chatMessage.getType()))
                && !chatMessage.getUser().equals(user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.delegate_group_chat_media_received, parent, false);
        return new ChatMediaReceivedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatMessage chatMessage, int position, RecyclerView.ViewHolder holder) {
        final ChatMediaReceivedViewHolder viewHolder = (ChatMediaReceivedViewHolder) holder;

        // Set the on long click behavior.
        final View.OnLongClickListener onLongClick = v -> {
            // Toggles the panel: VISIBLE becomes GONE, and anything else, including INVISIBLE,
            // becomes VISIBLE.
            boolean isVisible = viewHolder.options.getVisibility() == View.VISIBLE;
            viewHolder.options.setVisibility((isVisible) ? View.GONE : View.VISIBLE);
            viewHolder.options.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // position is the value passed to this bind and captured by the lambda; it is not
            // looked up again at click time.
            listener.showingOptionsFor(position);
            // Returning false does not mark the long click as consumed.
            return false;
        };

        // The same listener object is later handed to the text view, so a long press on the
        // container or on the caption has the same effect.
        viewHolder.getContainer().setOnLongClickListener(onLongClick);

        // Set the time.
        viewHolder.time.setUp(chatMessage);

        // Set the profile picture.
        viewHolder.icon.setUp(chatMessage.getUser(), presence.isPresent(chatMessage.getUser().getId()));
        // Presence is read from the presence client for the sender's id during bind, so the icon
        // shows the state at that moment.
        viewHolder.icon.setOnClickListener(v -> listener.onChatProfileClicked(chatMessage));

        // Set the username.
        viewHolder.name.setUp(chatMessage.getUser(), community.getAccentColor());

        // Set the message text.
        viewHolder.text.setUp(chatMessage, community.getAccentColor(), listener, onLongClick);

        // Set the media.
        viewHolder.media.setUp(chatMessage, ChatMediaView.State.RECEIVED, viewHolder.text.getPaint());
        // Media clicks and profile clicks both pass the whole message to the listener.
        viewHolder.media.setOnClickListener(v -> listener.onChatMediaClicked(chatMessage));

        // Set the chat mention.
        viewHolder.mention.setUp(chatMessage.isMentioned(user.getId()), community.getAccentColor());

        // Set the options for long clicks.
        viewHolder.options.setUp(chatMessage, community.getAccentColor(), listener, position, optionsFlags);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChatMediaReceivedViewHolder viewHolder = ((ChatMediaReceivedViewHolder) holder);
        // Clears any horizontal offset on the container and hides the options panel, so a reused
        // holder does not show the previous row's state.
        viewHolder.container.setTranslationX(0);
        viewHolder.options.setVisibility(View.GONE);
    }

    @Override public void onDestroy() {}

    public class ChatMediaReceivedViewHolder extends AbstractChatViewHolder {

        @BindView(R.id.delegate_group_chat_media_received_time) public ChatTimeView time;
        @BindView(R.id.delegate_group_chat_media_received_container) public RelativeLayout container;
        @BindView(R.id.delegate_group_chat_media_received_icon) protected ChatUserView icon;
        @BindView(R.id.delegate_group_chat_media_received_username) protected ChatNameView name;
        @BindView(R.id.delegate_group_chat_media_received_media) protected ChatMediaView media;
        @BindView(R.id.delegate_group_chat_media_received_text) protected ChatMessageView text;
        @BindView(R.id.delegate_group_chat_media_received_mention) protected ChatMentionView mention;
        @BindView(R.id.delegate_group_chat_media_received_options) protected ChatOptionsView options;

        ChatMediaReceivedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public RelativeLayout getContainer() {
            return container;
        }
    }
}
