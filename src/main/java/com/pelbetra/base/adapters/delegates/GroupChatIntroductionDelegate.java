/*
 * Renders chat messages of type "introduction" as a row with the sender's icon, a welcome line
 * naming the sender, and a star tinted in the community accent color. The adapter calls
 * isDelegateForItem to pick this delegate, onCreateViewHolder to inflate the row and its
 * ButterKnife-bound holder, and then onBindViewHolder to fill it. Clicks on the icon go to the
 * shared OnChatInteraction listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.List;

public class GroupChatIntroductionDelegate extends AbstractGroupChatDelegate {

    private Context context;
    private Community community;
    private OnChatInteraction listener;

    public GroupChatIntroductionDelegate(Context context, Community community, OnChatInteraction listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ChatMessage chatMessage, int position, List<ChatMessage> items) {
        // Calling equals on the literal keeps a null type from throwing; such a message is simply
        // not matched.
        return "introduction".equals(chatMessage.getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.delegate_group_chat_introduction, parent, false);
        return new ChatIntroductionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatMessage chatMessage, int position, RecyclerView.ViewHolder holder) {
        ChatIntroductionViewHolder viewHolder = (ChatIntroductionViewHolder) holder;

        // Set the user icon.
        Glide.with(context).load(chatMessage.getUser().getSquareIcon()).into(viewHolder.icon);

        // Set the introduction text.
        String welcome = context.getString(R.string.delegate_group_chat_intro, chatMessage.getUser().getUsernameDisplay());
        // The formatted string is parsed as HTML, so markup in the string resource is rendered
        // rather than shown as literal text.
        viewHolder.username.setText(Html.fromHtml(welcome));

        // Set the community color.
        viewHolder.star.setTextColor(community.getAccentColor());

        // The lambda captures the message of this bind, so each rebind replaces the click target
        // with the message now shown.
        viewHolder.icon.setOnClickListener(v -> listener.onChatProfileClicked(chatMessage));

    }

    /**
     * Nothing is reset on recycle; every view this delegate touches is set again on the next bind.
     */
    @Override public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {}
    @Override public void onDestroy() {}

    /**
     * The fields are package-visible, not private, so the binding class in this package can assign
     * and clear them.
     */
    protected class ChatIntroductionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_group_chat_intro_container) LinearLayout container;
        @BindView(R.id.delegate_group_chat_intro_user_icon) AppCompatRoundedImageView icon;
        @BindView(R.id.delegate_group_chat_intro_username_text) TextView username;
        @BindView(R.id.delegate_group_chat_intro_star) TextView star;

        ChatIntroductionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
