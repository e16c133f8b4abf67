/*
 * Shows a group's members in a RecyclerView whose position 0 is always a search header; position p
 * shows users index p - 1. Pages arrive through addAll, which appends users and moves the maxId
 * paging cursor, and update redraws one member in place. Header state (filter on or off, label,
 * button visibility) lives in fields and is pushed to the views by drawSearch, both when it
 * changes and whenever the header is bound, so it can be set before the header exists. The search
 * text stream is created on the first header bind, so getTextObservable returns null until then.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.databinding.DelegateGroupMemberBinding;
import com.pelbetra.base.databinding.DelegateGroupMemberSearchBinding;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Members of a group under a search header (position 0). The header holds the search field and
 * the verified-only filter; each row shows a member with a follow toggle, which the current user
 * does not get.
 */
public class GroupMemberSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region Interface

    public interface OnRowClickListener {
        void onTouchUser(User user);

        void onTouchFollow(User user);
    }

    public interface OnSearchInteraction {
        void onTouchVerifiedFilter();
    }

    //endregion

    //region Fields

    private static final int VIEW_TYPE_SEARCH = 0;
    private static final int VIEW_TYPE_MEMBER = 1;

    private final Context context;
    private final User currentUser;
    /**
     * Tints member names, the filter icon while the filter is on, the filter border, and the
     * checkmark of followed members.
     */
    private final int accentColor;
    /**
     * Tints only the search icon of the header.
     */
    private final int groupColor;
    private final OnRowClickListener rowClickListener;
    private final OnSearchInteraction searchInteraction;

    /**
     * Member rows only; the header has no entry, so users.get(i) is drawn at adapter position i +
     * 1.
     */
    private final List<User> users = new ArrayList<>();
    /**
     * The header binding as last bound, read by drawSearch and drawKeyboard; null before the
     * header is first bound, which makes both of them do nothing.
     */
    private DelegateGroupMemberSearchBinding searchBinding;
    private Observable<CharSequence> textObservable;
    private boolean verifiedFilter;
    /**
     * Fills the verified empty-state text; empty until toggleVerifiedFilter supplies the
     * community's word.
     */
    private String verifiedLabel = "";
    private int verifiedVisibility = View.VISIBLE;
    /**
     * Id of the last GroupUser of the most recent page that had one; null until a page arrives or
     * setMaxId is called.
     */
    private String maxId;

    //endregion

    //region Constructor

    public GroupMemberSearchAdapter(Context context,
                                    User currentUser,
                                    int accentColor,
                                    int groupColor,
                                    OnRowClickListener rowClickListener,
                                    OnSearchInteraction searchInteraction) {
        this.context = context;
        this.currentUser = currentUser;
        this.accentColor = accentColor;
        this.groupColor = groupColor;
        this.rowClickListener = rowClickListener;
        this.searchInteraction = searchInteraction;
    }

    //endregion

    //region Content

    public void clear() {
        // Only members are removed; the header stays, so the item count drops to 1.
        users.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a page of members; the last one becomes the paging cursor.
     */
    public void addAll(List<GroupUser> groupUsers) {
        // Taken before appending, this is the adapter position of the first new row: with 3
        // members the count is 4 (header plus 3), so the new rows take positions 4 onward.
        int start = getItemCount();
        for (GroupUser groupUser : groupUsers) {
            users.add(groupUser.getUser());
        }
        // Only a non-null last element moves the cursor; an empty page notifies a range of size 0
        // below.
        GroupUser last = ListUtils.last(groupUsers);
        if (last != null) {
            maxId = last.id;
        }
        notifyItemRangeInserted(start, groupUsers.size());
    }

    /**
     * Redraws the row of the member who is this user, e.g. after a follow.
     */
    public void update(User user) {
        // Matches by equals and stops at the first match; the +1 skips the header, so users index
        // 2 is redrawn at position 3. A user who is not in the list changes nothing.
        for (int i = 0; i < users.size(); i++) {
            if (user.equals(users.get(i))) {
                users.set(i, user);
                notifyItemChanged(i + 1);
                return;
            }
        }
    }

    public String getMaxId() {
        return maxId;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    //endregion

    //region Search header

    /**
     * The text typed in the search field, from the next change on; null until the header has been
     * bound.
     */
    public Observable<CharSequence> getTextObservable() {
        return textObservable;
    }

    /**
     * Focuses the search field and opens the keyboard.
     */
    public void drawKeyboard() {
        if (searchBinding != null) {
            searchBinding.delegateGroupMemberSearchEditText.requestFocus();
            AndroidUtils.showKeyboard(searchBinding.delegateGroupMemberSearchEditText);
        }
    }

    /**
     * @param label the community's word for verified users, shown while the filter is on
     */
    public void toggleVerifiedFilter(boolean verifiedFilter, String label) {
        this.verifiedFilter = verifiedFilter;
        this.verifiedLabel = label;
        drawSearch();
    }

    /**
     * A View visibility for the verified filter button.
     */
    public void setVerifiedVisibility(int visibility) {
        this.verifiedVisibility = visibility;
        drawSearch();
    }

    /**
     * Writes the stored header state to the views, and bindSearch calls it too, so a header bound
     * later shows state set earlier. With the filter on, the icon is accent-tinted, its border
     * shows and the empty-state text appears. With it off, the icon turns gray, the border keeps
     * its space (INVISIBLE) and the text leaves the layout (GONE).
     */
    private void drawSearch() {
        if (searchBinding == null) {
            return;
        }
        searchBinding.delegateGroupMemberSearchVerifiedIcon.setVisibility(verifiedVisibility);
        searchBinding.delegateGroupMemberSearchVerifiedIcon.setColorFilter(verifiedFilter
                ? accentColor
                : ContextCompat.getColor(context, R.color.post_detail_gray));
        searchBinding.delegateGroupMemberSearchVerifiedBorder.setVisibility(verifiedFilter ? View.VISIBLE : View.INVISIBLE);
        searchBinding.delegateGroupMemberSearchVerifiedBorder.setBackgroundColor(accentColor);
        searchBinding.delegateGroupMemberSearchEmptyState.setVisibility(verifiedFilter ? View.VISIBLE : View.GONE);
        searchBinding.delegateGroupMemberSearchEmptyState.setText(context.getString(R.string.adapter_group_member_search_verified, verifiedLabel));
    }

    //endregion

    //region RecyclerView.Adapter Implementation

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a member.
        return position == 0 ? VIEW_TYPE_SEARCH : VIEW_TYPE_MEMBER;
    }

    @Override
    public int getItemCount() {
        // The +1 counts the header, so an empty member list still yields 1.
        return users.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_SEARCH) {
            return new SearchViewHolder(DelegateGroupMemberSearchBinding.inflate(inflater, parent, false));
        }
        return new MemberViewHolder(DelegateGroupMemberBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            bindSearch(((SearchViewHolder) holder).binding);
        } else {
            // position - 1 turns an adapter position into a users index; position 0 never reaches
            // this branch because it always gets a SearchViewHolder.
            bindMember(((MemberViewHolder) holder).binding, users.get(position - 1));
        }
    }

    private void bindSearch(DelegateGroupMemberSearchBinding binding) {
        // The text stream is made once, for the first header; a rebound header keeps its field.
        if (searchBinding != binding) {
            searchBinding = binding;
            textObservable = RxTextView.textChanges(binding.delegateGroupMemberSearchEditText).skipInitialValue();
        }
        binding.delegateGroupMemberSearchIcon.setImageResource(android.R.drawable.ic_menu_search);
        binding.delegateGroupMemberSearchIcon.setColorFilter(groupColor);
        binding.delegateGroupMemberSearchEditText.setHint(R.string.adapter_group_member_search_hint);
        binding.delegateGroupMemberSearchVerifiedIcon.setImageResource(R.drawable.ic_checkmark_circle);
        // The tap is only reported; nothing here flips verifiedFilter, which changes only through
        // toggleVerifiedFilter.
        binding.delegateGroupMemberSearchVerifiedIcon.setOnClickListener(v -> searchInteraction.onTouchVerifiedFilter());
        drawSearch();
    }

    private void bindMember(DelegateGroupMemberBinding binding, User user) {
        // Glide.with(context) ties the image load to that context's lifecycle.
        Glide.with(context).load(user.getSquareIcon()).into(binding.delegateGroupMemberIcon);
        binding.delegateGroupMemberName.setText(user.getNamedColorDisplay(accentColor));
        binding.delegateGroupMemberBio.setText(user.getBiography());

        // Followed users get the accent-tinted filled checkmark, others a black outline.
        boolean following = user.isFollowing();
        binding.delegateGroupMemberButton.setImageDrawable(ContextCompat.getDrawable(context,
                following ? R.drawable.ic_checkmark_circle : R.drawable.ic_checkmark_circle_outline));
        binding.delegateGroupMemberButton.setColorFilter(following ? accentColor : Color.BLACK);
        // The current user, found by equals, gets no follow button, so they cannot follow
        // themselves from this list.
        binding.delegateGroupMemberButton.setVisibility(user.equals(currentUser) ? View.GONE : View.VISIBLE);

        // Both lambdas capture the user bound now, so a tap reports the member shown in that row
        // at bind time.
        binding.delegateGroupMemberButton.setOnClickListener(v -> rowClickListener.onTouchFollow(user));
        binding.getRoot().setOnClickListener(v -> rowClickListener.onTouchUser(user));
    }

    //endregion

    //region ViewHolders

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        final DelegateGroupMemberSearchBinding binding;

        SearchViewHolder(DelegateGroupMemberSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        final DelegateGroupMemberBinding binding;

        MemberViewHolder(DelegateGroupMemberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //endregion
}
