/*
 * Renders a grouped like activity as a list row. bindContent builds a strip with one avatar per
 * owner, but only when two or more users liked. onViewRecycled empties that strip so the next bind
 * starts with no children. A tap on the row and the menu both lead to the liked post or to a
 * profile.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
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
public class ActivityLikeDelegate extends AbstractActivityRowDelegate<DelegateActivityLikeBinding> {

    public ActivityLikeDelegate(Context context, Community community, OnActivityInteractionListener listener) {
        // This constructor has the same shape as the other activity rows; only the key
        // "like.create" and the two description resources differ.
        super(context, community, listener, "like.create",
                R.string.delegate_activity_like_zero, R.plurals.delegate_activity_like);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        DelegateActivityLikeBinding binding = DelegateActivityLikeBinding.inflate(inflater, parent, false);
        // The avatar container is not passed to the holder; bindContent and onViewRecycled reach
        // it through the binding.
        return new RowViewHolder<>(binding, binding.delegateActivityLikeViewGroup, binding.delegateActivityLikeUserView,
                binding.delegateActivityLikeDescription, binding.delegateActivityLikeActionView);
    }

    @Override
    protected void bindContent(DelegateActivityLikeBinding binding, List<User> owners, Object trackable) {
        // The avatar strip only appears for two or more likers; views are appended, so
        // onViewRecycled empties the container.
        boolean canDisplayGroupView = owners.size() > 1;
        // For example, three owners give VISIBLE and three avatars, while a single owner gives
        // GONE and adds nothing.
        binding.delegateActivityLikeContentContainer.setVisibility(canDisplayGroupView ? View.VISIBLE : View.GONE);
        if (canDisplayGroupView) {
            for (User user : owners) {
                // A new view is created for each user on every bind; no avatar view is reused.
                UserViewRounded userView = new UserViewRounded(getContext());
                // Each avatar is tinted with the community's accent color.
                userView.setUp(user, community.getAccentColor(), true);
                // getDimension returns pixels as a float and the int cast truncates it, so 6.75
                // becomes 6. Only the right edge is padded, which also leaves a gap after the last
                // avatar.
                userView.setPadding(0, 0, (int) getContext().getResources().getDimension(R.dimen.space_quarter), 0);
                binding.delegateActivityLikeContentContainer.addView(userView);
            }
        }
    }

    @Override
    protected void onRowClick(ActivityGroup item) {
        // A tap opens the liked post.
        listener.actionActivityPost(item, true);
    }

    /**
     * The cast assumes the holder came from this delegate's onCreateViewHolder; any other holder
     * type throws ClassCastException here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((RowViewHolder<DelegateActivityLikeBinding>) holder).binding.delegateActivityLikeContentContainer.removeAllViews();
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(Object recipient) {
        // Rebuilt on every call so repeated openings never add entries twice.
        menuItems = new ArrayList<>();
        // This menu has no like entry, unlike the comment, mention and reply menus. The recipient
        // argument is never read.
        generateMenuItem(ActivityMenuExtension.MENU_ID_POST, R.string.menu_extension_view_post);
        generateMenuItem(ActivityMenuExtension.MENU_ID_PROFILE, R.string.menu_extension_profile);
        return menuItems;
    }
}
