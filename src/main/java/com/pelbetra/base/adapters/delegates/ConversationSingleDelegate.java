/*
 * Binds non-archived chats with exactly two participants as a one-to-one row: the other
 * participant with a presence flag, plus a label and count tinted with the community accent color.
 * The adapter selects it through isDelegateForItem, inflates the row in onCreateViewHolder and
 * fills it in onBindViewHolder. Presence is looked up through the PresenceClient given at
 * construction, by the other user's id, at bind time. Taps anywhere on the row go to the shared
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
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.ChatConversationCountView;
import com.pelbetra.base.views.ChatConversationLabelView;
import com.pelbetra.base.views.ChatConversationUserView;

import java.util.ArrayList;
import java.util.List;

public class ConversationSingleDelegate extends AbstractConversationDelegate {

    private User currentUser;
    private Community community;
    private PresenceClient presence;
    private Listener listener;

    public ConversationSingleDelegate(Context context, User currentUser, Community community, PresenceClient presence, Listener listener) {
        super(context);

        this.currentUser = currentUser;
        this.community = community;
        this.presence = presence;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ChatUser chatUser, int position, List<ChatUser> items) {
        // Exactly two users marks a one-to-one chat; entries with more than two are handled by
        // ConversationGroupDelegate.
        return !chatUser.isArchived() && chatUser.getChat().getUsers() != null && chatUser.getChat().getUsers().size() == 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View root = inflater.inflate(R.layout.delegate_conversation_single, parent, false);
        return new ConversationSingleViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ChatUser item, int position, RecyclerView.ViewHolder holder) {
        final ConversationSingleViewHolder viewHolder = (ConversationSingleViewHolder) holder;
        // Copied so that removing the current user doesn't change the chat's own list.
        final List<User> others = new ArrayList<>(item.getChat().getUsers());

        others.remove(currentUser);
        // With two users and the current user removed, one remains; if currentUser equals neither,
        // nothing is removed and the first of the two is shown.
        final User other = others.get(0);
        // Presence is read once per bind, so the indicator changes only when the row is bound
        // again.
        viewHolder.userView.setUp(other, presence.isPresent(other.getId()));
        viewHolder.labelView.setUp(item, currentUser, community.getAccentColor());
        viewHolder.countView.setUp(item, community.getAccentColor());

        // The same listener goes on each child view and the row, so every tap target opens this
        // conversation.
        final View.OnClickListener launchConversationListener = v -> listener.onConversationSelected(item);

        viewHolder.userView.setOnClickListener(launchConversationListener);
        viewHolder.labelView.setOnClickListener(launchConversationListener);
        viewHolder.countView.setOnClickListener(launchConversationListener);
        viewHolder.itemView.setOnClickListener(launchConversationListener);
    }

    /**
     * Nothing is added during binding, so recycling has nothing to undo.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    protected static class ConversationSingleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_conversation_single_user)
        ChatConversationUserView userView;

        @BindView(R.id.delegate_conversation_single_label)
        ChatConversationLabelView labelView;

        @BindView(R.id.delegate_conversation_single_count)
        ChatConversationCountView countView;

        ConversationSingleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
