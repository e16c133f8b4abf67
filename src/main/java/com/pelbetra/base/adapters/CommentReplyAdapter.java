/*
 * Picks view types by position instead of asking the delegates. The replies come from the
 * inherited items, then comes an optional load-more row set by hasMoreToLoad, then the comment,
 * which is held outside the items. Binding dispatches on the holder's view type too, passing null
 * to the load-more delegate and the stored comment to the comment delegate. Reply and comment rows
 * share ChildPostDelegate, which sets up the row's post view and logs an impression through the
 * listener. update tries the comment first and hands replies to the inherited update.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.LoadMoreDelegate;
import com.pelbetra.base.databinding.DelegateCommentReplyBinding;
import com.pelbetra.base.databinding.DelegateCommentViewBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.AbstractChildPostView;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

/**
 * A comment's thread: the replies (positions 0 to n-1, newest first), then a "load more" row
 * while older replies exist, then the comment itself as the last row. Shown in a reversed list,
 * so the comment is on top and the newest reply at the bottom.
 */
public class CommentReplyAdapter extends BaseDelegateAdapter<Post> {
    /**
     * The delegates are registered under these numbers, and getItemViewType returns them by
     * position.
     */
    private static final int VIEW_TYPE_REPLY = 0;
    private static final int VIEW_TYPE_LOAD_MORE = 1;
    private static final int VIEW_TYPE_COMMENT = 2;

    private final ReplyDelegate replyDelegate;
    private final LoadMoreDelegate loadMoreDelegate;
    private final CommentDelegate commentDelegate;

    /**
     * Null until setComment, and while null no comment row is counted.
     */
    private Post comment;
    /**
     * False until addAll passes true, so there is no load-more row before the first page.
     */
    private boolean hasMoreToLoad;

    public CommentReplyAdapter(Context context,
                               Community community,
                               PostCardView.OnInteractionListener listener,
                               LoadMoreDelegate.OnLoadMoreListener loadMoreListener) {
        replyDelegate = new ReplyDelegate(context, community, listener);
        loadMoreDelegate = new LoadMoreDelegate(context, loadMoreListener);
        commentDelegate = new CommentDelegate(context, community, listener);
        addDelegate(replyDelegate, VIEW_TYPE_REPLY);
        addDelegate(loadMoreDelegate, VIEW_TYPE_LOAD_MORE);
        addDelegate(commentDelegate, VIEW_TYPE_COMMENT);
    }

    public void setComment(Post comment) {
        this.comment = comment;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of replies, dropping ones already shown.
     */
    public void addAll(List<Post> replies, boolean hasMoreToLoad) {
        // The flag is stored before the replies are added, so the row count seen after adding
        // already includes or drops the load-more row.
        this.hasMoreToLoad = hasMoreToLoad;
        addAll(replies);
    }

    /**
     * Redraws the comment or the reply equal to the post; false when neither is shown.
     */
    @Override
    public boolean update(Post post) {
        // The comment is matched with equals and then replaced by the new instance, so the redrawn
        // last row shows the new data.
        if (comment != null && comment.equals(post)) {
            comment = post;
            notifyItemChanged(getItemCount() - 1);
            return true;
        }
        return super.update(post);
    }

    @Override
    public int getItemCount() {
        // Example: 5 replies, more to load and a comment give 7 rows. Rows 0 to 4 are replies, 5
        // is load more and 6 is the comment.
        return items.size() + (hasMoreToLoad ? 1 : 0) + (comment != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return VIEW_TYPE_REPLY;
        }
        // Without more to load, the position just past the replies is the comment. For example,
        // with 5 replies, position 5 is the comment.
        if (position == items.size() && hasMoreToLoad) {
            return VIEW_TYPE_LOAD_MORE;
        }
        return VIEW_TYPE_COMMENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the view type rather than on the item, because the load-more and comment
        // rows have no entry in items.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_REPLY:
                replyDelegate.onBindViewHolder(items.get(position), position, holder);
                break;
            case VIEW_TYPE_LOAD_MORE:
                loadMoreDelegate.onBindViewHolder(null, position, holder);
                break;
            default:
                commentDelegate.onBindViewHolder(comment, position, holder);
                break;
        }
    }

    //region Delegates

    /**
     * A comment or reply row: the post set up in the row's child post view.
     */
    private abstract static class ChildPostDelegate extends AdapterDelegate<Post> {
        private final Community community;
        private final PostCardView.OnInteractionListener listener;

        ChildPostDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
            super(context);
            this.community = community;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(Post post, int position, RecyclerView.ViewHolder holder) {
            AbstractChildPostView postView = ((ChildPostViewHolder) holder).postView;
            postView.setup(post, community, listener);
            // Logged on every bind, so a row that scrolls back into view logs again.
            listener.logImpression(postView, post);
        }

        /**
         * The row holds nothing that needs releasing.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {

        }

        @Override
        public void onDestroy() {

        }
    }

    private static class CommentDelegate extends ChildPostDelegate {
        CommentDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
            super(context, community, listener);
        }

        @Override
        public boolean isDelegateForItem(Post item, int position, List<Post> items) {
            return item.isComment();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            DelegateCommentViewBinding binding = DelegateCommentViewBinding.inflate(inflater, parent, false);
            // The holder keeps the inner comment view, which ChildPostDelegate sets up when
            // binding.
            return new ChildPostViewHolder(binding.getRoot(), binding.delegateCommentViewCommentView);
        }
    }

    private static class ReplyDelegate extends ChildPostDelegate {
        ReplyDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
            super(context, community, listener);
        }

        @Override
        public boolean isDelegateForItem(Post item, int position, List<Post> items) {
            return item.isReply();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            DelegateCommentReplyBinding binding = DelegateCommentReplyBinding.inflate(inflater, parent, false);
            // Same holder class as the comment row, so one bind method serves both layouts through
            // AbstractChildPostView.
            return new ChildPostViewHolder(binding.getRoot(), binding.delegateCommentReplyReplyView);
        }
    }

    /**
     * Holds the child post view so binding doesn't search the row for it.
     */
    private static class ChildPostViewHolder extends RecyclerView.ViewHolder {
        final AbstractChildPostView postView;

        ChildPostViewHolder(View itemView, AbstractChildPostView postView) {
            super(itemView);
            this.postView = postView;
        }
    }

    //endregion
}
