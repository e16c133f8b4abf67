/*
 * Binds one activity-group row whose group key matches the key given to the constructor: it
 * collects the distinct actors, shows the first one's avatar, writes a description with a relative
 * date, lets the subclass fill the content area and wires taps to the shared listener. The first
 * entry of latestActivities supplies the trackable and recipient used for the content, the
 * description and the menu. The menu is built only when the action view is tapped, from buildMenu
 * for that recipient. Subclasses supply the binding type, bindContent and onRowClick.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.UserViewRounded;

import java.util.List;

/**
 * Base for the activity rows of one shape (comments, replies, mentions, likes): the first actor's
 * avatar, the description, a content container and the menu. B is the row's layout binding; the
 * subclass fills the content container and says what a click on the row opens.
 */
public abstract class AbstractActivityRowDelegate<B extends ViewBinding> extends AbstractActivityDelegate<List<User>, Object, Object> {

    protected final Community community;
    protected final OnActivityInteractionListener listener;
    private final String key;
    private final int zeroText;
    private final int pluralText;

    /**
     * @param key        the activity group key the row is for, e.g. "comment.create"
     * @param zeroText   the description for a single activity
     * @param pluralText the description for more, with the others' count
     */
    protected AbstractActivityRowDelegate(Context context, Community community, OnActivityInteractionListener listener,
                                          String key, @StringRes int zeroText, @PluralsRes int pluralText) {
        super(context);

        this.community = community;
        this.listener = listener;
        this.key = key;
        this.zeroText = zeroText;
        this.pluralText = pluralText;
    }

    /**
     * Fills the row's content container.
     */
    protected abstract void bindContent(B binding, List<User> owners, Object trackable);

    /**
     * Called when the row itself is clicked.
     */
    protected abstract void onRowClick(ActivityGroup item);

    @Override
    public boolean isDelegateForItem(ActivityGroup activityGroup, int position, List<ActivityGroup> items) {
        // Exact string match against the group's key; calling equals on this delegate's key means
        // a group with a null key just returns false.
        return key.equals(activityGroup.key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final ActivityGroup item, int position, RecyclerView.ViewHolder holder) {
        // Distinct User owners in activity order; the avatar shows the first of them.
        final List<User> owners = parseUsers(item);
        // owners and latestActivities must hold at least one entry each.
        final User owner = owners.get(0);
        final Object trackable = item.latestActivities.get(0).trackable;
        final Object recipient = item.latestActivities.get(0).recipient;

        // Unchecked cast: the holder must have been created as a RowViewHolder whose binding is of
        // this delegate's type B, or bindContent receives the wrong binding.
        RowViewHolder<B> row = (RowViewHolder<B>) holder;

        // Read groups are dimmed rather than hidden, as in the other activity rows.
        row.viewGroup.setAlpha(item.read ? 0.25f : 1f);
        row.userView.setUp(owner, community.getAccentColor(), false);
        row.userView.setOnClickListener(view -> listener.actionActivityProfile(item));
        // The owners list goes in as the description's first argument, so the names come from the
        // same deduplicated users as the avatar.
        row.description.setText(buildDescription(owners, trackable, recipient, item));
        bindContent(row.binding, owners, trackable);

        row.viewGroup.setOnClickListener(view -> onRowClick(item));
        // The menu and its items are built on each tap, for the recipient of the group bound to
        // this row at that moment.
        row.actionView.setUpMenu(view -> {
            ActivityMenuExtension.showActivityMenu(getContext(), item, buildMenu(recipient), listener).show();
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
            // Html.fromHtml parses the resolved string, so markup in the string resource is
            // rendered as styled text.
            builder.append(Html.fromHtml(getContext().getResources().getString(zeroText, trackable.get(0).getName())));
        } else {
            builder.append(Html.fromHtml(getContext().getResources().getQuantityString(pluralText, activityGroup.latestActivities.size() - 1, trackable.get(0).getName(), activityGroup.count - 1)));
        }

        // The space separates the description from the gray date; when the group has no date the
        // row ends in this space.
        builder.append(" ");
        builder.append(generateDate(activityGroup.createdAt));
        return builder;
    }

    /**
     * Holds the row's binding and the views of it that every row of this shape has.
     */
    protected static class RowViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
        final B binding;
        final RelativeLayout viewGroup;
        final UserViewRounded userView;
        final TextView description;
        final ActivityActionView actionView;

        RowViewHolder(B binding, RelativeLayout viewGroup, UserViewRounded userView, TextView description,
                      ActivityActionView actionView) {
            super(binding.getRoot());
            this.binding = binding;
            this.viewGroup = viewGroup;
            this.userView = userView;
            this.description = description;
            this.actionView = actionView;
        }
    }
}
