/*
 * Gives the activity feed's row delegates shared helpers: collecting the distinct users behind a
 * group, formatting a gray relative timestamp and collecting menu entries. Subclasses build a
 * row's description from those users and the activity's trackable and recipient, and build its
 * menu for the recipient. One PrettyTime formatter serves every row this delegate binds.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.User;

import org.joda.time.DateTime;
import org.ocpsoft.prettytime.PrettyTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the rows of the activity feed. T is what the description is built from (the users who
 * acted), W the activity's trackable and U its recipient.
 */
public abstract class AbstractActivityDelegate<T, W, U> extends AdapterDelegate<ActivityGroup> {

    /**
     * Extra entries for the activity menu; buildMenu fills it through generateMenuItem.
     */
    protected List<ActivityMenuExtension.Item> menuItems = new ArrayList<>();

    /**
     * Formats against the current time when called, so the same date can read differently on a
     * later bind.
     */
    private final PrettyTime prettyTime = new PrettyTime();

    public AbstractActivityDelegate(Context context) {
        super(context);
    }

    public abstract Spanned buildDescription(T trackable, W wrapper, U recipient, ActivityGroup activityGroup);

    public abstract List<ActivityMenuExtension.Item> buildMenu(U recipient);

    /**
     * The users who performed the group's latest activities, newest first, each listed once.
     */
    protected List<User> parseUsers(ActivityGroup activityGroup) {
        List<User> users = new ArrayList<>();
        for (ActivityGroup.Activity activity : activityGroup.latestActivities) {
            // Owners that are not a User are skipped, and contains relies on User.equals to drop
            // repeats, so three activities by two users give a list of two; an empty
            // latestActivities gives an empty list.
            if (activity.owner instanceof User && !users.contains(activity.owner)) {
                users.add((User) activity.owner);
            }
        }
        return users;
    }

    /**
     * The relative time of the activity ("3 hours ago"), in gray.
     */
    protected CharSequence generateDate(DateTime date) {
        if (date == null) {
            // A missing date yields no text and no span.
            return "";
        }
        SpannableString text = new SpannableString(prettyTime.format(date.toDate()));
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_gray)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    protected void generateMenuItem(int key, @StringRes int title) {
        // Each call appends one entry to menuItems, in call order.
        menuItems.add(new ActivityMenuExtension.Item(key, title));
    }

    @Override
    public void onDestroy() {

    }

    public interface OnActivityInteractionListener extends ActivityMenuExtension.OnMenuClickListener {

        void actionActivityFollow(ActivityGroup activityGroup);
    }
}
