package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.DelegateActivityLikeBinding;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.UserViewRounded;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity row for likes of the user's posts: who liked, with the avatars of all likers when there are several.
 */
public class ActivityLikeDelegate extends AbstractActivityDelegate<List<User>, Object, Object> {

    private Context context;
    private Community community;
    private OnActivityInteractionListener listener;

    public ActivityLikeDelegate(Context context, Community community, OnActivityInteractionListener listener) {
        super(context);

        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ActivityGroup activityGroup, int position, List<ActivityGroup> items) {
        return "like.create".equals(activityGroup.key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(DelegateActivityLikeBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActivityGroup item, int position, RecyclerView.ViewHolder holder) {
        final List<User> owners = parseUsers(item);
        // owners and latestActivities must hold at least one entry each.
        final User owner = owners.get(0);
        final Object trackable = item.latestActivities.get(0).trackable;
        final Object recipient = item.latestActivities.get(0).recipient;

        DelegateActivityLikeBinding binding = ((ViewHolder) holder).binding;

        // Read groups are dimmed rather than hidden, as in the other activity rows.
        binding.delegateActivityLikeViewGroup.setAlpha(item.read ? 0.25f : 1f);
        binding.delegateActivityLikeUserView.setUp(owner, community.getAccentColor(), false);
        binding.delegateActivityLikeUserView.setOnClickListener(view -> listener.actionActivityProfile(item));
        binding.delegateActivityLikeDescription.setText(buildDescription(owners, trackable, recipient, item));
        // The avatar strip only appears for two or more likers; views are appended, so
        // onViewRecycled empties the container.
        boolean canDisplayGroupView = owners.size() > 1;
        binding.delegateActivityLikeContentContainer.setVisibility(canDisplayGroupView ? View.VISIBLE : View.GONE);
        if (canDisplayGroupView) {
            for (User user : owners) {
                UserViewRounded userView = new UserViewRounded(context);
                userView.setUp(user, community.getAccentColor(), true);
                userView.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.space_quarter), 0);
                binding.delegateActivityLikeContentContainer.addView(userView);
            }
        }

        binding.delegateActivityLikeViewGroup.setOnClickListener(view -> listener.actionActivityPost(item, true));
        binding.delegateActivityLikeActionView.setUpMenu(view -> {
            ActivityMenuExtension.showActivityMenu(context, item, buildMenu(recipient), listener).show();
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).binding.delegateActivityLikeContentContainer.removeAllViews();
    }

    @Override
    public Spanned buildDescription(List<User> trackable, Object wrapper, Object recipient, ActivityGroup activityGroup) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // As for follows: one activity uses the plain string, more the plural with the others'
        // count.
        if (activityGroup.latestActivities.size() == 1) {
            builder.append(Html.fromHtml(context.getResources().getString(R.string.delegate_activity_like_zero, trackable.get(0).getName())));
        } else {
            builder.append(Html.fromHtml(context.getResources().getQuantityString(R.plurals.delegate_activity_like, activityGroup.latestActivities.size() - 1, trackable.get(0).getName(), activityGroup.count - 1)));
        }

        builder.append(" ");
        builder.append(generateDate(activityGroup.createdAt));
        return builder;
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Object recipient) {
        // Rebuilt on every call so repeated openings never add entries twice.
        menuItems = new ArrayList<>();
        generateMenuItem(ActivityMenuExtension.MENU_ID_POST, R.string.menu_extension_view_post);
        generateMenuItem(ActivityMenuExtension.MENU_ID_PROFILE, R.string.menu_extension_profile);
        return menuItems;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        final DelegateActivityLikeBinding binding;

        ViewHolder(DelegateActivityLikeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
