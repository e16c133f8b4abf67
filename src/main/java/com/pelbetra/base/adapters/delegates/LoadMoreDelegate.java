/*
 * Supplies a trailing "load more" row for a post list, claiming only the position equal to the
 * list size. Tapping the row's text calls the listener and swaps the text for a progress bar.
 * Recycling the row turns the text back on. The loading flag lives on each holder, so the progress
 * state belongs to the row view and not to the delegate.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;

import java.util.List;

public class LoadMoreDelegate extends AdapterDelegate<Post> {

    /**
     * May be null; then a tap does nothing and the text stays shown.
     */
    private OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreDelegate(Context context, OnLoadMoreListener loadMoreListener) {
        super(context);
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        // For a list of 10 posts only position 10 matches, so this row sits after every post.
        return position == items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View v = inflater.inflate(R.layout.delegate_load_more, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Post item, int position, RecyclerView.ViewHolder viewHolder) {
        final ViewHolder holder = (ViewHolder)viewHolder;
        holder.text.setOnClickListener((View v) -> {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
                // Set after the callback, so the row shows progress until it is recycled.
                holder.loading = true;
                holder.displayState();
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ViewHolder loadMoreHolder = (ViewHolder)holder;
        // Clears the progress state so a reused row starts with its text visible.
        loadMoreHolder.loading = false;
        loadMoreHolder.displayState();
    }

    @Override
    public void onDestroy() {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_load_more_progress) protected ProgressBar progressBar;
        @BindView(R.id.delegate_load_more_text) protected TextView text;

        /**
         * True while a load requested from this row is pending; displayState turns it into which
         * of the two views is visible.
         */
        boolean loading;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void displayState() {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            text.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }
}
