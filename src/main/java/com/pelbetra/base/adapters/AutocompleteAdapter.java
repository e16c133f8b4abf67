/*
 * Holds a user list and a hashtag list, but shows only the list selected by type. The type's
 * ordinal is the view type of every row, so each row inflates the layout for that type. Binding
 * colours each row with the accent colour. It also sets a click handler that passes the row's
 * display text to the listener, if one is set. The setters only swap fields, so nothing is redrawn
 * until the caller notifies the list.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.databinding.AdapterAutocompleteHashtagViewBinding;
import com.pelbetra.base.databinding.AdapterAutocompleteUserViewBinding;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the mention or hashtag being typed. Only the list of the current type is shown;
 * picking a row hands "@username" or "#tag" to the listener.
 */
public class AutocompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region Interface

    public enum Type {
        /**
         * USER's ordinal, 0, is the value onCreateViewHolder checks. Every other value gets a
         * hashtag row.
         */
        USER,
        HASHTAG
    }

    public interface OnAutocompleteListener {
        void onAutocomplete(String autocomplete);
    }

    //endregion

    //region Fields

    private final LayoutInflater inflater;
    /**
     * Applied to each user view and used as the hashtag text colour.
     */
    private final int accentColor;
    private Type type = Type.USER;
    /**
     * Both lists start empty, so the count is 0 until data is set. The setters store the list they
     * are given, not a copy.
     */
    private List<User> users = new ArrayList<>();
    private List<Hashtag> tags = new ArrayList<>();
    private OnAutocompleteListener onAutocompleteListener;

    //endregion

    //region Constructor

    public AutocompleteAdapter(Context context, int accentColor) {
        this.inflater = LayoutInflater.from(context);
        this.accentColor = accentColor;
    }

    //endregion

    //region Setters

    /**
     * The caller refreshes the list with notifyDataSetChanged after changing type or data.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public void setTags(List<Hashtag> tags) {
        this.tags = tags;
    }

    public OnAutocompleteListener getOnAutocompleteListener() {
        return onAutocompleteListener;
    }

    public void setOnAutocompleteListener(OnAutocompleteListener onAutocompleteListener) {
        this.onAutocompleteListener = onAutocompleteListener;
    }

    //endregion

    //region RecyclerView.Adapter Implementation

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, the current type's ordinal: 0 for USER, 1 for HASHTAG.
        return type.ordinal();
    }

    @Override
    public int getItemCount() {
        // Only the current type's list is counted. For example, with type HASHTAG, 3 tags and 10
        // users, the count is 3.
        return type == Type.USER ? users.size() : tags.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than USER's ordinal gets a hashtag row.
        if (viewType == Type.USER.ordinal()) {
            return new UserViewHolder(AdapterAutocompleteUserViewBinding.inflate(inflater, parent, false));
        }
        return new HashtagViewHolder(AdapterAutocompleteHashtagViewBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen from the view type, decides which list the position indexes.
        if (holder instanceof UserViewHolder) {
            User user = users.get(position);
            AdapterAutocompleteUserViewBinding binding = ((UserViewHolder) holder).binding;
            binding.userView.setUser(user);
            binding.userView.setAccentColor(accentColor);
            // The click handler is set on every bind, because a reused holder must pick the text
            // of its new row.
            holder.itemView.setOnClickListener(v -> autocomplete(user.getUsernameDisplay()));
        } else {
            Hashtag hashtag = tags.get(position);
            AdapterAutocompleteHashtagViewBinding binding = ((HashtagViewHolder) holder).binding;
            binding.hashtag.setText(hashtag.getDisplayTag());
            binding.hashtag.setTextColor(accentColor);
            holder.itemView.setOnClickListener(v -> autocomplete(hashtag.getDisplayTag()));
        }
    }

    /**
     * Without a listener a tap does nothing.
     */
    private void autocomplete(String text) {
        if (onAutocompleteListener != null) {
            onAutocompleteListener.onAutocomplete(text);
        }
    }

    //endregion

    //region ViewHolders

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final AdapterAutocompleteUserViewBinding binding;

        UserViewHolder(AdapterAutocompleteUserViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class HashtagViewHolder extends RecyclerView.ViewHolder {
        final AdapterAutocompleteHashtagViewBinding binding;

        HashtagViewHolder(AdapterAutocompleteHashtagViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //endregion
}
