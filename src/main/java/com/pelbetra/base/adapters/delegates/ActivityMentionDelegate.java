/*
 * Renders a grouped mention activity as a list row. onCreateViewHolder inflates the row and wraps
 * four of its views in a RowViewHolder. bindContent shows the mentioning post when the trackable
 * is a Post. A tap opens that post through the listener. buildMenu offers like, view-post and
 * profile entries, which it collects in the inherited menuItems list through generateMenuItem.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.DelegateActivityMentionBinding;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity row for posts that mention the user: who mentioned them and the post.
 */
public class ActivityMentionDelegate extends AbstractActivityRowDelegate<DelegateActivityMentionBinding> {

    public ActivityMentionDelegate(Context context, Community community, OnActivityInteractionListener listener) {
        // The key "mention.create" and the zero and plural description resources are the only
        // arguments that differ from the sibling rows.
        super(context, community, listener, "mention.create",
                R.string.delegate_activity_mention_zero, R.plurals.delegate_activity_mention);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        DelegateActivityMentionBinding binding = DelegateActivityMentionBinding.inflate(inflater, parent, false);
        // The content container stays out of the holder; bindContent reaches it through the
        // binding.
        return new RowViewHolder<>(binding, binding.delegateActivityMentionViewGroup, binding.delegateActivityMentionUserView,
                binding.delegateActivityMentionDescription, binding.delegateActivityMentionActionView);
    }

    /**
     * A trackable that is not a Post, null included, passes null to setPost instead of failing the
     * cast.
     */
    @Override
    protected void bindContent(DelegateActivityMentionBinding binding, List<User> owners, Object trackable) {
        // The quoted text is the mentioning post itself.
        binding.delegateActivityMentionContentContainer.setPost(trackable instanceof Post ? (Post) trackable : null);
    }

    @Override
    protected void onRowClick(ActivityGroup item) {
        // A tap goes to the post action, the same as the like row, not to a comment or reply
        // action.
        listener.actionActivityPost(item, true);
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Object recipient) {
        // Rebuilt on every call so repeated openings never add entries twice.
        menuItems = new ArrayList<>();
        // The three entries are added in this order. The recipient argument is ignored, so every
        // mention row shows the same menu.
        generateMenuItem(ActivityMenuExtension.MENU_ID_LIKE, R.string.menu_extension_like);
        generateMenuItem(ActivityMenuExtension.MENU_ID_POST, R.string.menu_extension_view_post);
        generateMenuItem(ActivityMenuExtension.MENU_ID_PROFILE, R.string.menu_extension_profile);
        return menuItems;
    }
}
