/*
 * Renders one grouped comment activity as a list row. onCreateViewHolder inflates the row layout
 * and wraps it in a RowViewHolder together with the container, avatar, description and action
 * views. bindContent fills the quoted area with the trackable when it is a Post. onRowClick hands
 * taps to the listener's comment action, and buildMenu offers like, view-comment and profile
 * entries. The listener, generateMenuItem and the menuItems list come from the base class, and the
 * inflater comes from AdapterDelegate.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.DelegateActivityCommentBinding;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity row for comments on the user's posts: who commented, the comment, and its post's menu.
 */
public class ActivityCommentDelegate extends AbstractActivityRowDelegate<DelegateActivityCommentBinding> {

    public ActivityCommentDelegate(Context context, Community community, OnActivityInteractionListener listener) {
        // The key "comment.create" and the zero and plural description resources are all that set
        // this row apart from the like, mention and reply rows, which call the same constructor
        // with their own values.
        super(context, community, listener, "comment.create",
                R.string.delegate_activity_comment_zero, R.plurals.delegate_activity_comment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        DelegateActivityCommentBinding binding = DelegateActivityCommentBinding.inflate(inflater, parent, false);
        // Only these four views go into the holder; bindContent reaches the content container
        // through the binding instead.
        return new RowViewHolder<>(binding, binding.delegateActivityCommentViewGroup, binding.delegateActivityCommentUserView,
                binding.delegateActivityCommentDescription, binding.delegateActivityCommentActionView);
    }

    /**
     * A trackable that is not a Post, null included, makes setPost receive null instead of failing
     * the cast.
     */
    @Override
    protected void bindContent(DelegateActivityCommentBinding binding, List<User> owners, Object trackable) {
        // The quoted text is the comment itself.
        binding.delegateActivityCommentContentContainer.setPost(trackable instanceof Post ? (Post) trackable : null);
    }

    @Override
    protected void onRowClick(ActivityGroup item) {
        // A tap opens the comment itself, whereas the like and mention rows call
        // actionActivityPost.
        listener.actionActivityComment(item, true);
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Object recipient) {
        // Rebuilt on every call so repeated openings never add entries twice.
        menuItems = new ArrayList<>();
        // Entries go into the returned list in this order. The recipient argument is never read,
        // so every comment row gets the same three entries.
        generateMenuItem(ActivityMenuExtension.MENU_ID_LIKE, R.string.menu_extension_like);
        generateMenuItem(ActivityMenuExtension.MENU_ID_COMMENT, R.string.menu_extension_view_comment);
        generateMenuItem(ActivityMenuExtension.MENU_ID_PROFILE, R.string.menu_extension_profile);
        return menuItems;
    }
}
