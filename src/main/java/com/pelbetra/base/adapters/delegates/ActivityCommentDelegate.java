package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
public class ActivityCommentDelegate extends AbstractActivityDelegate<List<User>, Object, Object> {

    private Context context;
    private Community community;
    private OnActivityInteractionListener listener;

    public ActivityCommentDelegate(Context context, Community community, OnActivityInteractionListener listener) {
        super(context);

        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ActivityGroup activityGroup, int position, List<ActivityGroup> items) {
        return "comment.create".equals(activityGroup.key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(DelegateActivityCommentBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActivityGroup item, int position, RecyclerView.ViewHolder holder) {
        final List<User> owners = parseUsers(item);
        // owners and latestActivities must hold at least one entry each.
        final User owner = owners.get(0);
        final Object trackable = item.latestActivities.get(0).trackable;
        final Object recipient = item.latestActivities.get(0).recipient;

        DelegateActivityCommentBinding binding = ((ViewHolder) holder).binding;

        // Read groups are dimmed rather than hidden, as in the other activity rows.
        binding.delegateActivityCommentViewGroup.setAlpha(item.read ? 0.25f : 1f);
        binding.delegateActivityCommentUserView.setUp(owner, community.getAccentColor(), false);
        binding.delegateActivityCommentUserView.setOnClickListener(view -> listener.actionActivityProfile(item));
        binding.delegateActivityCommentDescription.setText(buildDescription(owners, trackable, recipient, item));
        // The quoted text is the comment itself.
        binding.delegateActivityCommentContentContainer.setPost(trackable instanceof Post ? (Post) trackable : null);

        binding.delegateActivityCommentViewGroup.setOnClickListener(view -> listener.actionActivityComment(item, true));
        binding.delegateActivityCommentActionView.setUpMenu(view -> {
            ActivityMenuExtension.showActivityMenu(context, item, buildMenu(recipient), listener).show();
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public Spanned buildDescription(List<User> trackable, Object wrapper, Object recipient, ActivityGroup activityGroup) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // As for follows: one activity uses the plain string, more the plural with the others'
        // count.
        if (activityGroup.latestActivities.size() == 1) {
            builder.append(Html.fromHtml(context.getResources().getString(R.string.delegate_activity_comment_zero, trackable.get(0).getName())));
        } else {
            builder.append(Html.fromHtml(context.getResources().getQuantityString(R.plurals.delegate_activity_comment, activityGroup.latestActivities.size() - 1, trackable.get(0).getName(), activityGroup.count - 1)));
        }

        builder.append(" ");
        builder.append(generateDate(activityGroup.createdAt));
        return builder;
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Object recipient) {
        // Rebuilt on every call so repeated openings never add entries twice.
        menuItems = new ArrayList<>();
        generateMenuItem(ActivityMenuExtension.MENU_ID_LIKE, R.string.menu_extension_like);
        generateMenuItem(ActivityMenuExtension.MENU_ID_COMMENT, R.string.menu_extension_view_comment);
        generateMenuItem(ActivityMenuExtension.MENU_ID_PROFILE, R.string.menu_extension_profile);
        return menuItems;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        final DelegateActivityCommentBinding binding;

        ViewHolder(DelegateActivityCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
