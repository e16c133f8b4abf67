/*
 * Lists chat conversations, choosing a one-to-one or group row delegate from each chat's member
 * count. actualizeListOn merges one changed conversation into a copy of the list and re-sorts the
 * copy by last message time. UpdateDispatcher then computes a DiffUtil diff between the old and
 * new lists, dispatches the fine-grained notifications and replaces the adapter's items.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import com.pelbetra.base.adapters.delegates.AbstractConversationDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.ConversationGroupDelegate;
import com.pelbetra.base.adapters.delegates.ConversationSingleDelegate;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.realtime.PresenceClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationsAdapter extends BaseDelegateAdapter<ChatUser> {

    //region Fields

    protected final static int VIEW_TYPE_DEFAULT = -1;
    protected final static int VIEW_TYPE_SINGLE = 0;
    protected static final int VIEW_TYPE_GROUP = 1;

    //endregion

    //region Initializers

    public ConversationsAdapter(Context context, User currentUser, Community community, PresenceClient presenceClient, AbstractConversationDelegate.Listener listener) {
        super();
        addDelegate(new ConversationSingleDelegate(context, currentUser, community, presenceClient, listener), VIEW_TYPE_SINGLE);
        addDelegate(new ConversationGroupDelegate(context, currentUser, community, listener), VIEW_TYPE_GROUP);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_DEFAULT);
    }

    //endregion

    //region DelegateAdapter Implementation

    @Override
    public int getItemViewType(int position) {
        // Two members give a single row and three or more give a group row. Null, empty and
        // one-member lists fall back to the default delegate.
        List<User> users = getItem(position).getChat().getUsers();
        if(ListUtils.notEmpty(users)) {
            if(users.size() == 2) {
                return VIEW_TYPE_SINGLE;
            }
            else if(users.size() > 2) {
                return VIEW_TYPE_GROUP;
            }
        }
        return VIEW_TYPE_DEFAULT;
    }

    //endregion

    //region Updating

    public void actualizeListOn(ChatUser chatUser) {
        // Both copies start from the current items, so the diff compares the exact list on screen
        // with the result.
        List<ChatUser> oldList = new ArrayList<>(items);
        List<ChatUser> newList = new ArrayList<>(items);

        int index = newList.indexOf(chatUser);
        // A conversation not yet listed is inserted at the top, and the sort below then moves it
        // to its place by last message time.
        if(index == -1) {
            newList.add(0, chatUser);
        }
        else {
            newList.set(index, chatUser);
        }

        Collections.sort(newList, ChatUser::compareLastMessageAt);

        new UpdateDispatcher(oldList, newList).dispatchChanges(this);
    }

    //endregion

    //region UpdateDispatcher

    protected static class UpdateDispatcher {

        //region Fields

        List<ChatUser> oldItems;
        List<ChatUser> newItems;
        DiffUtil.DiffResult diffResult;

        //endregion

        //region Constructor

        UpdateDispatcher(List<ChatUser> oldItems, List<ChatUser> newItems) {
            // The diff is computed synchronously here, on the calling thread, so every update pays
            // a cost that grows with the list sizes.
            this.oldItems = new ArrayList<>(oldItems);
            this.newItems = new ArrayList<>(newItems);
            this.diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Identity uses ChatUser.equals, the same test indexOf used when the changed
                    // conversation was merged in.
                    return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // When isRecent returns false, DiffUtil reports the row as changed, so it is
                    // rebound.
                    return oldItems.get(oldItemPosition).isRecent(newItems.get(newItemPosition));
                }

            });
        }

        //endregion

        //region Update

        void dispatchChanges(ConversationsAdapter adapter) {
            // Notifications go out before items is refilled, but within the same call. By the time
            // RecyclerView rebinds the rows, getItem reads the new list.
            diffResult.dispatchUpdatesTo(adapter);
            adapter.items.clear();
            adapter.items.addAll(newItems);
        }

        //endregion

    }

    //endregion

}
