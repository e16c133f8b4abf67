/*
 * Renders activity-feed groups whose key marks a follow event as a RecyclerView row. The adapter
 * picks this delegate through isDelegateForItem, inflates the row in onCreateViewHolder and fills
 * it in onBindViewHolder. During binding the first parsed owner becomes the headline user, any
 * further owners fill an avatar strip, and buildDescription and buildMenu supply the text and the
 * overflow menu. Each bind adds views to the avatar strip, so onViewRecycled must empty it before
 * the holder is reused. Taps on the row, the follow action and the menu go to the shared
 * interaction listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Follow;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.UserViewRounded;

import java.util.ArrayList;
import java.util.List;

public class ActivityFollowDelegate extends AbstractActivityDelegate<List<User>, Follow, User> {

    /**
     * Used for resources and also to construct avatar views, so it is kept exactly as passed to
     * the constructor.
     */
    private Context context;
    private Community community;
    private OnActivityInteractionListener listener;

    public ActivityFollowDelegate(Context context, Community community, OnActivityInteractionListener listener) {
        super(context);

        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(ActivityGroup activityGroup, int position, List<ActivityGroup> items) {
        // Matches on the group key alone, with the constant first so that a null key gives false
        // instead of throwing.
        return "follow.create".equals(activityGroup.key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ActivityFollowViewHolder(inflater.inflate(R.layout.delegate_activity_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActivityGroup item, int position, RecyclerView.ViewHolder holder) {
        // Owners come from the inherited parseUsers, and the first one is taken as the follower,
        // so the list must not be empty.
        final List<User> owners = parseUsers(item);
        final User follower = owners.get(0);
        // The recipient comes only from the newest activity and is cast to User; it feeds both the
        // description and the menu.
        final User recipient = (User) item.latestActivities.get(0).recipient;
        // The strip shows only when at least two users followed, for example three owners give
        // three small avatars plus the headline user.
        boolean canDisplayGroupView = owners.size() > 1;

        ActivityFollowViewHolder actualHolder = (ActivityFollowViewHolder) holder;

        // hide or show group view, and set up its contents
        actualHolder.container.setVisibility(canDisplayGroupView ? View.VISIBLE : View.GONE);
        // Avatars are appended rather than replaced, which relies on onViewRecycled clearing the
        // container between binds.
        if (canDisplayGroupView) {
            for (int i = 0; i < owners.size(); i++) {
                UserViewRounded userView = new UserViewRounded(context);
                userView.setUp(owners.get(i), community.getAccentColor(), true);
                // Quarter-space right padding keeps neighbouring avatars apart.
                userView.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.space_quarter), 0);
                actualHolder.container.addView(userView);
            }
        }

        // Read groups are dimmed to a quarter of full opacity, and unread ones stay fully opaque.
        actualHolder.viewGroup.setAlpha(item.read ? 0.25f : 1f);
        actualHolder.userView.setUp(follower, community.getAccentColor(), false);
        actualHolder.description.setText(buildDescription(parseUsers(item), null, recipient, item));
        // A row tap passes the whole group to the listener, not a single user.
        actualHolder.viewGroup.setOnClickListener(view -> {
            listener.actionActivityProfile(item);
        });

        actualHolder.actionView.setUpFollow(follower, view -> {
            listener.actionActivityFollow(item);
        });
        actualHolder.actionView.setUpMenu(view -> {
            // The menu is rebuilt on every tap from the recipient captured at bind time.
            ActivityMenuExtension.showActivityMenu(context, item, buildMenu(recipient), listener).show();
        });
    }

    /**
     * Removes the avatars added in onBindViewHolder; without it a reused holder would show the
     * previous row's avatars in front of the new ones.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((ActivityFollowViewHolder) holder).container.removeAllViews();
    }

    @Override
    public Spanned buildDescription(List<User> trackable, Follow wrapper, User recipient, ActivityGroup activityGroup) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // A single latest activity uses the plain string with only the first user's name, which
        // Html.fromHtml turns into styled text.
        if(activityGroup.latestActivities.size() == 1) {
            builder.append(Html.fromHtml(context.getResources().getString(R.string.delegate_activity_follow_zero, trackable.get(0).getName())));
        } else {
            // Otherwise the plural form is chosen by latestActivities size minus one, while the
            // number shown is count minus one; for example 3 latest activities and a count of 7
            // select the quantity-2 form and show the first name with 6.
            builder.append(Html.fromHtml(context.getResources().getQuantityString(R.plurals.delegate_activity_follow, activityGroup.latestActivities.size() - 1, trackable.get(0).getName(), activityGroup.count - 1)));
        }

        // A space separates the sentence from the date text returned by the inherited
        // generateDate.
        builder.append(" ");
        builder.append(generateDate(activityGroup.createdAt));
        return builder;
    }

    @Override
    public List<ActivityMenuExtension.Item> buildMenu(User recipient) {
        // Replaces the inherited menuItems list so that entries from an earlier call don't pile
        // up, since generateMenuItem adds to that field.
        menuItems = new ArrayList<>();
        generateMenuItem(4, R.string.menu_extension_profile);
        return menuItems;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its delegate; ButterKnife
     * fills its fields from the row layout ids.
     */
    protected class ActivityFollowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_activity_follow_view_group)
        protected RelativeLayout viewGroup;

        @BindView(R.id.delegate_activity_follow_user_view)
        protected UserViewRounded userView;

        @BindView(R.id.delegate_activity_follow_description)
        protected TextView description;

        @BindView(R.id.delegate_activity_follow_action_view)
        protected ActivityActionView actionView;

        /**
         * Holds the avatar strip, which onBindViewHolder fills and onViewRecycled empties.
         */
        @BindView(R.id.delegate_activity_follow_content_container)
        protected LinearLayout container;

        ActivityFollowViewHolder(View itemView) {
            super(itemView);
            // This must run before any field is used, and a required id missing from the layout
            // makes ButterKnife throw here.
            ButterKnife.bind(this, itemView);
        }
    }
}
