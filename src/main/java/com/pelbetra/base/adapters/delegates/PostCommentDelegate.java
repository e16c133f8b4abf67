/*
 * Binds a reply post as a comment card, with up to three of its latest nested comments under it.
 * Each bind first empties the reply container. It then adds the nested reply views one by one at
 * index zero, so the last one added ends up on top. When the post reports more children than were
 * shown, a "previous replies" row goes above them and opens the full comment screen for the post.
 * Impressions are logged for the comment and for each nested reply shown.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.text.style.RoundedBackgroundSpan;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostCommentView;
import com.pelbetra.base.views.PostReplyView;

import java.util.List;

public class PostCommentDelegate extends AdapterDelegate<Post> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delegate_post_comment_comment_view) PostCommentView postReplyView;
        @BindView(R.id.delegate_post_comment_reply_layout) LinearLayout replyLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;

    /**
     * Caps the nested replies drawn per comment. It is also the child count at which the
     * previous-replies row can appear.
     */
    private static final int MAX_INCLUDED_COMMENT_COUNT = 3;

    public PostCommentDelegate(Context context,
                               Community community,
                               PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        return item.isReply();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View v = inflater.inflate(R.layout.delegate_post_comment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Post post, int position, RecyclerView.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder)viewHolder;

        holder.postReplyView.setup(post, community, listener);

        //Remove view as this holder may have been recycled / used for different thread.
        if (holder.replyLayout.getChildCount() > 0) {
            holder.replyLayout.removeAllViews();
        }

        listener.logImpression(holder.postReplyView, post);

        if (post.hasComments()) {

            int shownReplies = 0;
            // Each reply is inserted at index 0, so the order on screen is reversed: with
            // latestComments A, B, C the layout shows C, B, A.
            for(Post reply: post.latestComments) {
                shownReplies++;
                PostReplyView replyView = new PostReplyView(context);
                replyView.setup(reply, community, listener);
                holder.replyLayout.addView(replyView, 0);

                // Nested comment impressions are logged against the comment itself.
                listener.logImpression(replyView, reply);

                // Stops after three replies even when latestComments holds more.
                if (shownReplies == MAX_INCLUDED_COMMENT_COUNT) {
                    break;
                }
            }

            // Example: childrenCount 7 with three replies shown puts 4 in the row. With
            // childrenCount 2 no row is added at all.
            if (post.childrenCount >= MAX_INCLUDED_COMMENT_COUNT) {
                    int prevRepliesCount = post.childrenCount - shownReplies;
                if (prevRepliesCount > 0) {
                    holder.replyLayout.addView(
                            generateShowRepliesView(post, holder.replyLayout, prevRepliesCount, post.getVerifiedCommentUser()),
                            0);
                }
            }
        }
    }

    private View generateShowRepliesView(final Post post,
                                         ViewGroup parent,
                                         int count,
                                         String verifiedCommentUser) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_previous_replies, parent, false);
        TextView text = v.findViewById(R.id.view_previous_replies_text);
        // The plural form is chosen by the raw count, while the number shown is formatted by
        // HumanNumbers.
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getResources().getQuantityString(R.plurals.previous_replies, count, HumanNumbers.format(count)));
        // The rounded span covers the count's raw digit length plus one character; for count 12
        // that is characters 0 to 3.
        ssb.setSpan(new RoundedBackgroundSpan(community.getAccentColor(), Color.WHITE), 0, String.valueOf(count).length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (verifiedCommentUser != null) {
            ForegroundColorSpan fc = new ForegroundColorSpan(community.getAccentColor());
            ssb.append(context.getString(R.string.previous_replies_verified, verifiedCommentUser));
            // The colour span ends one character before the end and starts three characters plus
            // the name's length back. For example, a 5-letter name in a 40-character builder
            // colours 32 to 39.
            ssb.setSpan(fc, ssb.length() - 3 - verifiedCommentUser.length(), ssb.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Without a verified commenter, an ellipsis string ends the text instead.
            ssb.append(context.getString(R.string.ellipsis));
        }
        text.setText(ssb);
        v.setOnClickListener((View view) -> {
            // Opens the comments screen for the parent post, not for any one reply.
            Intent intent = IntentFactory.comments(context, post.id, false, true);
            context.startActivity(intent);
        });
        return v;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }
}
