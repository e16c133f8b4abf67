/*
 * Shows each search result as a row with the user's square icon, accent-colored name, username and
 * a follow toggle, and reports taps to the Listener given at construction. The adapter never
 * changes follow state itself: onTouchFollow only hands the row's user to the listener, and the
 * icon shows a new state only once that row is bound again with the updated user. The accent color
 * is read at bind time, so rows bound before setAccentColor keep the old color until they are
 * rebound. Rows whose user equals currentUser hide the toggle.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.databinding.AdapterSearchUserViewBinding;
import com.pelbetra.base.models.User;

/**
 * User search results with a follow toggle; the current user gets no toggle.
 */
public class UserSearchAdapter extends BaseRecyclerAdapter<User> {

    //region Interface

    public interface Listener {
        void onTouchUser(User user);

        void onTouchFollow(User user);
    }

    //endregion

    //region Fields

    private final Context context;
    /**
     * Compared with each row's user through equals to decide whether that row's follow toggle is
     * hidden.
     */
    private final User currentUser;
    private final Listener listener;
    /**
     * Defaults to black, so until setAccentColor is called followed and unfollowed rows share one
     * tint and differ only by the filled or outlined checkmark.
     */
    private int accentColor = Color.BLACK;

    //endregion

    //region Constructor

    public UserSearchAdapter(Context context, User currentUser, Listener listener) {
        this.context = context;
        this.currentUser = currentUser;
        this.listener = listener;
    }

    //endregion

    //region Setters

    /**
     * Set before the list is shown; it colors names and followed icons.
     */
    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    //endregion

    //region BaseRecyclerAdapter Implementation

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterSearchUserViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        AdapterSearchUserViewBinding binding = ((ViewHolder) holder).binding;
        User user = getItem(position);

        Glide.with(context).load(user.getSquareIcon()).into(binding.adapterSearchUserViewIcon);
        binding.adapterSearchUserViewName.setText(user.getNamedColorDisplay(accentColor));
        binding.adapterSearchUserViewUsername.setText(user.getUsernameDisplay());

        // Followed users get the accent-tinted filled checkmark, others a black outline.
        boolean following = user.isFollowing();
        binding.adapterSearchUserViewFollowButton.setImageDrawable(ContextCompat.getDrawable(context,
                following ? R.drawable.ic_checkmark_circle : R.drawable.ic_checkmark_circle_outline));
        binding.adapterSearchUserViewFollowButton.setColorFilter(following ? accentColor : Color.BLACK);
        // GONE rather than INVISIBLE, so the hidden toggle also takes no space in the row's
        // layout.
        binding.adapterSearchUserViewFollowButton.setVisibility(user.equals(currentUser) ? View.GONE : View.VISIBLE);

        // Handlers are set on every bind so a recycled row never keeps another row's user.
        binding.adapterSearchUserViewFollowButton.setOnClickListener(v -> listener.onTouchFollow(user));
        holder.itemView.setOnClickListener(v -> listener.onTouchUser(user));
    }

    //endregion

    //region ViewHolder

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterSearchUserViewBinding binding;

        ViewHolder(AdapterSearchUserViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //endregion
}
