/*
 * Shows activity groups in a delegate-based list, choosing a row delegate from each group's key
 * string. Comment, reply, like, follow and mention keys map to their own delegates, while post,
 * flag and any unknown key use the empty delegate registered under VIEW_TYPE_DEFAULT. setData
 * appends groups, optionally after clearing. updateData replaces or removes rows whose id matches
 * an incoming group. getMaxId and getMinId give the ids at the two ends of the list.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AbstractActivityDelegate;
import com.pelbetra.base.adapters.delegates.ActivityCommentDelegate;
import com.pelbetra.base.adapters.delegates.ActivityFollowDelegate;
import com.pelbetra.base.adapters.delegates.ActivityLikeDelegate;
import com.pelbetra.base.adapters.delegates.ActivityMentionDelegate;
import com.pelbetra.base.adapters.delegates.ActivityReplyDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.ListUtils;

import java.util.List;

public class ActivityAdapter extends BaseDelegateAdapter<ActivityGroup> {

    //region Fields

    protected final static int VIEW_TYPE_DEFAULT = -1;
    /**
     * View type numbers must match the ones passed to addDelegate. POST and FLAG have constants
     * but no delegate, so getItemViewType must not return them.
     */
    protected final static int VIEW_TYPE_POST = 0;
    protected static final int VIEW_TYPE_COMMENT = 1;
    protected final static int VIEW_TYPE_REPLY = 2;
    protected final static int VIEW_TYPE_LIKE = 4;
    protected final static int VIEW_TYPE_FOLLOW = 5;
    protected static final int VIEW_TYPE_MENTION = 6;
    protected final static int VIEW_TYPE_FLAG = 3;

    //endregion

    //region Initializers

    public ActivityAdapter(Context context, Community community, AbstractActivityDelegate.OnActivityInteractionListener listener) {
        super();
        addDelegate(new ActivityCommentDelegate(context, community, listener), VIEW_TYPE_COMMENT);
        addDelegate(new ActivityReplyDelegate(context, community, listener), VIEW_TYPE_REPLY);
        addDelegate(new ActivityLikeDelegate(context, community, listener), VIEW_TYPE_LIKE);
        addDelegate(new ActivityFollowDelegate(context, community, listener), VIEW_TYPE_FOLLOW);
        addDelegate(new ActivityMentionDelegate(context, community, listener), VIEW_TYPE_MENTION);
        // The default delegate sits under the view type the switch uses for every key it does not
        // map, so unexpected keys still resolve to a registered type.
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_DEFAULT);
    }

    //endregion

    //region DelegateAdapter Implementation

    @Override
    public int getItemViewType(int position) {
        // Post and flag activities have no delegate and fall back to the empty one
        switch (getItem(position).key) {
            case "post.create":
                return VIEW_TYPE_DEFAULT;

            case "comment.create":
                return VIEW_TYPE_COMMENT;

            case "reply.create":
                return VIEW_TYPE_REPLY;

            case "like.create":
                return VIEW_TYPE_LIKE;

            case "flag.create":
                return VIEW_TYPE_DEFAULT;

            case "mention.create":
                return VIEW_TYPE_MENTION;

            case "follow.create":
                return VIEW_TYPE_FOLLOW;

            default:
                return VIEW_TYPE_DEFAULT;
        }
    }

    //endregion

    //region Setters

    public void setData(List<ActivityGroup> comments, boolean shouldClear) {
        // Without clearing, addAll drops groups already present by equals, so a repeated page does
        // not add duplicate rows.
        if(shouldClear) {
            clear();
        }
        addAll(comments);
    }

    public void updateData(List<ActivityGroup> comments, boolean shouldDelete) {
        // Matches by id, not equals, and stops at the first incoming group with that id. The cost
        // is the product of the two list sizes.
        for (int i = 0; i < items.size(); i++) {
            for(ActivityGroup comment : comments) {
                if(items.get(i).id.equals(comment.id)) {
                    if(shouldDelete) {
                        // After a removal, index i now holds the next item, so step back to
                        // check it on the next pass.
                        remove(items.get(i));
                        i--;
                    }
                    else {
                        set(i, comment);
                    }
                    // Leaving the inner loop is required after a removal. When i was 0 it is now
                    // -1, and another items.get(i) would throw.
                    break;
                }
            }
        }
    }

    /**
     * Reads the first item's id, or null when the list is empty. Which end holds the newest group
     * depends on the order the caller loads groups in.
     */
    public String getMaxId() {
        ActivityGroup group = ListUtils.first(items);
        return group != null ? group.id : null;
    }

    public String getMinId() {
        ActivityGroup group = ListUtils.last(items);
        return group != null ? group.id : null;
    }

    //endregion
}
