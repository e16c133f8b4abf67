/*
 * Keeps headers and hashtag rows in one list of Objects and tells them apart by class: a String is
 * a header, a Row is a hashtag. Content grows only through addSearchSection and
 * addTrendingAndFeaturedSection, each of which appends and then notifies exactly the inserted
 * range; clear empties it. Taps on a row's container go to the listener with that row's hashtag.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.AdapterSearchTagViewBinding;
import com.pelbetra.base.databinding.AdapterSearchTagViewHeaderBinding;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.presenters.SearchTagPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hashtag search results. Without a query it shows the featured and the trending tags, each under
 * a header, trending ones with their rank; with a query, the matching tags.
 */
public class TagSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region Interface

    public interface Listener {
        void onTouchHashtag(Hashtag hashtag);
    }

    //endregion

    //region Fields

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_HASHTAG = 1;

    private final Context context;
    private final Listener listener;
    /**
     * Headers (String) and rows (Row), in display order.
     */
    private final List<Object> items;
    /**
     * Read at bind time, so a new color shows on rows bound after the change.
     */
    private int accentColor = Color.BLACK;

    //endregion

    //region Constructor

    public TagSearchAdapter(Context context, Listener listener, ArrayList<Object> items) {
        this.context = context;
        this.listener = listener;
        // The caller's list is kept, not copied, so clear and the add methods change that same
        // list.
        this.items = items;
    }

    //endregion

    //region Content

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends search results, so paging adds to the list.
     */
    public void addSearchSection(List<Hashtag> hashtags) {
        // Rank 0 hides the rank, so plain search results show none.
        int start = items.size();
        for (Hashtag hashtag : hashtags) {
            items.add(new Row(hashtag, 0));
        }
        notifyItemRangeInserted(start, hashtags.size());
    }

    /**
     * Keyed by SearchTagPresenter.FEATURED and TRENDING; an empty list gets no header.
     */
    public void addTrendingAndFeaturedSection(Map<String, List<Hashtag>> hashtags) {
        // For example, 2 featured and 3 trending tags append a header, 2 rows, a header and 3
        // rows, so 7 items are inserted at start and the trending rows get ranks 1, 2 and 3. If
        // both lists are missing or empty, nothing is added and a range of 0 is notified.
        int start = items.size();
        addSection(context.getString(R.string.adapter_search_tag_featured), hashtags.get(SearchTagPresenter.FEATURED), false);
        addSection(context.getString(R.string.adapter_search_tag_trending), hashtags.get(SearchTagPresenter.TRENDING), true);
        notifyItemRangeInserted(start, items.size() - start);
    }

    private void addSection(String header, List<Hashtag> hashtags, boolean ranked) {
        // Covers keys absent from the map, for which get returns null, as well as empty lists.
        if (hashtags == null || hashtags.isEmpty()) {
            return;
        }
        items.add(header);
        for (int i = 0; i < hashtags.size(); i++) {
            // Ranks count from 1 in list order, so the first hashtag of a ranked list is shown as
            // 1.
            items.add(new Row(hashtags.get(i), ranked ? i + 1 : 0));
        }
    }

    //endregion

    //region RecyclerView.Adapter Implementation

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a String is treated as a Row, which the cast in onBindViewHolder
        // relies on.
        return items.get(position) instanceof String ? VIEW_TYPE_HEADER : VIEW_TYPE_HASHTAG;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(AdapterSearchTagViewHeaderBinding.inflate(inflater, parent, false));
        }
        return new HashtagViewHolder(AdapterSearchTagViewBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).binding.header.setText((String) items.get(position));
            return;
        }

        Row row = (Row) items.get(position);
        AdapterSearchTagViewBinding binding = ((HashtagViewHolder) holder).binding;
        binding.adapterSearchTagIcon.setText("#");
        binding.adapterSearchTagIcon.setTextColor(accentColor);
        binding.adapterSearchTagText.setText(row.hashtag.tag);
        // Only trending tags have a rank.
        binding.adapterSearchTagPlacementView.setVisibility(row.rank > 0 ? View.VISIBLE : View.GONE);
        // Set even when the view is hidden; for rank 0 the text "0" is never seen.
        binding.adapterSearchTagPlacementView.setText(String.valueOf(row.rank));
        // The usage count view is always hidden in this adapter.
        binding.adapterSearchTagHashtagCount.setVisibility(View.GONE);
        binding.adapterSearchTagContainer.setOnClickListener(v -> listener.onTouchHashtag(row.hashtag));
    }

    //endregion

    //region Rows

    private static class Row {
        final Hashtag hashtag;
        /**
         * 1 for the top trending tag, 0 for no rank.
         */
        final int rank;

        Row(Hashtag hashtag, int rank) {
            this.hashtag = hashtag;
            this.rank = rank;
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final AdapterSearchTagViewHeaderBinding binding;

        HeaderViewHolder(AdapterSearchTagViewHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class HashtagViewHolder extends RecyclerView.ViewHolder {
        final AdapterSearchTagViewBinding binding;

        HashtagViewHolder(AdapterSearchTagViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //endregion
}
