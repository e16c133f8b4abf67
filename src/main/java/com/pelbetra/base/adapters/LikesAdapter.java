/*
 * Shows Like items from BaseRecyclerAdapter's items list, each row a user view tinted with the
 * community accent color. The listener is read at tap time, so one set after binding still
 * applies, and while it is null taps do nothing. getMinId derives the paging cursor from the last
 * item.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.databinding.AdapterLikesLikeViewBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ListUtils;

/**
 * The users who liked a post, newest like first; tapping a row opens the user.
 */
public class LikesAdapter extends BaseRecyclerAdapter<Like> {

    //region Interface

    public interface Listener {
        void user(User user);
    }

    //endregion

    //region Fields

    private final LayoutInflater inflater;
    private final Community community;
    /**
     * Optional; it may be set or replaced at any time.
     */
    private Listener listener;

    //endregion

    //region Constructor

    public LikesAdapter(Context context, Community community) {
        this.inflater = LayoutInflater.from(context);
        this.community = community;
    }

    //endregion

    //region Setters

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The id of the oldest like shown, the cursor for the next page; null when empty.
     */
    public String getMinId() {
        // Takes the last entry because the list runs from newest to oldest: with likes [c, b, a]
        // it returns the id of a.
        Like like = ListUtils.last(items);
        return like != null ? like.id : null;
    }

    //endregion

    //region BaseRecyclerAdapter Implementation

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterLikesLikeViewBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The user is read once per bind and reused by the click lambda below.
        User user = getItem(position).user;
        ((ViewHolder) holder).binding.adapterLikesLikeView.setUser(user, community.getAccentColor());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.user(user);
            }
        });
    }

    //endregion

    //region ViewHolder

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterLikesLikeViewBinding binding;

        ViewHolder(AdapterLikesLikeViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //endregion
}
