/*
 * Renders a grouped reply activity as a list row. onCreateViewHolder inflates the row and passes
 * four of its views to a RowViewHolder. bindContent shows the reply when the trackable is a Post.
 * onRowClick hands taps to the listener's reply action. buildMenu fills the inherited menuItems
 * list with like, view-reply and profile entries through generateMenuItem.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.DelegateActivityReplyBinding;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity row for replies to the user's comments: who replied and the reply.
 */
public class ActivityReplyDelegate extends AbstractActivityRowDelegate<DelegateActivityReplyBinding> {

    public ActivityReplyDelegate(Context context, Community community, OnActivityInteractionListener listener) {
        // The key "reply.create" and the zero and plural description resources are what
        // distinguish this row from the comment, like and mention rows.
        super(context, community, listener, "reply.create",
                R.string.delegate_activity_reply_zero, R.plurals.delegate_activity_reply);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        DelegateActivityReplyBinding binding = DelegateActivityReplyBinding.inflate(inflater, parent, false);
        // The content container is left out of the holder and is reached through the binding in
        // bindContent.
        return new RowViewHolder<>(binding, binding.delegateActivityReplyViewGroup, binding.delegateActivityReplyUserView,
                binding.delegateActivityReplyDescription, binding.delegateActivityReplyActionView);
    }

    /**
     * A trackable that is not a Post, null included, sends null to setPost instead of failing the
     * cast.
     */
    @Override
    protected void bindContent(DelegateActivityReplyBinding binding, List<User> owners, Object trackable) {
        // The quoted text is the reply itself.
        binding.delegateActivityReplyContentContainer.setPost(trackable instanceof Post ? (Post) trackable : null);
    }

    @Override
    protected void onRowClick(ActivityGroup item) {
        // Of these rows, only this one calls actionActivityReply.
        listener.actionActivityReply(item, true);
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Object recipient) {
        // Rebuilt on every call so repeated openings never add entries twice.
        menuItems = new ArrayList<>();
        // The entries are added in this order. The recipient argument is not read, so every reply
        // row gets the same three entries.
        generateMenuItem(ActivityMenuExtension.MENU_ID_LIKE, R.string.menu_extension_like);
        generateMenuItem(ActivityMenuExtension.MENU_ID_REPLY, R.string.menu_extension_view_reply);
        generateMenuItem(ActivityMenuExtension.MENU_ID_PROFILE, R.string.menu_extension_profile);
        return menuItems;
    }
}
