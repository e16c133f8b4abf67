/*
 * Binds chat-list entries that are not archived and have more than two participants, showing the
 * other participants, a label and an unread-style count tinted with the community accent color.
 * The adapter chooses it through isDelegateForItem, inflates the row in onCreateViewHolder and
 * fills it in onBindViewHolder. currentUser, stored at construction, is removed by equality from
 * the displayed users. Every part of the row opens the same conversation through the shared
 * listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.ChatConversationCountView;
import com.pelbetra.base.views.ChatConversationLabelView;
import com.pelbetra.base.views.ChatConversationUserView;

import java.util.ArrayList;
import java.util.List;

public class ConversationGroupDelegate extends AbstractConversationDelegate {

    private User currentUser;
    private Community community;
    private Listener listener;

    public ConversationGroupDelegate(Context context, User currentUser, Community community, Listener listener) {
        super(context);

        this.currentUser = currentUser;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ChatUser chatUser, int position, List<ChatUser> items) {
        // More than two users makes a group chat; exactly two is the one-to-one case, and a null
        // user list matches neither check.
        return !chatUser.isArchived() && chatUser.getChat().getUsers() != null && chatUser.getChat().getUsers().size() > 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View root = inflater.inflate(R.layout.delegate_conversation_group, parent, false);
        return new ConversationGroupViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ChatUser item, int position, RecyclerView.ViewHolder holder) {
        final ConversationGroupViewHolder viewHolder = (ConversationGroupViewHolder) holder;
        // Copied so that removing the current user leaves the chat's own list untouched.
        final List<User> others = new ArrayList<>(item.getChat().getUsers());

        // List.remove(Object) drops only the first element equal to currentUser; if none matches,
        // every user stays in the avatar list.
        others.remove(currentUser);
        viewHolder.userView.setUp(others);
        viewHolder.labelView.setUp(item, currentUser, community.getAccentColor());
        viewHolder.countView.setUp(item, community.getAccentColor());

        // One listener instance is shared by the three child views and the row itself, so a tap on
        // any of them selects this item.
        final View.OnClickListener launchConversationListener = v -> listener.onConversationSelected(item);
        viewHolder.userView.setOnClickListener(launchConversationListener);
        viewHolder.labelView.setOnClickListener(launchConversationListener);
        viewHolder.countView.setOnClickListener(launchConversationListener);
        viewHolder.itemView.setOnClickListener(launchConversationListener);
    }

    /**
     * Binding adds no views dynamically, so there is nothing to clear on recycle.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    protected static class ConversationGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_conversation_group_user)
        ChatConversationUserView userView;

        @BindView(R.id.delegate_conversation_group_label)
        ChatConversationLabelView labelView;

        @BindView(R.id.delegate_conversation_group_count)
        ChatConversationCountView countView;

        ConversationGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
